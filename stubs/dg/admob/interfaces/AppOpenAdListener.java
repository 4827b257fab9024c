// Replacement for the app-open ad listener of the dg.admob library (not served).
package dg.admob.interfaces;

public interface AppOpenAdListener {
    void onAdsShow();

    void onAdsClosed();

    default void onAdsFailToShow() {
    }
}
