/*
 * Holds the views of dialog_question: the ConstraintLayout root clQuestion, the TextViews tvTitle,
 * tvContent, tvLeft and tvRight, the LinearLayout lnRootView and a CheckBox. The constructor fills
 * the public final fields once. The static inflate and bind methods hand the layout id and the
 * default DataBindingComponent to ViewDataBinding, which builds the concrete subclass.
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

public abstract class DialogQuestionBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clQuestion;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.LinearLayout lnRootView;

  @NonNull
  public final android.widget.CheckBox checkBox;

  @NonNull
  public final android.widget.TextView tvLeft;

  @NonNull
  public final android.widget.TextView tvRight;

  /**
   * The order must follow the subclass's slot casts. Swapping two TextViews would still compile
   * and would misbind the views silently.
   */
  protected DialogQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clQuestion,
      android.widget.TextView tvTitle,
      android.widget.TextView tvContent,
      android.widget.LinearLayout lnRootView,
      android.widget.CheckBox checkBox,
      android.widget.TextView tvLeft,
      android.widget.TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clQuestion = clQuestion;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.lnRootView = lnRootView;
    this.checkBox = checkBox;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @NonNull
  public static DialogQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root is used only
    // for layout parameters.
    return ViewDataBinding.<DialogQuestionBinding>inflateInternal(inflater, R.layout.dialog_question, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogQuestionBinding>inflateInternal(inflater, R.layout.dialog_question, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogQuestionBinding bind(@NonNull View view) {
    // Expects a view inflated from dialog_question. The returned binding is cast to this type.
    return (DialogQuestionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_question);
  }
}
