/*
 * Declares the typed view references for a recent-item row as final fields, set once by the
 * constructor from views that a concrete subclass resolves. ViewDataBinding supplies the rebinding
 * and root tracking. There are no inflate or bind helpers here, so instances come only through a
 * subclass.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRecentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView apkIcon;

  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgShowMore;

  @NonNull
  public final ImageView pictureIcon;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class at that id satisfies the cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * _localFieldCount goes to ViewDataBinding, where it sizes the tracking of observed fields;
   * ItemRecentBindingImpl passes 0.
   */
  protected ItemRecentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView apkIcon, FrameLayout flIcon, ImageView imgIcon, ImageView imgShowMore,
      ImageView pictureIcon, RelativeLayout rlItem, TextView tvContent, TextView tvFile,
      TextView tvTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apkIcon = apkIcon;
    this.flIcon = flIcon;
    this.imgIcon = imgIcon;
    this.imgShowMore = imgShowMore;
    this.pictureIcon = pictureIcon;
    this.rlItem = rlItem;
    this.tvContent = tvContent;
    this.tvFile = tvFile;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }
}
