// Stand-in for the ad library's AdManager (ad SDKs are not rebuilt here): it keeps the settings
// it is given, never loads an ad, and answers every show or create call with its failure and
// close callbacks so that the app's flows go on.
package lib.bazookastudio.admanager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.bazooka.networklibs.core.model.Advertisement;

import dg.facebook.FacebookAdvanced;
import dg.facebook.OnFacebookStackLoadListener;
import mylibsutil.AdSizeAdvanced;
import mylibsutil.AdSizeBanner;
import mylibsutil.myinterface.OnAdsListener;

public class AdManager {
    private static AdManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean testAd, enableShowAllAd, allowNativeBanner, showFull, showAdvanced, showBanner, onlyAdMob;
    private KeyAdParameter keyAdParameter;
    private Advertisement advertisement;

    public static synchronized AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    public boolean isTestAd() { return testAd; }
    public void setTestAd(boolean testAd) { this.testAd = testAd; }
    public void setEnableShowAllAd(boolean enable) { enableShowAllAd = enable; }
    public void setAllowNativeBanner(boolean allow) { allowNativeBanner = allow; }
    public void setShowFull(boolean show) { showFull = show; }
    public void setShowAdvanced(boolean show) { showAdvanced = show; }
    public void setShowBanner(boolean show) { showBanner = show; }
    public void onlyAdMob() { onlyAdMob = true; }
    public KeyAdParameter getKeyAdParameter() { return keyAdParameter; }
    public void setKeyAdParameter(KeyAdParameter keyAdParameter) { this.keyAdParameter = keyAdParameter; }
    public Advertisement getAdvertisement() { return advertisement; }
    public void setAdvertisement(Advertisement advertisement) { this.advertisement = advertisement; }

    /** No Facebook interstitial is ever loaded here. */
    public boolean isShowInterstitialFacebook() { return false; }

    public void initInterstitialAd(Activity activity) {
    }

    public void loadingAdmobAdStack(Activity activity, int count) {
    }

    /** Hands the work to the app's Facebook helper, whose SDK stand-in reports no fill. */
    public void loadingFacebookAdStack(Activity activity, int count, OnFacebookStackLoadListener listener) {
        String key = keyAdParameter == null || keyAdParameter.getKeyFacebookParameter() == null ? ""
                : keyAdParameter.getKeyFacebookParameter().getKEY_FACEBOOK_ADVANCED();
        FacebookAdvanced.getInstance().loadFacebookStack(activity, key, count, listener);
    }

    public void showInterstitialAd(Activity activity, OnAdsListener listener) {
        fail(listener);
    }

    public void createBanner(Activity activity, LinearLayout container, AdSizeBanner size, OnAdsListener listener, String key) {
        fail(listener);
    }

    public void createAdvancedAndAddView(Activity activity, LinearLayout container, View adMobView, View facebookView,
                                         AdSizeAdvanced size, OnAdsListener listener, String key) {
        fail(listener);
    }

    public void destroy(String key) {
    }

    private void fail(OnAdsListener listener) {
        if (listener == null) return;
        main.post(() -> {
            listener.OnLoadFail();
            listener.OnCloseAds();
        });
    }
}
