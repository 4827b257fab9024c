// Stand-in for the ad library's banner background helper (ad SDKs are not rebuilt here).
package lib.bazookastudio.admanager;

import android.view.View;
import android.widget.LinearLayout;

import mylibsutil.myinterface.AdNetworks;

public class BackgroundAd {
    public static void setBanner(LinearLayout view, AdNetworks network, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
