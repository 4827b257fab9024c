/*
 * Holds typed, non-null references to four views of the activity_tutorial layout: a Space, a
 * ViewPager2, a LinearLayout and a DotsIndicator. It also offers static factories that either
 * inflate that layout or attach to a view that is already inflated. Each factory passes the layout
 * id and the default binding component to ViewDataBinding, which picks the concrete subclass.
 * Callers then reach the views through the public final fields, which the constructor sets once
 * and which never change.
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

public abstract class ActivityTutorialBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Space viewImage;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager2;

  @NonNull
  public final android.widget.LinearLayout llIndicator;

  @NonNull
  public final com.tbuonomo.viewpagerdotsindicator.DotsIndicator indicator;

  /**
   * Only subclasses call this. They pass the views already looked up from the inflated tree, in
   * the same order as the fields.
   */
  protected ActivityTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Space viewImage,
      androidx.viewpager2.widget.ViewPager2 viewPager2,
      android.widget.LinearLayout llIndicator,
      com.tbuonomo.viewpagerdotsindicator.DotsIndicator indicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewImage = viewImage;
    this.viewPager2 = viewPager2;
    this.llIndicator = llIndicator;
    this.indicator = indicator;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityTutorialBinding>inflateInternal(inflater, R.layout.activity_tutorial, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityTutorialBinding>inflateInternal(inflater, R.layout.activity_tutorial, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View view) {
    return (ActivityTutorialBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_tutorial);
  }
}
