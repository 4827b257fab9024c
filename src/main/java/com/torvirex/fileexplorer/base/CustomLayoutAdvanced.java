/*
 * Hands the ad library one view per network, a bare frame for AdMob and an inflated layout for
 * Facebook, with a fresh view on every call.
 */
package com.torvirex.fileexplorer.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torvirex.file.explorer.R;

/** The views a 300 dp native ad is filled into, one for each ad network. */
public class CustomLayoutAdvanced {
    /** An empty frame the AdMob native ad view would be placed in. */
    public static View getAdMobView300dp(Activity activity) {
        return new FrameLayout(activity);
    }

    public static View getFacebookView300dp(Activity activity) {
        // With a null parent, the layout's root params are dropped until the view is attached.
        return LayoutInflater.from(activity).inflate(R.layout.facebook_advanced_layout_300dp, null, false);
    }
}
