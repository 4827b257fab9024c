// Stand-in for the Facebook audience SDK (not served): loading ends in onError (no fill).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    /**
     * Always posts onError with NO_FILL to the main thread, where the SDK requests an ad.
     */
    public void loadAd(LoadConfig config) {
        if (config.listener != null) MAIN.post(() -> config.listener.onError(this, AdError.NO_FILL));
    }

    public void registerViewForInteraction(View adView, MediaView media, MediaView icon, List<View> clickable) {
    }

    public static class LoadConfig {
        final NativeAdListener listener;

        LoadConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder {
        private NativeAdListener listener;

        public LoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
