// Stand-in for the Facebook audience SDK (not served): where the ad's media would show.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * An empty layout that stays blank, where the SDK's MediaView shows the ad's image or video.
 */
public class MediaView extends LinearLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
