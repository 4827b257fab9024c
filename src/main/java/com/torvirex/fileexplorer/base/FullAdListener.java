/*
 * Called when an interstitial flow ends; adShowed says whether an ad appeared.
 */
package com.torvirex.fileexplorer.base;

public interface FullAdListener {

    void onClose(boolean adShowed);
}
