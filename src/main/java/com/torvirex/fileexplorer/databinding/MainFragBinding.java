/*
 * Inflates or binds a layout whose root is a FrameLayout, checking that each required child exists
 * and has the expected type before a binding is returned. Both inflate overloads end in bind,
 * which runs the lookups in order and throws on the first missing id. getRoot hands back the
 * FrameLayout root that the constructor stored.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.torvirex.file.explorer.R;
import com.torvirex.fileexplorer.ui.views.FastScroller;

public final class MainFragBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private MainFragBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout, @NonNull FastScroller fastscroll,
      @NonNull ImageView image, @NonNull RecyclerView listView,
      @NonNull RelativeLayout noFilesRelative, @NonNull SwipeRefreshLayout nofilelayout,
      @NonNull TextView nofiletext) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root afterwards. A non-null parent
    // still supplies layout params, but the view is attached only on request, and attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.main_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id variable always holds the id currently being searched, so a break reports that view.
   * For example, if both swipe refresh views and fastscroll are found but image is missing, the
   * search stops at the third lookup and the message names the image id.
   */
  @NonNull
  public static MainFragBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_main_swipe_refresh_layout;
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.fastscroll;
      // The view at this id must be a FastScroller, or the assignment throws ClassCastException.
      FastScroller fastscroll = ViewBindings.findChildViewById(rootView, id);
      if (fastscroll == null) {
        break missingId;
      }

      // This id is read from a different package's constants than the other ids, and the lookup
      // succeeds only if the layout's view carries that id.
      id = com.cloudrail.si.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.no_files_relative;
      RelativeLayout noFilesRelative = ViewBindings.findChildViewById(rootView, id);
      if (noFilesRelative == null) {
        break missingId;
      }

      id = R.id.nofilelayout;
      SwipeRefreshLayout nofilelayout = ViewBindings.findChildViewById(rootView, id);
      if (nofilelayout == null) {
        break missingId;
      }

      id = R.id.nofiletext;
      TextView nofiletext = ViewBindings.findChildViewById(rootView, id);
      if (nofiletext == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; any other type throws ClassCastException here.
      return new MainFragBinding((FrameLayout) rootView, activityMainSwipeRefreshLayout, fastscroll,
          image, listView, noFilesRelative, nofilelayout, nofiletext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
