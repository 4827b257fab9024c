/*
 * Two callbacks without arguments report whether the preload succeeded or failed.
 */
package dg.facebook;

/** Told whether the native ad stack preload filled or failed. */
public interface OnFacebookStackLoadListener {
    void onLoaded();

    void onFailed();
}
