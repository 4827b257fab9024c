// Stand-in for the Facebook audience SDK (not served): a full-screen ad that never loads.
package com.facebook.ads;

public class InterstitialAd implements Ad {
    @Override
    public void destroy() {
    }
}
