/*
 * Exposes a menu-style dialog layout as public final fields: twelve ItemHorizontalView entries
 * plus the LinearLayout that contains them. llAppOptions is that container and also the root, so
 * callers use it as the view to show. The inflate overloads inflate R.layout.dialog_extras without
 * a parent through the data binding library.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvirex.file.explorer.R;
import com.torvirex.fileexplorer.ui.views.ItemHorizontalView;

public abstract class DialogExtrasBinding extends ViewDataBinding {
    @NonNull
    public final ItemHorizontalView about;
    @NonNull
    public final ItemHorizontalView book;
    @NonNull
    public final ItemHorizontalView cpy;
    @NonNull
    public final ItemHorizontalView cut;
    @NonNull
    public final ItemHorizontalView decrypt;
    @NonNull
    public final ItemHorizontalView delete;
    @NonNull
    public final ItemHorizontalView encrypt;
    @NonNull
    public final ItemHorizontalView ex;
    @NonNull
    public final LinearLayout llAppOptions;
    @NonNull
    public final ItemHorizontalView openWith;
    @NonNull
    public final ItemHorizontalView rename;
    @NonNull
    public final ItemHorizontalView returnSelect;
    @NonNull
    public final ItemHorizontalView share;

    /**
     * Parameters are in alphabetical order of field name, not layout order. All twelve items share
     * one type, so a caller passing them out of order compiles but wires the wrong views to the
     * fields.
     */
    protected DialogExtrasBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ItemHorizontalView about, ItemHorizontalView book, ItemHorizontalView cpy,
        ItemHorizontalView cut, ItemHorizontalView decrypt, ItemHorizontalView delete,
        ItemHorizontalView encrypt, ItemHorizontalView ex, LinearLayout llAppOptions,
        ItemHorizontalView openWith, ItemHorizontalView rename, ItemHorizontalView returnSelect,
        ItemHorizontalView share) {
        super(_bindingComponent, _root, _localFieldCount);
        this.about = about;
        this.book = book;
        this.cpy = cpy;
        this.cut = cut;
        this.decrypt = decrypt;
        this.delete = delete;
        this.encrypt = encrypt;
        this.ex = ex;
        this.llAppOptions = llAppOptions;
        this.openWith = openWith;
        this.rename = rename;
        this.returnSelect = returnSelect;
        this.share = share;
    }

    @NonNull
    public static DialogExtrasBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies the default DataBindingComponent, which is null unless one was registered with
        // DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogExtrasBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The root is returned unattached, so the caller adds it, for example as a bottom sheet's
        // or dialog's content.
        return ViewDataBinding.<DialogExtrasBinding>inflateInternal(inflater, R.layout.dialog_extras, null, false, component);
    }
}
