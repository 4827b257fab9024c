/*
 * Exposes seven views of dialog_check_update as public final fields: a ConstraintLayout, a
 * FrameLayout, an ImageView, a LinearLayout, an EditText and two TextViews. The constructor
 * assigns them once from whatever the concrete subclass looked up. The static inflate and bind
 * methods hand the layout id and the default DataBindingComponent to ViewDataBinding, which builds
 * the matching subclass. Callers therefore never construct this type directly.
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

public abstract class DialogCheckUpdateBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBackground;

  @NonNull
  public final android.widget.FrameLayout flIon;

  @NonNull
  public final android.widget.ImageView imgBooster;

  @NonNull
  public final android.widget.LinearLayout lnUpdate;

  @NonNull
  public final android.widget.EditText txtContent;

  @NonNull
  public final android.widget.TextView txtLater;

  @NonNull
  public final android.widget.TextView txtTitle;

  /**
   * Parameter order must match the order in which a subclass supplies the views. Swapping the two
   * TextView arguments would still compile, but txtLater and txtTitle would each point at the
   * other's view.
   */
  protected DialogCheckUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clBackground,
      android.widget.FrameLayout flIon,
      android.widget.ImageView imgBooster,
      android.widget.LinearLayout lnUpdate,
      android.widget.EditText txtContent,
      android.widget.TextView txtLater,
      android.widget.TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBackground = clBackground;
    this.flIon = flIon;
    this.imgBooster = imgBooster;
    this.lnUpdate = lnUpdate;
    this.txtContent = txtContent;
    this.txtLater = txtLater;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static DialogCheckUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller must add
    // the returned root view itself.
    return ViewDataBinding.<DialogCheckUpdateBinding>inflateInternal(inflater, R.layout.dialog_check_update, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCheckUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogCheckUpdateBinding>inflateInternal(inflater, R.layout.dialog_check_update, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCheckUpdateBinding bind(@NonNull View view) {
    return (DialogCheckUpdateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_check_update);
  }
}
