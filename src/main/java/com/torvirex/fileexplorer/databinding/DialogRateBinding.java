/*
 * Binds dialog_rate, exposing two ImageViews, a TextView and a ScaleRatingBar as final fields that
 * the constructor sets once. The static inflate overloads and bind pass R.layout.dialog_rate with
 * the default DataBindingComponent to ViewDataBinding, which creates the concrete binding. The
 * constructor is protected, so only subclasses can supply the views.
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

public abstract class DialogRateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgClose;

  @NonNull
  public final android.widget.ImageView imgBanner;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final com.willy.ratingbar.ScaleRatingBar scaleRatingBar;

  /**
   * imgClose and imgBanner share a type, so their argument order alone decides which ImageView
   * each field holds.
   */
  protected DialogRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imgClose,
      android.widget.ImageView imgBanner,
      android.widget.TextView tvTitle,
      com.willy.ratingbar.ScaleRatingBar scaleRatingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgBanner = imgBanner;
    this.tvTitle = tvTitle;
    this.scaleRatingBar = scaleRatingBar;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogRateBinding>inflateInternal(inflater, R.layout.dialog_rate, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must add the returned root view.
    return ViewDataBinding.<DialogRateBinding>inflateInternal(inflater, R.layout.dialog_rate, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View view) {
    return (DialogRateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_rate);
  }
}
