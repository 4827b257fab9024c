/*
 * Wraps one category-child item: an icon, a name label and the item's LinearLayout root, all found
 * by bind from an existing view.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.torvirex.file.explorer.R;

public final class ItemCategoryChildBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout lnRoot;

  @NonNull
  public final TextView txtName;

  private ItemCategoryChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull LinearLayout lnRoot, @NonNull TextView txtName) {
    this.imgIcon = imgIcon;
    this.lnRoot = lnRoot;
    this.txtName = txtName;
  }

  @NonNull
  public static ItemCategoryChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // lnRoot is rootView itself, cast rather than looked up, so it needs no missing-id check. A
      // root that is not a LinearLayout throws ClassCastException.
      LinearLayout lnRoot = (LinearLayout) rootView;

      // If imgIcon was found but txtName is not, id now holds R.id.txtName and the exception names
      // that resource.
      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new ItemCategoryChildBinding((LinearLayout) rootView, imgIcon, lnRoot, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
