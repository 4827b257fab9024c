/*
 * Base data-binding class for the section header layout. It holds the icon, the header
 * LinearLayout and the title TextView as final fields that subclasses fill through the
 * constructor.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout sectionHeader;

  @NonNull
  public final TextView tvSectionHeader;

  protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout sectionHeader, TextView tvSectionHeader) {
    // _localFieldCount tells the runtime how many observable fields to track;
    // ItemHeaderBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.sectionHeader = sectionHeader;
    this.tvSectionHeader = tvSectionHeader;
  }
}
