/*
 * Two callbacks: OnAdLoaded on success, and OnAdLoadFail with a message.
 */
package dg.facebook;

/** Told whether a native ad was filled into its container. */
public interface OnFacebookAdvancedListener {
    void OnAdLoaded();

    void OnAdLoadFail(String message);
}
