/*
 * Binds a login dialog layout without data-binding machinery. bind looks up each required view
 * under a root that must be a LinearLayout and throws if any is absent. inflate only inflates the
 * layout and then calls bind. The instance stores the root, the anonymous checkbox and the
 * username and password edit texts. The two TextInputLayouts are looked up and required, but are
 * not kept.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

import com.torvirex.file.explorer.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogFtpLoginBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxFtpAnonymous;

  @NonNull
  public final AppCompatEditText editTextDialogFtpPassword;

  @NonNull
  public final AppCompatEditText editTextDialogFtpUsername;

  private DialogFtpLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkboxFtpAnonymous,
      @NonNull AppCompatEditText editTextDialogFtpPassword,
      @NonNull AppCompatEditText editTextDialogFtpUsername,
      @NonNull TextInputLayout textInputDialogFtpPassword,
      @NonNull TextInputLayout textInputDialogFtpUsername) {
    this.rootView = rootView;
    this.checkboxFtpAnonymous = checkboxFtpAnonymous;
    this.editTextDialogFtpPassword = editTextDialogFtpPassword;
    this.editTextDialogFtpUsername = editTextDialogFtpUsername;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFtpLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFtpLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false even when attaching is asked for. Inflating with
    // attach true would return the parent, and bind would then search and cast the wrong root. The
    // view is added by hand below instead.
    View root = inflater.inflate(R.layout.dialog_ftp_login, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFtpLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // set to the first view that was not found.
    missingId: {
      id = R.id.checkbox_ftp_anonymous;
      AppCompatCheckBox checkboxFtpAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFtpAnonymous == null) {
        break missingId;
      }

      id = R.id.edit_text_dialog_ftp_password;
      AppCompatEditText editTextDialogFtpPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextDialogFtpPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_dialog_ftp_username;
      AppCompatEditText editTextDialogFtpUsername = ViewBindings.findChildViewById(rootView, id);
      if (editTextDialogFtpUsername == null) {
        break missingId;
      }

      id = R.id.text_input_dialog_ftp_password;
      TextInputLayout textInputDialogFtpPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputDialogFtpPassword == null) {
        break missingId;
      }

      id = R.id.text_input_dialog_ftp_username;
      TextInputLayout textInputDialogFtpUsername = ViewBindings.findChildViewById(rootView, id);
      if (textInputDialogFtpUsername == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogFtpLoginBinding((LinearLayout) rootView, checkboxFtpAnonymous,
          editTextDialogFtpPassword, editTextDialogFtpUsername, textInputDialogFtpPassword,
          textInputDialogFtpUsername);
    }
    // getResourceName turns the failed id into its full resource name. For example, a missing
    // password field gives a message ending in "id/edit_text_dialog_ftp_password", which names the
    // exact view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
