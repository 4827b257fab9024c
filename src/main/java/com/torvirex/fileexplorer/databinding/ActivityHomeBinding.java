/*
 * Exposes the home layout's seven views as final fields and offers two ways to get them: inflate
 * builds the views from activity_home, and bind wraps views already inflated. Both go through the
 * default binding component and return the matching concrete subclass. The fields are set only by
 * the constructor that subclass calls.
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

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  @NonNull
  public final android.widget.LinearLayout llToolbar;

  @NonNull
  public final android.widget.ImageView menuLeft;

  @NonNull
  public final android.widget.ImageView imgHeader;

  @NonNull
  public final android.widget.ImageView search;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvHome;

  @NonNull
  public final android.widget.LinearLayout navView;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged; the subclass passes 0.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      android.widget.LinearLayout llToolbar,
      android.widget.ImageView menuLeft,
      android.widget.ImageView imgHeader,
      android.widget.ImageView search,
      androidx.recyclerview.widget.RecyclerView rcvHome,
      android.widget.LinearLayout navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.llToolbar = llToolbar;
    this.menuLeft = menuLeft;
    this.imgHeader = imgHeader;
    this.search = search;
    this.rcvHome = rcvHome;
    this.navView = navView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View view) {
    // The cast expects a view inflated from activity_home, and the binding is looked up by that
    // layout id.
    return (ActivityHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_home);
  }
}
