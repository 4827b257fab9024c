/*
 * Gives typed access to the views of the FTP fragment layout: two dividers, an image button, the
 * start/stop button and six text views. inflate creates the view tree and delegates to bind. bind
 * finds every required child by id under rootView and fails on the first one that is absent. The
 * root is kept for getRoot, and all fields are final, so a binding stays tied to one view tree.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torvirex.file.explorer.R;

public final class FragmentFtpBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerFtpStart;

  @NonNull
  public final View dividerFtpStatus;

  @NonNull
  public final ImageButton ftpPasswordVisible;

  @NonNull
  public final Button startStopButton;

  @NonNull
  public final TextView textViewFtpPassword;

  @NonNull
  public final TextView textViewFtpPath;

  @NonNull
  public final TextView textViewFtpPort;

  @NonNull
  public final TextView textViewFtpStatus;

  @NonNull
  public final TextView textViewFtpUrl;

  @NonNull
  public final TextView textViewFtpUsername;

  private FragmentFtpBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerFtpStart,
      @NonNull View dividerFtpStatus, @NonNull ImageButton ftpPasswordVisible,
      @NonNull ConstraintLayout ftpserverFragment, @NonNull Button startStopButton,
      @NonNull TextView textViewFtpPassword, @NonNull TextView textViewFtpPath,
      @NonNull TextView textViewFtpPort, @NonNull TextView textViewFtpStatus,
      @NonNull TextView textViewFtpUrl, @NonNull TextView textViewFtpUsername) {
    this.rootView = rootView;
    this.dividerFtpStart = dividerFtpStart;
    this.dividerFtpStatus = dividerFtpStatus;
    this.ftpPasswordVisible = ftpPasswordVisible;
    this.startStopButton = startStopButton;
    this.textViewFtpPassword = textViewFtpPassword;
    this.textViewFtpPath = textViewFtpPath;
    this.textViewFtpPort = textViewFtpPort;
    this.textViewFtpStatus = textViewFtpStatus;
    this.textViewFtpUrl = textViewFtpUrl;
    this.textViewFtpUsername = textViewFtpUsername;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that suit parent.
    // The real attach happens in the next step only when it is asked for.
    View root = inflater.inflate(R.layout.fragment_ftp, parent, false);
    // parent is dereferenced only here, so a null parent works as long as attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtpBinding bind(@NonNull View rootView) {
    int id;
    // All ten lookups run inside this labeled block. Each one assigns id first, so a break leaves
    // id pointing at the first missing view and skips straight to the exception after the block.
    missingId: {
      id = R.id.divider_ftp_start;
      // findChildViewById searches the descendants of rootView; null here means the layout has no
      // view with this id.
      View dividerFtpStart = ViewBindings.findChildViewById(rootView, id);
      if (dividerFtpStart == null) {
        break missingId;
      }

      id = R.id.divider_ftp_status;
      View dividerFtpStatus = ViewBindings.findChildViewById(rootView, id);
      if (dividerFtpStatus == null) {
        break missingId;
      }

      id = R.id.ftp_password_visible;
      ImageButton ftpPasswordVisible = ViewBindings.findChildViewById(rootView, id);
      if (ftpPasswordVisible == null) {
        break missingId;
      }

      // The root itself is the fragment container, so it is cast rather than searched for. A root
      // that is not a ConstraintLayout throws ClassCastException here, before the remaining
      // lookups run.
      ConstraintLayout ftpserverFragment = (ConstraintLayout) rootView;

      id = R.id.startStopButton;
      Button startStopButton = ViewBindings.findChildViewById(rootView, id);
      if (startStopButton == null) {
        break missingId;
      }

      id = R.id.text_view_ftp_password;
      TextView textViewFtpPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewFtpPassword == null) {
        break missingId;
      }

      id = R.id.text_view_ftp_path;
      TextView textViewFtpPath = ViewBindings.findChildViewById(rootView, id);
      if (textViewFtpPath == null) {
        break missingId;
      }

      id = R.id.text_view_ftp_port;
      TextView textViewFtpPort = ViewBindings.findChildViewById(rootView, id);
      if (textViewFtpPort == null) {
        break missingId;
      }

      id = R.id.text_view_ftp_status;
      TextView textViewFtpStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewFtpStatus == null) {
        break missingId;
      }

      id = R.id.text_view_ftp_url;
      TextView textViewFtpUrl = ViewBindings.findChildViewById(rootView, id);
      if (textViewFtpUrl == null) {
        break missingId;
      }

      id = R.id.text_view_ftp_username;
      TextView textViewFtpUsername = ViewBindings.findChildViewById(rootView, id);
      if (textViewFtpUsername == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every @NonNull field receives a real view.
      return new FragmentFtpBinding((ConstraintLayout) rootView, dividerFtpStart, dividerFtpStatus,
          ftpPasswordVisible, ftpserverFragment, startStopButton, textViewFtpPassword,
          textViewFtpPath, textViewFtpPort, textViewFtpStatus, textViewFtpUrl, textViewFtpUsername);
    }
    // For example, if text_view_ftp_port is absent, the lookups before it succeed and id still
    // holds R.id.text_view_ftp_port. The message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
