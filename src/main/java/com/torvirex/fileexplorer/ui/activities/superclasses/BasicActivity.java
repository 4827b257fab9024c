/*
 * Base activity that sets up ads on creation and gives subclasses shared helpers for banners,
 * interstitials, app-open ad tracking, theme and color settings, and the REST service. onCreate
 * first runs initAd, which configures ad settings and the interstitial. Then, for every activity
 * except a splash screen, it connects the app-open ad callbacks with the full-ad flow. Most
 * helpers hand off to singletons reached through getInstance.
 */
package com.torvirex.fileexplorer.ui.activities.superclasses;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.torvirex.fileexplorer.application.AppConfig;
import com.torvirex.fileexplorer.base.AdCommonConfigs;
import com.torvirex.fileexplorer.base.FullAdListener;
import com.torvirex.fileexplorer.base.FullAdUtils;
import com.torvirex.fileexplorer.ui.colors.ColorPreferenceHelper;
import com.torvirex.fileexplorer.ui.provider.UtilitiesProvider;
import com.torvirex.fileexplorer.ui.theme.AppTheme;
import com.bazooka.firebasetrackerlib.FirebaseUtils;
import com.bazooka.firebasetrackerlib.TrackActions;
import com.bazooka.networklibs.core.ApiService;
import com.bazooka.networklibs.core.network.RestClient;

import dg.admob.AppOpenAdsUtils;
import dg.admob.interfaces.AppOpenAdListener;

import lib.bazookastudio.admanager.AdManager;
import lib.bazookastudio.admanager.BackgroundAd;
import lib.bazookastudio.utils.InterstitialAdTimer;

import mylibsutil.AdSizeBanner;
import mylibsutil.myinterface.AdNetworks;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.util.L;
import mylibsutil.util.UtilLib;

/**
 * A superclass activity with general methods for ads, tracking, theme and utilities access
 */

public class BasicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAd();
        // The match is by substring of the simple class name, so any class whose name contains
        // SplashActivity skips both the app-open listener and the flow listener.
        if (!this.getClass().getSimpleName().contains("SplashActivity")) {
                AppOpenAdsUtils.getInstance().setListener(new AppOpenAdListener() {
                @Override
                    public void onAdsShow() {
                        L.d("AppOpenAdsUtils", "BaseActivity: > Show from Background");
                        // Each app-open ad shown while this activity is current is logged under
                        // this activity's class name.
                        logOpenAd(TrackActions.AOA_SHOW_FROM_START);
                    }

                @Override
                    public void onAdsClosed() {
                    }
                });
            // Each canShow value from the full-ad flow is passed on to the app-open ad utility
            // through setAdFullShowed.
            FullAdUtils.setFlowListener(canShow -> AppOpenAdsUtils.getInstance().setAdFullShowed(canShow));
        }
    }

    protected void initAd() {
        // Runs on every activity creation, before the validity check below.
        AdCommonConfigs.getInstance().setTestAd(false);
        // Ad network initialisation and preloading only run when isKeyAdParamsNotValid reports
        // true; otherwise only the interstitial setup below runs.
        if (AdCommonConfigs.getInstance().isKeyAdParamsNotValid()) {
            AdCommonConfigs.getInstance().initAds(this);
            AdCommonConfigs.getInstance().setAdInfo(null);
            AdCommonConfigs.getInstance().initAndPreloadNetwork(this, null);
        }
        // Runs whatever the check above returned, and subclasses can override it.
        initFullAd();
    }

    protected void initFullAd() {
        AdCommonConfigs.getInstance().initInterstitialAd(this);
    }

    protected AppConfig getAppConfig() {
        // Assumes the Application is an AppConfig; any other application class makes this cast
        // throw ClassCastException.
        return (AppConfig) getApplication();
    }

    public ColorPreferenceHelper getColorPreference() {
        return getAppConfig().getUtilsProvider().getColorPreference();
    }

    public AppTheme getAppTheme() {
        return getAppConfig().getUtilsProvider().getAppTheme();
    }

    public UtilitiesProvider getUtilsProvider() {
        return getAppConfig().getUtilsProvider();
    }

    public ApiService getWebService() {
        return RestClient.getInstance().getService();
    }

    //Tracking AOA
    public void logOpenAd(TrackActions action) {
        String className = this.getClass().getSimpleName();
        Bundle bundle = new Bundle();
        // The class name goes into the event bundle so each logged event shows which screen it
        // came from.
        bundle.putString("cls_name_log", className);
        FirebaseUtils.getInstance(this).setAction(action, bundle);
    }

    public void setupBannerAds(LinearLayout view, String keyAds) {
        // Banner creation is posted through runOnUiMessage rather than run inline.
        UtilLib.getInstance().runOnUiMessage(() -> AdManager.getInstance().createBanner(this, view, AdSizeBanner.HEIGHT_ADAPTIVE_BANNER, new OnAdsListener() {
            @Override
            public void OnLoaded(AdNetworks network) {
                // Only a successful load updates the container; close and failure callbacks do
                // nothing.
                BackgroundAd.setBanner(view, network, true);
            }

            @Override
            public void OnCloseAds() {
            }

            @Override
            public void OnLoadFail() {
            }
        }, keyAds));
    }

    public void showFullAds(FullAdListener adListener) {
        FullAdUtils.showFullAd(this, adListener);
    }

    public void showFullAdRandom(int range, FullAdListener adListener) {
        // With range 3, the ad is shown only when the index comes back 0; any other index skips
        // it.
        int randomItem = UtilLib.getInstance().getRandomIndex(0, range);
        if (randomItem == 0) {
            showFullAds(adListener);
        } else {
            // When no ad is shown, the listener still gets onClose(false), so callers can continue
            // in that one callback either way.
            adListener.onClose(false);
        }
    }

    public void startCountingTimer() {
        InterstitialAdTimer.getInstance().start();
    }

    public void destroyAds(String keyAds) {
        // keyAds is the same kind of key passed to createBanner in setupBannerAds.
        AdManager.getInstance().destroy(keyAds);
    }

}
