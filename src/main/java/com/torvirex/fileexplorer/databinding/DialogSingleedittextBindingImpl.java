/*
 * Connects a data-binding dialog layout to the binding runtime; the layout holds a
 * ConstraintLayout root, a WarnableTextInputLayout and a TextInputEditText. The public constructor
 * has mapBindings collect these views into a three-slot array, and the private constructor hands
 * them to the superclass and marks the binding dirty. That dirty flag then drives
 * hasPendingBindings and executeBindings. The layout declares no variables and no observed fields,
 * so a rebind only clears the flag.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvirex.file.explorer.R;

public class DialogSingleedittextBindingImpl extends DialogSingleedittextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: slot 1 is the text input layout and slot 2
        // the edit text, while slot 0 is the root. The constructor below casts by these indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.singleedittext_warnabletextinputlayout, 1);
        sViewsWithIds.put(R.id.singleedittext_input, 2);
    }
    // Field variables.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogSingleedittextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogSingleedittextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.torvirex.fileexplorer.ui.views.WarnableTextInputLayout) bindings[1]
        );
        this.dialogSingleedittext.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the same lock that executeBindings uses to clear it, so a rebind requested
            // here is not overwritten halfway.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
