// Stand-in for the Facebook audience SDK (not served): the stack preload ends in onAdError.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private Listener listener;

    /**
     * Ignores its arguments and never loads ads, where the SDK preloads up to count ads.
     */
    public NativeAdsManager(Context context, String placementId, int count) {
    }

    /** Reports after the caller has had the chance to set its listener. */
    public void loadAds(NativeAdBase.MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdError(AdError.NO_FILL);
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int getUniqueNativeAdCount() {
        return 0;
    }

    public NativeAd nextNativeAd() {
        return null;
    }
}
