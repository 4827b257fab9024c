/*
 * Gives typed access to the dialog_open_as layout: a LinearLayout root and seven TextViews, namely
 * tvTitle and six open* entries. The fields are final and non-null, and the constructor fills them
 * once from the concrete subclass. The static factories go through ViewDataBinding with the
 * default component, so the right subclass is built for the layout id.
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

public abstract class DialogOpenAsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llAppOptions;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView openText;

  @NonNull
  public final android.widget.TextView openImage;

  @NonNull
  public final android.widget.TextView openVideo;

  @NonNull
  public final android.widget.TextView openSound;

  @NonNull
  public final android.widget.TextView openData;

  @NonNull
  public final android.widget.TextView openOthers;

  /**
   * Eight views arrive by position. Since seven of them share the TextView type, a reordering here
   * or in the subclass would silently change which view each open* field points to.
   */
  protected DialogOpenAsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llAppOptions,
      android.widget.TextView tvTitle,
      android.widget.TextView openText,
      android.widget.TextView openImage,
      android.widget.TextView openVideo,
      android.widget.TextView openSound,
      android.widget.TextView openData,
      android.widget.TextView openOthers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAppOptions = llAppOptions;
    this.tvTitle = tvTitle;
    this.openText = openText;
    this.openImage = openImage;
    this.openVideo = openVideo;
    this.openSound = openSound;
    this.openData = openData;
    this.openOthers = openOthers;
  }

  @NonNull
  public static DialogOpenAsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogOpenAsBinding>inflateInternal(inflater, R.layout.dialog_open_as, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with a null parent and attachToRoot false, so the returned
   * root has no parent yet.
   */
  @NonNull
  public static DialogOpenAsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogOpenAsBinding>inflateInternal(inflater, R.layout.dialog_open_as, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogOpenAsBinding bind(@NonNull View view) {
    return (DialogOpenAsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_open_as);
  }
}
