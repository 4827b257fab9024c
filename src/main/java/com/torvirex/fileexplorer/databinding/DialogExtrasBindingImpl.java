/*
 * Binds the twelve menu items of the extras dialog. mapBindings fills a 13-slot array in layout
 * order: the root LinearLayout in slot 0 and the items in slots 1–12. The constructor reorders
 * those slots into the superclass's parameter order. It then clears the root tag and schedules the
 * first rebind, which only clears the dirty flags.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvirex.file.explorer.R;

public class DialogExtrasBindingImpl extends DialogExtrasBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.return_select, 1);
        sViewsWithIds.put(R.id.open_with, 2);
        sViewsWithIds.put(R.id.cut, 3);
        sViewsWithIds.put(R.id.cpy, 4);
        sViewsWithIds.put(R.id.delete, 5);
        sViewsWithIds.put(R.id.rename, 6);
        sViewsWithIds.put(R.id.encrypt, 7);
        sViewsWithIds.put(R.id.decrypt, 8);
        sViewsWithIds.put(R.id.about, 9);
        sViewsWithIds.put(R.id.share, 10);
        sViewsWithIds.put(R.id.ex, 11);
        sViewsWithIds.put(R.id.book, 12);
    }

    public DialogExtrasBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogExtrasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its items alphabetically, so slots are picked out of order. For
        // example, about comes first but sits in slot 9, and the root in slot 0 lands ninth as
        // llAppOptions. Adding an item means updating both the map above and this argument list.
        super(bindingComponent, root, 0
            , (com.torvirex.fileexplorer.ui.views.ItemHorizontalView) bindings[9]
            , (com.torvirex.fileexplorer.ui.views.ItemHorizontalView) bindings[12]
            , (com.torvirex.fileexplorer.ui.views.ItemHorizontalView) bindings[4]
            , (com.torvirex.fileexplorer.ui.views.ItemHorizontalView) bindings[3]
            , (com.torvirex.fileexplorer.ui.views.ItemHorizontalView) bindings[8]
            , (com.torvirex.fileexplorer.ui.views.ItemHorizontalView) bindings[5]
            , (com.torvirex.fileexplorer.ui.views.ItemHorizontalView) bindings[7]
            , (com.torvirex.fileexplorer.ui.views.ItemHorizontalView) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (com.torvirex.fileexplorer.ui.views.ItemHorizontalView) bindings[2]
            , (com.torvirex.fileexplorer.ui.views.ItemHorizontalView) bindings[6]
            , (com.torvirex.fileexplorer.ui.views.ItemHorizontalView) bindings[1]
            , (com.torvirex.fileexplorer.ui.views.ItemHorizontalView) bindings[10]
            );
        // llAppOptions is the root from slot 0; its mapping tag is cleared before setRootTag
        // records this binding on it.
        this.llAppOptions.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests a rebind.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no variables, so clearing the flags is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
