/*
 * Checks that the cloud bottom-sheet layout contains its seven option rows and wraps the
 * CoordinatorLayout root. bind looks up each LinearLayout by id and throws if any of them is
 * missing. inflate builds the view tree first and then defers to bind. The binding keeps the root,
 * which getRoot returns.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.torvirex.file.explorer.R;

public final class FragmentSheetCloudBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private FragmentSheetCloudBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout linearLayoutBox, @NonNull LinearLayout linearLayoutDropbox,
      @NonNull LinearLayout linearLayoutGetCloud, @NonNull LinearLayout linearLayoutGoogleDrive,
      @NonNull LinearLayout linearLayoutOnedrive, @NonNull LinearLayout linearLayoutScp,
      @NonNull LinearLayout linearLayoutSmb) {
    this.rootView = rootView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // Attaching happens only in the following step, and only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sheet_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetCloudBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break reports the first row that is absent, in
    // the order the checks appear below.
    missingId: {
      id = R.id.linear_layout_box;
      LinearLayout linearLayoutBox = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBox == null) {
        break missingId;
      }

      id = R.id.linear_layout_dropbox;
      LinearLayout linearLayoutDropbox = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDropbox == null) {
        break missingId;
      }

      id = R.id.linear_layout_get_cloud;
      LinearLayout linearLayoutGetCloud = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGetCloud == null) {
        break missingId;
      }

      id = R.id.linear_layout_google_drive;
      LinearLayout linearLayoutGoogleDrive = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGoogleDrive == null) {
        break missingId;
      }

      id = R.id.linear_layout_onedrive;
      LinearLayout linearLayoutOnedrive = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOnedrive == null) {
        break missingId;
      }

      id = R.id.linear_layout_scp;
      LinearLayout linearLayoutScp = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutScp == null) {
        break missingId;
      }

      id = R.id.linear_layout_smb;
      LinearLayout linearLayoutSmb = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSmb == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new FragmentSheetCloudBinding((CoordinatorLayout) rootView, linearLayoutBox,
          linearLayoutDropbox, linearLayoutGetCloud, linearLayoutGoogleDrive, linearLayoutOnedrive,
          linearLayoutScp, linearLayoutSmb);
    }
    // For example, a layout without linear_layout_scp passes the first five checks and breaks at
    // the sixth. The message then carries the resource name of R.id.linear_layout_scp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
