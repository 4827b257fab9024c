// Stand-in for the Facebook audience SDK (not served): a native ad that never fills; its texts
// stay empty.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdBase implements Ad {
    public enum MediaCacheFlag { ALL, NONE }

    protected final Context context;
    protected final String placementId;
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    public NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /**
     * Never loaded, and every text is empty, where the SDK returns the loaded ad's values.
     */
    public boolean isAdLoaded() { return false; }
    public String getAdvertiserName() { return ""; }
    public String getAdSocialContext() { return ""; }
    public String getAdBodyText() { return ""; }
    public String getAdCallToAction() { return ""; }
    public boolean hasCallToAction() { return false; }
    public String getSponsoredTranslation() { return ""; }

    public void unregisterView() {
    }

    @Override
    public void destroy() {
    }
}
