/*
 * Exposes the exit dialog's six views as public final fields. cardView is the layout's root, so it
 * doubles as the dialog's content view. The inflate overloads create a parentless instance of
 * R.layout.dialog_exit_app through the data binding library.
 */
package com.torvirex.fileexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvirex.file.explorer.R;

public abstract class DialogExitAppBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout cardView;
    @NonNull
    public final FrameLayout frAds;
    @NonNull
    public final ImageView imgExit;
    @NonNull
    public final LinearLayout lnAds;
    @NonNull
    public final TextView txtCancel;
    @NonNull
    public final TextView txtExit;

    /**
     * Only stores the views the subclass found, in the given order; _localFieldCount goes on to
     * ViewDataBinding.
     */
    protected DialogExitAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout cardView, FrameLayout frAds, ImageView imgExit, LinearLayout lnAds,
        TextView txtCancel, TextView txtExit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.frAds = frAds;
        this.imgExit = imgExit;
        this.lnAds = lnAds;
        this.txtCancel = txtCancel;
        this.txtExit = txtExit;
    }

    @NonNull
    public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default DataBindingComponent, which is null unless the app set one through
        // DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and attachToParent false, so the caller decides where the returned root goes.
        return ViewDataBinding.<DialogExitAppBinding>inflateInternal(inflater, R.layout.dialog_exit_app, null, false, component);
    }
}
