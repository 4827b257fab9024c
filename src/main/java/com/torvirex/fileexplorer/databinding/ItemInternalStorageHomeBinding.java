/*
 * Binds an already inflated storage item whose root must be a ConstraintLayout, by looking up each
 * required child by id and keeping typed references in final fields. The static bind method is the
 * only way to get an instance, since the constructor is private. It runs the lookups in a fixed
 * order and either returns a fully populated binding or throws on the first id that is absent. No
 * inflate method is offered, so the caller inflates the layout and passes its root in.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.torvirex.file.explorer.R;
import com.torvirex.fileexplorer.ui.conpoments.NumberProgressBar;

public final class ItemInternalStorageHomeBinding {
  @NonNull
  public final LinearLayout btnAnalyzer;

  @NonNull
  public final LinearLayout btnInternalStorage;

  @NonNull
  public final ConstraintLayout clSdCard;

  /**
   * A ConstraintLayout Group does not contain its views; it sets the visibility of the views it
   * references all at once.
   */
  @NonNull
  public final Group groupSdCard;

  @NonNull
  public final ImageView imgAnalyzer;

  @NonNull
  public final ImageView imgIconSdCard;

  @NonNull
  public final ImageView imgSd;

  /**
   * Typed as NumberProgressBar, so the view at this id must be that class, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final NumberProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarSdCard;

  @NonNull
  public final TextView tvSpaceAnalyze;

  @NonNull
  public final TextView txtContentInternalStorage;

  @NonNull
  public final TextView txtContentSdCard;

  @NonNull
  public final TextView txtPercentInternalStorage;

  @NonNull
  public final TextView txtSdCard;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemInternalStorageHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAnalyzer, @NonNull LinearLayout btnInternalStorage,
      @NonNull ConstraintLayout clSdCard, @NonNull Group groupSdCard,
      @NonNull ImageView imgAnalyzer, @NonNull ImageView imgIconSdCard, @NonNull ImageView imgSd,
      @NonNull LinearLayout lnAnalyzer, @NonNull NumberProgressBar progressBar,
      @NonNull ProgressBar progressBarSdCard, @NonNull TextView tvSpaceAnalyze,
      @NonNull TextView txtContentInternalStorage, @NonNull TextView txtContentSdCard,
      @NonNull TextView txtPercentInternalStorage, @NonNull TextView txtSdCard) {
    this.btnAnalyzer = btnAnalyzer;
    this.btnInternalStorage = btnInternalStorage;
    this.clSdCard = clSdCard;
    this.groupSdCard = groupSdCard;
    this.imgAnalyzer = imgAnalyzer;
    this.imgIconSdCard = imgIconSdCard;
    this.imgSd = imgSd;
    this.progressBar = progressBar;
    this.progressBarSdCard = progressBarSdCard;
    this.tvSpaceAnalyze = tvSpaceAnalyze;
    this.txtContentInternalStorage = txtContentInternalStorage;
    this.txtContentSdCard = txtContentSdCard;
    this.txtPercentInternalStorage = txtPercentInternalStorage;
    this.txtSdCard = txtSdCard;
  }

  /**
   * Each step stores its id in id before searching, so when a lookup returns null, the break
   * leaves id naming exactly that view. For example, if clSdCard is absent, the first two lookups
   * succeed, id holds the clSdCard id, and the exception names that resource.
   */
  @NonNull
  public static ItemInternalStorageHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a forward jump: any break skips the return and falls through to
    // the throw below.
    missingId: {
      id = R.id.btnAnalyzer;
      LinearLayout btnAnalyzer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnalyzer == null) {
        break missingId;
      }

      id = R.id.btnInternalStorage;
      LinearLayout btnInternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (btnInternalStorage == null) {
        break missingId;
      }

      id = R.id.clSdCard;
      ConstraintLayout clSdCard = ViewBindings.findChildViewById(rootView, id);
      if (clSdCard == null) {
        break missingId;
      }

      id = R.id.groupSdCard;
      Group groupSdCard = ViewBindings.findChildViewById(rootView, id);
      if (groupSdCard == null) {
        break missingId;
      }

      id = R.id.imgAnalyzer;
      ImageView imgAnalyzer = ViewBindings.findChildViewById(rootView, id);
      if (imgAnalyzer == null) {
        break missingId;
      }

      id = R.id.imgIconSdCard;
      ImageView imgIconSdCard = ViewBindings.findChildViewById(rootView, id);
      if (imgIconSdCard == null) {
        break missingId;
      }

      id = R.id.imgSd;
      ImageView imgSd = ViewBindings.findChildViewById(rootView, id);
      if (imgSd == null) {
        break missingId;
      }

      // lnAnalyzer is required like the others, so bind throws if it is absent even when every
      // other view is present.
      id = R.id.lnAnalyzer;
      LinearLayout lnAnalyzer = ViewBindings.findChildViewById(rootView, id);
      if (lnAnalyzer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      NumberProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarSdCard;
      ProgressBar progressBarSdCard = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSdCard == null) {
        break missingId;
      }

      id = R.id.tvSpaceAnalyze;
      TextView tvSpaceAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceAnalyze == null) {
        break missingId;
      }

      id = R.id.txtContentInternalStorage;
      TextView txtContentInternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (txtContentInternalStorage == null) {
        break missingId;
      }

      id = R.id.txtContentSdCard;
      TextView txtContentSdCard = ViewBindings.findChildViewById(rootView, id);
      if (txtContentSdCard == null) {
        break missingId;
      }

      id = R.id.txtPercentInternalStorage;
      TextView txtPercentInternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentInternalStorage == null) {
        break missingId;
      }

      id = R.id.txtSdCard;
      TextView txtSdCard = ViewBindings.findChildViewById(rootView, id);
      if (txtSdCard == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException after all the lookups have passed.
      return new ItemInternalStorageHomeBinding((ConstraintLayout) rootView, btnAnalyzer,
          btnInternalStorage, clSdCard, groupSdCard, imgAnalyzer, imgIconSdCard, imgSd, lnAnalyzer,
          progressBar, progressBarSdCard, tvSpaceAnalyze, txtContentInternalStorage,
          txtContentSdCard, txtPercentInternalStorage, txtSdCard);
    }
    // Reached only through a break. getResourceName turns the int id into a readable
    // package:type/name string, and it throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
