/*
 * A lazily created, synchronized singleton keeps the full-screen ads in a map. destroyFullAds
 * destroys each ad and then empties the map, so a later call finds nothing to destroy.
 */
package dg.facebook;

import com.facebook.ads.InterstitialAd;

import java.util.HashMap;

/** Holds the Facebook full-screen ads by placement, so that exit can release them all. */
public class FacebookAd {
    private static FacebookAd instance;
    private final HashMap<String, InterstitialAd> fullAds = new HashMap<>();

    public static synchronized FacebookAd getInstance() {
        if (instance == null) instance = new FacebookAd();
        return instance;
    }

    public void destroyFullAds() {
        for (InterstitialAd ad : fullAds.values()) ad.destroy();
        fullAds.clear();
    }
}
