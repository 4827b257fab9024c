/*
 * A single callback, without arguments, for a load that ran out of time.
 */
package dg.facebook;

/** Told when a native ad did not load in time. */
public interface OnFacebookTimeOutListener {
    void OnTimeOut();
}
