/*
 * Wraps the dialog_open_file layout in ten typed fields: three ConstraintLayouts, three ImageViews
 * and four TextViews. These include the lastApp* trio and the imgIcon, tvTitle and imgOpen group.
 * The fields are public, final and annotated non-null, and only the constructor sets them.
 * Instances come from the static factories, which pass R.layout.dialog_open_file and the default
 * DataBindingComponent to ViewDataBinding so that it can build the concrete subclass.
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

public abstract class DialogOpenFileBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clOpenDialog;

  @NonNull
  public final android.widget.TextView tvTitleDialog;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clDocument;

  @NonNull
  public final android.widget.ImageView lastAppImage;

  @NonNull
  public final android.widget.TextView lastAppTitle;

  @NonNull
  public final android.widget.TextView lastAppContent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clOpenOther;

  @NonNull
  public final android.widget.ImageView imgIcon;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView imgOpen;

  /**
   * Views are taken in declaration order. Because several arguments share a type, the subclass's
   * argument order is the only thing that keeps each field on its intended view.
   */
  protected DialogOpenFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clOpenDialog,
      android.widget.TextView tvTitleDialog,
      androidx.constraintlayout.widget.ConstraintLayout clDocument,
      android.widget.ImageView lastAppImage,
      android.widget.TextView lastAppTitle,
      android.widget.TextView lastAppContent,
      androidx.constraintlayout.widget.ConstraintLayout clOpenOther,
      android.widget.ImageView imgIcon,
      android.widget.TextView tvTitle,
      android.widget.ImageView imgOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOpenDialog = clOpenDialog;
    this.tvTitleDialog = tvTitleDialog;
    this.clDocument = clDocument;
    this.lastAppImage = lastAppImage;
    this.lastAppTitle = lastAppTitle;
    this.lastAppContent = lastAppContent;
    this.clOpenOther = clOpenOther;
    this.imgIcon = imgIcon;
    this.tvTitle = tvTitle;
    this.imgOpen = imgOpen;
  }

  @NonNull
  public static DialogOpenFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only lends
    // its layout parameters.
    return ViewDataBinding.<DialogOpenFileBinding>inflateInternal(inflater, R.layout.dialog_open_file, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogOpenFileBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogOpenFileBinding>inflateInternal(inflater, R.layout.dialog_open_file, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogOpenFileBinding bind(@NonNull View view) {
    // Use this for a view already inflated from dialog_open_file. The result is cast to this type.
    return (DialogOpenFileBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_open_file);
  }
}
