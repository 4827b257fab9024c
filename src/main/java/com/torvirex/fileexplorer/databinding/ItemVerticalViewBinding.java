/*
 * Exposes the icon image and the MaterialTextView title of the item_vertical_view layout as final
 * fields, and inflates that layout through the data binding library. It is built the same way as
 * the horizontal item binding and differs only in the layout it inflates.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvirex.file.explorer.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemVerticalViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView tvTitle;

  protected ItemVerticalViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, MaterialTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemVerticalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component held by DataBindingUtil, so callers need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVerticalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against, and the
    // returned view is detached.
    return ViewDataBinding.<ItemVerticalViewBinding>inflateInternal(inflater, R.layout.item_vertical_view, null, false, component);
  }
}
