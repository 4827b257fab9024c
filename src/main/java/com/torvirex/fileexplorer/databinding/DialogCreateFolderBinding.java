/*
 * Exposes seven views of the create-folder dialog layout as public final fields. Callers get an
 * instance through inflate, which inflates R.layout.dialog_create_folder with no parent and leaves
 * it to the data binding library to build the concrete subclass over the new tree.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvirex.file.explorer.R;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DialogCreateFolderBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtFolder;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvCreate;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextInputLayout wTI;

    /**
     * Receives views already found by the subclass and only stores them. _localFieldCount goes on
     * to ViewDataBinding, which sizes its tracking of observed fields from it; the subclass passes
     * 0.
     */
    protected DialogCreateFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clCreate, EditText edtFolder, ImageView imageView2, ImageView imgIcon,
        LinearLayout linearLayout2, TextView tvCancel, TextView tvCreate, TextView tvTitle,
        TextInputLayout wTI) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtFolder = edtFolder;
        this.imageView2 = imageView2;
        this.imgIcon = imgIcon;
        this.tvCancel = tvCancel;
        this.tvCreate = tvCreate;
        this.tvTitle = tvTitle;
        this.wTI = wTI;
    }

    @NonNull
    public static DialogCreateFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent, which stays null unless one has been set
        // through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCreateFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and attachToParent false return a root with no container layout params.
        // The caller must attach it itself, for example as a dialog's content view.
        return ViewDataBinding.<DialogCreateFolderBinding>inflateInternal(inflater, R.layout.dialog_create_folder, null, false, component);
    }
}
