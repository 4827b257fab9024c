/*
 * Binds an inflated layout whose root is a LinearLayout by finding its required RecyclerView
 * rcvRecent. bind either returns the binding or throws a NullPointerException that names the
 * missing id.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torvirex.file.explorer.R;

public final class ItemRecentParentBinding {
  @NonNull
  public final RecyclerView rcvRecent;

  /**
   * Private, so only bind creates instances, and only after the lookup has succeeded.
   */
  private ItemRecentParentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvRecent) {
    this.rcvRecent = rcvRecent;
  }

  @NonNull
  public static ItemRecentParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcvRecent;
      RecyclerView rcvRecent = ViewBindings.findChildViewById(rootView, id);
      if (rcvRecent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemRecentParentBinding((LinearLayout) rootView, rcvRecent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
