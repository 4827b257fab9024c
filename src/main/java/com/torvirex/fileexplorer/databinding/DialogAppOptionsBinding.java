/*
 * Binds the dialog_app_options layout, whose only exposed view is the LinearLayout llAppOptions.
 * The inflate overloads differ only in how they handle the parent. The one-argument form inflates
 * with no parent and no attachment, so the caller must add the root view itself. bind wraps a view
 * that was inflated elsewhere, and that view must come from this layout.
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

public abstract class DialogAppOptionsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llAppOptions;

  /**
   * localFieldCount comes from the subclass and is passed to ViewDataBinding unchanged.
   */
  protected DialogAppOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llAppOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAppOptions = llAppOptions;
  }

  @NonNull
  public static DialogAppOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogAppOptionsBinding>inflateInternal(inflater, R.layout.dialog_app_options, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAppOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogAppOptionsBinding>inflateInternal(inflater, R.layout.dialog_app_options, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAppOptionsBinding bind(@NonNull View view) {
    return (DialogAppOptionsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_app_options);
  }
}
