/*
 * Gives typed access to the single text field dialog: its ConstraintLayout root, the
 * TextInputEditText and the WarnableTextInputLayout around it. The inflate methods and bind all
 * work on R.layout.dialog_singleedittext with the default binding component. The fields are fixed
 * once, when the concrete binding's constructor passes them to this one. That layout id is the one
 * EncryptDecryptUtils hands to QuestionDialog for the password prompt.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvirex.file.explorer.R;

public abstract class DialogSingleedittextBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout dialogSingleedittext;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText singleedittextInput;

  @NonNull
  public final com.torvirex.fileexplorer.ui.views.WarnableTextInputLayout singleedittextWarnabletextinputlayout;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * tracks.
   */
  protected DialogSingleedittextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout dialogSingleedittext,
      com.google.android.material.textfield.TextInputEditText singleedittextInput,
      com.torvirex.fileexplorer.ui.views.WarnableTextInputLayout singleedittextWarnabletextinputlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogSingleedittext = dialogSingleedittext;
    this.singleedittextInput = singleedittextInput;
    this.singleedittextWarnabletextinputlayout = singleedittextWarnabletextinputlayout;
  }

  @NonNull
  public static DialogSingleedittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogSingleedittextBinding>inflateInternal(inflater, R.layout.dialog_singleedittext, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSingleedittextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached and has no parent to resolve its
    // layout params against.
    return ViewDataBinding.<DialogSingleedittextBinding>inflateInternal(inflater, R.layout.dialog_singleedittext, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSingleedittextBinding bind(@NonNull View view) {
    // view must be the root of a dialog_singleedittext layout; the result is cast to this type.
    return (DialogSingleedittextBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_singleedittext);
  }
}
