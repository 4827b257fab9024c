// Stand-in for the Facebook audience SDK (not served; ad SDKs are not rebuilt here).
package com.facebook.ads;

public interface Ad {
    void destroy();
}
