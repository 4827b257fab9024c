/*
 * Checks that a native-ad item view has its lnAds container and its txtSponsored label, and
 * exposes both as fields. bind is the only way to create this binding, and it throws if either id
 * is missing.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.torvirex.file.explorer.R;

public final class ItemAdsNativeBinding {
  @NonNull
  public final LinearLayout lnAds;

  @NonNull
  public final TextView txtSponsored;

  private ItemAdsNativeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lnAds,
      @NonNull TextView txtSponsored) {
    this.lnAds = lnAds;
    this.txtSponsored = txtSponsored;
  }

  @NonNull
  public static ItemAdsNativeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lnAds;
      LinearLayout lnAds = ViewBindings.findChildViewById(rootView, id);
      if (lnAds == null) {
        break missingId;
      }

      id = R.id.txtSponsored;
      TextView txtSponsored = ViewBindings.findChildViewById(rootView, id);
      if (txtSponsored == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException before any
      // binding is built.
      return new ItemAdsNativeBinding((LinearLayout) rootView, lnAds, txtSponsored);
    }
    // id still holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
