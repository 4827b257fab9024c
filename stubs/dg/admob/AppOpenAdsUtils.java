// Stand-in for the dg.admob app-open ad helper (ad SDKs are not rebuilt here): no open ad is
// ever available; asking to show one reports the failure to the listener.
package dg.admob;

import dg.admob.interfaces.AppOpenAdListener;

public class AppOpenAdsUtils {
    public static final int TIME_BETWEEN_2AD = 30_000;
    private static AppOpenAdsUtils instance;
    private AppOpenAdListener listener;
    private int timeBetween2Ad = TIME_BETWEEN_2AD;
    private boolean adFullShowed;

    public static synchronized AppOpenAdsUtils getInstance() {
        if (instance == null) instance = new AppOpenAdsUtils();
        return instance;
    }

    public void setListener(AppOpenAdListener listener) { this.listener = listener; }
    public void setTimeBetween2Ad(int millis) { timeBetween2Ad = millis; }
    public void setAdFullShowed(boolean showed) { adFullShowed = showed; }

    public boolean isAdAvailable() { return false; }

    public void showAdIfAvailable() {
        if (listener != null) listener.onAdsFailToShow();
    }

    public void destroy() {
        listener = null;
    }
}
