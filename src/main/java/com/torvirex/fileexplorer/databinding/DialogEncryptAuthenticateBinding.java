/*
 * Holds three text-field pairs of a dialog as public final fields. Each pair is a
 * WarnableTextInputLayout and its TextInputEditText. Instances are built by the concrete subclass
 * over an inflated root, and this constructor only stores the views it is given.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torvirex.fileexplorer.ui.views.WarnableTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public abstract class DialogEncryptAuthenticateBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText editTextDialogEncryptPassword;
    @NonNull
    public final TextInputEditText editTextDialogEncryptPasswordConfirm;
    @NonNull
    public final TextInputEditText editTextEncryptSaveAs;
    @NonNull
    public final WarnableTextInputLayout tilEncryptPassword;
    @NonNull
    public final WarnableTextInputLayout tilEncryptPasswordConfirm;
    @NonNull
    public final WarnableTextInputLayout tilEncryptSaveAs;

    /**
     * Parameters list the three edit texts first and the three layouts after them. Callers must
     * pass views in exactly that order, because several parameters share a type and a swap would
     * still compile. _localFieldCount goes unchanged to ViewDataBinding.
     */
    protected DialogEncryptAuthenticateBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextInputEditText editTextDialogEncryptPassword,
        TextInputEditText editTextDialogEncryptPasswordConfirm,
        TextInputEditText editTextEncryptSaveAs, WarnableTextInputLayout tilEncryptPassword,
        WarnableTextInputLayout tilEncryptPasswordConfirm,
        WarnableTextInputLayout tilEncryptSaveAs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editTextDialogEncryptPassword = editTextDialogEncryptPassword;
        this.editTextDialogEncryptPasswordConfirm = editTextDialogEncryptPasswordConfirm;
        this.editTextEncryptSaveAs = editTextEncryptSaveAs;
        this.tilEncryptPassword = tilEncryptPassword;
        this.tilEncryptPasswordConfirm = tilEncryptPasswordConfirm;
        this.tilEncryptSaveAs = tilEncryptSaveAs;
    }
}
