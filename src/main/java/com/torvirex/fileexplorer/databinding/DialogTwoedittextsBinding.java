/*
 * Looks up the four input views of the two-field dialog layout and holds them for direct access.
 * Callers either inflate the layout through inflate, which then calls bind, or call bind on a view
 * they already have. bind checks each id in turn and either returns a filled binding or throws.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.torvirex.file.explorer.R;
import com.torvirex.fileexplorer.ui.views.WarnableTextInputLayout;

public final class DialogTwoedittextsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText text1;

  @NonNull
  public final EditText text2;

  @NonNull
  public final WarnableTextInputLayout textInput1;

  @NonNull
  public final WarnableTextInputLayout textInput2;

  private DialogTwoedittextsBinding(@NonNull LinearLayout rootView, @NonNull EditText text1,
      @NonNull EditText text2, @NonNull WarnableTextInputLayout textInput1,
      @NonNull WarnableTextInputLayout textInput2) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.textInput1 = textInput1;
    this.textInput2 = textInput2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoedittextsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoedittextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it.
    // Attaching is done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_twoedittexts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoedittextsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first missing
    // view. The order of the checks decides which view is reported when several are absent.
    missingId: {
      id = R.id.text1;
      EditText text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // This id is taken from the com.cloudrail.si.R class, unlike the other three.
      id = com.cloudrail.si.R.id.text2;
      EditText text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_input1;
      WarnableTextInputLayout textInput1 = ViewBindings.findChildViewById(rootView, id);
      if (textInput1 == null) {
        break missingId;
      }

      id = R.id.text_input2;
      WarnableTextInputLayout textInput2 = ViewBindings.findChildViewById(rootView, id);
      if (textInput2 == null) {
        break missingId;
      }

      return new DialogTwoedittextsBinding((LinearLayout) rootView, text1, text2, textInput1,
          textInput2);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
