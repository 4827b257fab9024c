/*
 * Exposes seven views of dialog_permissions: the ConstraintLayout clPermisstions, the ImageView
 * imgGrand and five TextViews. Instances come only from the static inflate and bind methods, which
 * forward the layout id and the default DataBindingComponent to ViewDataBinding. The protected
 * constructor just stores the views a subclass found, and the fields never change afterwards.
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

public abstract class DialogPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPermisstions;

  @NonNull
  public final android.widget.ImageView imgGrand;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvNote;

  @NonNull
  public final android.widget.TextView tvLeft;

  @NonNull
  public final android.widget.TextView tvRight;

  /**
   * Five TextView arguments come in a row. Their order must match the subclass's slot casts, or
   * tvLeft, tvRight and the others end up on the wrong views.
   */
  protected DialogPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clPermisstions,
      android.widget.ImageView imgGrand,
      android.widget.TextView tvTitle,
      android.widget.TextView tvContent,
      android.widget.TextView tvNote,
      android.widget.TextView tvLeft,
      android.widget.TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPermisstions = clPermisstions;
    this.imgGrand = imgGrand;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvNote = tvNote;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @NonNull
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogPermissionsBinding>inflateInternal(inflater, R.layout.dialog_permissions, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout parameters are not applied until the
    // caller adds the view to a container.
    return ViewDataBinding.<DialogPermissionsBinding>inflateInternal(inflater, R.layout.dialog_permissions, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPermissionsBinding bind(@NonNull View view) {
    return (DialogPermissionsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_permissions);
  }
}
