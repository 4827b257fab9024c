/*
 * Finds the RecyclerView rcvCategory inside a category-parent item view and keeps it as the
 * binding's only field.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torvirex.file.explorer.R;

public final class ItemCategoryParentBinding {
  @NonNull
  public final RecyclerView rcvCategory;

  private ItemCategoryParentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvCategory) {
    this.rcvCategory = rcvCategory;
  }

  @NonNull
  public static ItemCategoryParentBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block. The lookup is checked directly, and a
    // miss throws with the resource name of rcvCategory.
    int id = R.id.rcvCategory;
    RecyclerView rcvCategory = ViewBindings.findChildViewById(rootView, id);
    if (rcvCategory == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemCategoryParentBinding((LinearLayout) rootView, rcvCategory);
  }
}
