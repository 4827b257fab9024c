// Stand-in for the dg.admob SDK set-up (ad SDKs are not rebuilt here): it keeps the app id.
package dg.admob;

import android.app.Activity;

public class AdMobAdConfig {
    private static String appId;

    public static void initAdMob(Activity activity, String id) {
        appId = id;
    }
}
