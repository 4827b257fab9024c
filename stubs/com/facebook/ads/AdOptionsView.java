// Stand-in for the Facebook audience SDK (not served): the ad choices icon.
package com.facebook.ads;

import android.content.Context;
import android.widget.ImageView;

public class AdOptionsView extends ImageView {
    /**
     * Ignores the ad and layout, which the SDK's view binds its icon to.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }

    public void setSingleIcon(boolean single) {
    }

    public void setIconColor(int color) {
        setColorFilter(color);
    }
}
