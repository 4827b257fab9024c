/*
 * Binds the dialog's three text-field pairs. mapBindings puts the views into a 7-slot array: the
 * root ConstraintLayout in slot 0, each WarnableTextInputLayout in an odd slot and its
 * TextInputEditText in the next even slot. The constructor passes the six non-root views to the
 * superclass and then starts the rebind cycle. With no variables, that cycle only sets and clears
 * the dirty flags.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvirex.file.explorer.R;

public class DialogEncryptAuthenticateBindingImpl extends DialogEncryptAuthenticateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.til_encrypt_password, 1);
        sViewsWithIds.put(R.id.edit_text_dialog_encrypt_password, 2);
        sViewsWithIds.put(R.id.til_encrypt_password_confirm, 3);
        sViewsWithIds.put(R.id.edit_text_dialog_encrypt_password_confirm, 4);
        sViewsWithIds.put(R.id.til_encrypt_save_as, 5);
        sViewsWithIds.put(R.id.edit_text_encrypt_save_as, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogEncryptAuthenticateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogEncryptAuthenticateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes edit texts before layouts, so the slots are passed as 2, 4, 6, then
        // 1, 3, 5. Swapping two slots of the same type would still compile but would bind the
        // wrong field.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.torvirex.fileexplorer.ui.views.WarnableTextInputLayout) bindings[1]
            , (com.torvirex.fileexplorer.ui.views.WarnableTextInputLayout) bindings[3]
            , (com.torvirex.fileexplorer.ui.views.WarnableTextInputLayout) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag used during mapping. setRootTag then stores this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Moves the flags from all ones to 0x1 and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so the result is false for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so resetting the flags completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
