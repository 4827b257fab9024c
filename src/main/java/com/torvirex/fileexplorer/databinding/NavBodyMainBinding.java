/*
 * Abstract binding base whose constructor only forwards the component, root and local field count
 * to ViewDataBinding, leaving all binding work to a subclass.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class NavBodyMainBinding extends ViewDataBinding {
  protected NavBodyMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBanner) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
