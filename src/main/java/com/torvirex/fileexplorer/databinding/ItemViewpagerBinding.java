/*
 * Holds final references to the picture, title and content text, and the tvStart, tvSkip and
 * tvNext views of a page layout, all set once by the constructor. A concrete subclass resolves the
 * views and passes them in, and ViewDataBinding supplies the rebinding machinery.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class at that id satisfies the cast.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Views arrive by position, so the order must match the casts in ItemViewpagerBindingImpl; two
   * swapped arguments of the same type would bind the wrong views without any error.
   */
  protected ItemViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPicture, LinearLayout llBtn, TextView tvContent, TextView tvNext, TextView tvSkip,
      TextView tvStart, TextView tvTitle, LinearLayout viewContent, View viewSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicture = ivPicture;
    this.llBtn = llBtn;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.viewSpace = viewSpace;
  }
}
