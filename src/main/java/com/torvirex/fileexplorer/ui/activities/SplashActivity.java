/*
 * Shows the launch screen while it loads ad settings, then opens HomeActivity. onCreate restores
 * cached ad timers and starts a Firebase Remote Config fetch that races a timeout. It then either
 * shows an app open ad that is already loaded or waits a short delay before moving on. The config
 * result, or the SharedPreferences cache when the fetch fails, times out or gives nothing usable,
 * becomes an Advertisement passed to initLoadAd and then to a country lookup that sets per-country
 * ad limits and the AdManager locale. Navigation and ad setup run independently, and finish() is
 * called only from whichever of the two happens second.
 */
package com.torvirex.fileexplorer.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.torvirex.file.explorer.R;
import com.torvirex.fileexplorer.base.AdCommonConfigs;
import com.torvirex.fileexplorer.base.FirebaseConstants;
import com.torvirex.fileexplorer.base.KeyAds;
import com.torvirex.fileexplorer.databinding.ActivitySplashBinding;
import com.torvirex.fileexplorer.ui.activities.superclasses.ThemedActivity;
import com.torvirex.fileexplorer.utils.Utils;
import com.bazooka.firebasetrackerlib.FirebaseUtils;
import com.bazooka.firebasetrackerlib.RemoteConfigUtils;
import com.bazooka.firebasetrackerlib.TimeoutUtils;
import com.bazooka.firebasetrackerlib.TrackActions;
import com.bazooka.networklibs.core.model.Advertisement;
import com.bazooka.networklibs.core.model.Country;
import com.bazooka.networklibs.utils.GsonUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import dg.admob.AppOpenAdsUtils;
import dg.admob.interfaces.AppOpenAdListener;

import lib.bazookastudio.admanager.AdManager;
import lib.bazookastudio.utils.InterstitialAdTimer;

import mylibsutil.myinterface.IHandler;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.UtilLib;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends ThemedActivity {

    private ActivitySplashBinding mBinding;
    /**
     * Set once navigation to HomeActivity has started; initLoadAd reads it to finish the activity
     * if navigation came first.
     */
    private boolean isNextActivity = false;
    /**
     * Set once initLoadAd has run; nextMenuActivity reads it so the splash finishes only after ads
     * are set up, whichever of the two comes last.
     */
    private boolean isInitAdDone = false;
    private TimeoutUtils timeoutUtils;
    private FirebaseUtils firebaseUtils;

    /**
     * Set by the timeout runnable when the fetch has not completed, so a late fetch result is
     * dropped instead of setting up ads a second time.
     */
    private boolean timeout = false;
    /**
     * Set by the fetch listener so the timeout runnable knows the config already arrived and skips
     * the cache fallback.
     */
    private boolean isCompleted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        Utils.resizeView(mBinding.icLogo, 327);

        timeoutUtils = TimeoutUtils.newInstance();
        firebaseUtils = FirebaseUtils.getInstance(this);

        // Init load Timer show full ad and time between 2 app open ad
        InterstitialAdTimer.getInstance().init(getLastTimerCached());
        // Both timers start from cached values so ads have settings before, or without, a remote
        // config answer; checkFirebase may replace them.
        AppOpenAdsUtils.getInstance().setTimeBetween2Ad(getLastTimeOpenAd());

        // Get Navigate Ad info from firebase
        checkFirebase();

        // An app open ad that is already loaded is shown now, and navigation waits for it to close
        // or fail; otherwise navigation follows a fixed delay.
        if (AppOpenAdsUtils.getInstance().isAdAvailable()) {
            logOpenAd(TrackActions.AOA_LOAD_IN_SPLASH);
            showOpenAdAndNextScreen();
        } else {
            boolean isFirstOpenApp = SharePrefUtils.getBoolean("FIRST_OPEN_APP", true);
            // The first launch waits 3000 instead of 1500, giving the fetch and ad setup more time
            // before the home screen appears.
            int delay = isFirstOpenApp ? 3000 : 1500;
            UtilLib.getInstance().handlerDelay(() -> {
                L.d("LoadingActivity1", "GOTO DIRECTLY");
                nextScreen(isFirstOpenApp, false);
            }, delay);
        }
    }

    /**
     * isDelay is true only after an open ad was closed, adding a 1500 pause before HomeActivity; a
     * failed show moves on at once.
     */
    private void nextScreen(boolean isFirstOpenApp, boolean isDelay) {
        if (isDelay) {
            UtilLib.getInstance().handlerDelay(new IHandler() {
                @Override
                public void doWork() {
                    nextMenuActivity(!isFirstOpenApp);
                }
            }, 1500);
        } else {
            nextMenuActivity(!isFirstOpenApp);
        }
    }

    /**
     * Clears the first-launch flag before starting HomeActivity, so later launches take the
     * shorter delay in onCreate. Finishes only if ads are already set up; otherwise initLoadAd
     * finishes the activity when it runs.
     */
    private void nextMenuActivity(boolean isShowFullDialogMyAds) {
        isNextActivity = true;
        SharePrefUtils.putBoolean("FIRST_OPEN_APP", false);
        startActivity(new Intent(this, HomeActivity.class));
        if (isInitAdDone) {
            L.i("LoadingActivity1", "Finish When next Activity >>");
            finish();
        }
    }


    private void showOpenAdAndNextScreen() {
        L.i("LoadingActivity1", "showOpenAdAndNextScreen() >>>");
        // Read before the ad is shown, so the listener's captured flag reflects this launch even
        // though nextMenuActivity clears it later.
        boolean isFirstOpenApp = SharePrefUtils.getBoolean("FIRST_OPEN_APP", true);

        // onAdsShow only logs; navigation is driven by onAdsClosed (with delay) or onAdsFailToShow
        // (without).
        AppOpenAdsUtils.getInstance().setListener(new AppOpenAdListener() {
            @Override
            public void onAdsClosed() {
                L.d("LoadingActivity1", "OPEN AD: onAdsClosed");
                nextScreen(isFirstOpenApp, true);
            }

            @Override
            public void onAdsFailToShow() {
                L.d("LoadingActivity1", "OPEN AD: onAdsFailToShow");
                nextScreen(isFirstOpenApp, false);
            }

            @Override
            public void onAdsShow() {
                logOpenAd(TrackActions.AOA_SHOW_IN_SPLASH);
                L.d("LoadingActivity1", "OPEN AD: onAdsShow");
            }
        });
        AppOpenAdsUtils.getInstance().showAdIfAvailable();
    }

    /**
     * Fallback used when the remote config fails, times out, or gives no navigate-ad JSON that
     * parses.
     */
    private void loadAdInfoFromCache() {
        L.i("LoadingActivity1", "loadAdInfoFromCache");
        String cachedAd = getCacheAd();
        // With nothing cached, the built-in default Advertisement is used, and its own locale
        // stands in when no country code is cached. Example: both caches empty, so the default's
        // locale sets the limits, then a country lookup runs if the device is online.
        if (ExtraUtils.isBlank(cachedAd)) {
            Advertisement defAdvertisement = KeyAds.getDefaultAdvertisement();
            String cachedLocale = getCacheLocaleCountryNoDefault();

            String locale = ExtraUtils.isBlank(cachedLocale) ? defAdvertisement.getLocal() : cachedLocale;
            setLimitCountry(locale, defAdvertisement);

            initLoadAd(defAdvertisement);
            // The cached locale is read again; the lookup runs only when no country code was ever
            // cached and a network is present, so offline launches keep the default's locale.
            if (ExtraUtils.isBlank(getCacheLocaleCountryNoDefault()) && UtilLib.getInstance().haveNetworkConnection(SplashActivity.this)) {
                getCurrentCountryISO(defAdvertisement);
            }
        } else {
            L.d("LoadingActivity1", "LOAD [NAVIGATE AD] FROM CACHED");
            // A parsed cache takes its locale from the stored advertisement first, because
            // setLocaleForAdManager writes the locale into the cached JSON, and only then from the
            // separate locale key.
            Advertisement objAd = GsonUtils.getAdvertisement(cachedAd);
            if (objAd != null) {
                initLoadAd(objAd);
                String locale = ExtraUtils.isBlank(objAd.getLocal()) ? getCacheLocaleCountryNoDefault() : objAd.getLocal();

                // No locale anywhere: look it up online, or when offline fall back to the device's
                // country code through getLocaleCountryCachedWithDefault.
                if (ExtraUtils.isBlank(locale)) {
                    if (UtilLib.getInstance().haveNetworkConnection(SplashActivity.this)) {
                        getCurrentCountryISO(objAd);
                    } else {
                        setLimitCountry(getLocaleCountryCachedWithDefault(), objAd);
                    }
                } else {
                    L.d("LoadingActivity1", "LOCALE ISO CACHED: " + locale);
                    setLimitCountry(locale, objAd);
                }
            }
        }
    }

    private void checkFirebase() {
        // Both flags are reset so that the fetch listener and the timeout runnable below decide
        // between them which one loads the ad info.
        timeout = false;
        isCompleted = false;
        L.d("LoadingActivity1", "LAST CHANGED: " + getLastCached());
        FirebaseRemoteConfig frc = firebaseUtils.getRemoteConfig(false, FirebaseConstants.getDefaultValues());
        frc.fetch(RemoteConfigUtils.DEFAULT_CACHING_EXPIRED)
            .addOnCompleteListener(SplashActivity.this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // If the timeout already fired, loadAdInfoFromCache has run and this result is
                // ignored for this launch.
                if (!timeout) {
                    isCompleted = true;
                    // Activated before reading so the getters below return the values just fetched
                    // rather than the previously active set.
                    frc.activate();
                    if (task.isSuccessful()) {
                        L.d("LoadingActivity1", "Get FIREBASE success");
                        String navigateAdInfo = frc.getString(FirebaseConstants.KEY_NAVIGATE_APP);
                        int firebaseReloadTimerFullAd = (int) frc.getLong(FirebaseConstants.KEY_TIMER_INTERSTITIAL);
                        int firebaseTimerShowAppOpenAd = (int) frc.getLong(FirebaseConstants.KEY_TIMER_OPEN_ADS);

                        L.d("LoadingActivity1", "JSON Navigate Ad: " + navigateAdInfo);
                        // 0 is skipped, so only a non-zero value other than the one in use replaces
                        // the timer and gets cached.
                        if (firebaseReloadTimerFullAd != getLastTimerCached()
                                && firebaseReloadTimerFullAd != 0) {
                            L.d("LoadingActivity1", ">> TIMER Full Changed");
                            InterstitialAdTimer.getInstance().init(firebaseReloadTimerFullAd);
                            cachedReloadTimerShowFullAd(firebaseReloadTimerFullAd);
                        }

                        // Same rule for the open-ad interval: only a non-zero value differing from
                        // the cached one is applied and cached.
                        if (firebaseTimerShowAppOpenAd != getLastTimeOpenAd()
                                && firebaseTimerShowAppOpenAd != 0) {
                            L.d("LoadingActivity1", ">> TIMER Full Changed");
                            AppOpenAdsUtils.getInstance().setTimeBetween2Ad(firebaseTimerShowAppOpenAd);
                            cacheTimeShowOpenAd(firebaseTimerShowAppOpenAd);
                        }

                        if (!ExtraUtils.isBlank(navigateAdInfo)) {
                            Advertisement objAd = GsonUtils.getAdvertisement(navigateAdInfo);
                            if (objAd != null) {
                                // Only JSON that parses is cached, so a later launch can fall back
                                // to it through loadAdInfoFromCache.
                                setCacheAd(navigateAdInfo);
                                L.i("LoadingActivity1", "Firebase > Task SUCCESSFUL > objAd != NULL");
                                initLoadAd(objAd);
                                // Even with fresh config the country is looked up, which also
                                // writes the locale into the ad and recaches the JSON through
                                // setLocaleForAdManager.
                                getCurrentCountryISO(objAd);
                            } else {
                                loadAdInfoFromCache();
                            }
                        } else {
                            loadAdInfoFromCache();
                        }
                    } else {
                        L.d("LoadingActivity1", "Task UNSUCCESSFUL: ");
                        loadAdInfoFromCache();
                    }
                }
            }
        });
        // If the fetch has not completed when this runs, the cache is used and timeout blocks the
        // late result; if it has, timeout is just cleared.
        timeoutUtils.run(new Runnable() {
            @Override
            public void run() {
                if (!isCompleted) {
                    timeout = true;
                    L.d("LoadingActivity1", "TIMES OUT");
                    loadAdInfoFromCache();
                } else {
                    timeout = false;
                }
            }
        });
    }


    /***********************************************************************************************
     * SETUP AD'S APPLICATION
     ***********************************************************************************************/
    private void initLoadAd(Advertisement objAd) {
        L.i("LoadingActivity1", "initLoadAd()");
        AdCommonConfigs.getInstance().initAds(SplashActivity.this);
        AdCommonConfigs.getInstance().setAdInfo(objAd);
        AdCommonConfigs.getInstance().initAndPreloadNetwork(SplashActivity.this, null);
        // Paired with isNextActivity: if navigation already happened, the splash finishes here;
        // otherwise nextMenuActivity finishes it later.
        isInitAdDone = true;
        if (isNextActivity) {
            L.i("LoadingActivity1", "Finish when init Ad()");
            finish();
        }
    }

    /**
     * Uses the advertisement's own country list for the full-ad limit, or the built-in KeyAds list
     * when the advertisement is null or the field is blank.
     */
    private String getCountriesLimitFullAd(Advertisement objAd) {
        String listLimit;
        if (objAd != null) {
            listLimit = objAd.getListCountryFbFullLimit();
            if (ExtraUtils.isBlank(listLimit)) {
                listLimit = KeyAds.getListLimitShowFullFacebook();
            }
        } else {
            listLimit = KeyAds.getListLimitShowFullFacebook();
        }
        return listLimit;
    }

    private void setLimitCountry(String locale, Advertisement objAd) {
        String listCountries = getCountriesLimitFullAd(objAd);
        AdCommonConfigs.getInstance().setLimitCountriesShowFull(locale, listCountries);
    }

    /***********************************************************************************************
     * SETUP FOR ADS
     ***********************************************************************************************/
    private void getCurrentCountryISO(final Advertisement objAd) {
        // Applies the cached or device locale right away so limits and AdManager have a value
        // while the lookup is in flight; the response then overwrites them.
        if (objAd != null) {
            String locale = getLocaleCountryCachedWithDefault();
            setLimitCountry(locale, objAd);
            setLocaleForAdManager(locale, objAd);
        }

        L.i("LoadingActivity1", "Start get locale ...");
        getWebService().getIpApiLocale("http://ip-api.com/json").enqueue(new Callback<Country>() {
            @Override
            public void onResponse(Call<Country> call, Response<Country> response) {
                // A null body leaves the locale set before the request in place.
                Country country = response.body();
                if (country != null) {
                    L.d("LoadingActivity1", "COUNTRY CODE: " + country.getCountryCode());
                    if (objAd != null) {
                        String locale = country.getCountryCode();
                        // Only a non-blank code is cached; a blank one falls back to the cached or
                        // device value without overwriting the cache.
                        if (ExtraUtils.isBlank(locale)) {
                            locale = getLocaleCountryCachedWithDefault();
                        } else {
                            cacheLocaleCountry(locale);
                        }
                        L.d("LoadingActivity1", "start getCurrentCountryISO > LOCALE = " + locale);
                        setLimitCountry(locale, objAd);
                        setLocaleForAdManager(locale, objAd);
                    }
                }
            }

            @Override
            public void onFailure(Call<Country> call, Throwable t) {
                // On network failure the locale set before the request is applied again, with the
                // same cached or device fallback.
                L.e("LoadingActivity1", "start getCurrentCountryISO > onFailure: ");
                if (objAd != null) {
                    String locale = getLocaleCountryCachedWithDefault();
                    setLocaleForAdManager(locale, objAd);
                    setLimitCountry(locale, objAd);
                }
            }
        });
    }

    private void setLocaleForAdManager(String locale, Advertisement objAd) {
        // Prefers the advertisement AdManager already holds over the one passed in, so the locale
        // lands in the active config. The result is stored back and serialised into the cache,
        // where loadAdInfoFromCache finds its locale on the next launch.
        Advertisement advertisement = AdManager.getInstance().getAdvertisement();
        if (advertisement != null) {
            objAd = advertisement;
        }
        if (objAd != null) {
            objAd.setLocal(locale);
            AdManager.getInstance().setAdvertisement(objAd);
            setCacheAd(new Gson().toJson(objAd));
        }
    }

    /**
     * Left empty, so a back press does not close the splash screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     ***********************************************************************************************
     *                                    DATA - CACHED
     ***********************************************************************************************
     * */
    private void setCacheAd(String navigateAppJson) {
        // Holds navigate-ad JSON either straight from Remote Config or re-serialised by
        // setLocaleForAdManager with its locale set.
        SharePrefUtils.putString("CACHE_NAVIGATE_APP", navigateAppJson);
    }

    private String getCacheAd() {
        return SharePrefUtils.getString("CACHE_NAVIGATE_APP", "");
    }

    private int getLastCached() {
        // Defaults to 1 when never stored; the value is only logged in checkFirebase.
        return SharePrefUtils.getInt("RELOAD_NAVIGATE_AD", 1);
    }

    private void cachedReloadTimerShowFullAd(int minutes) {
        SharePrefUtils.putInt("RELOAD_TIMER_SHOW_FULL_AD", minutes);
    }

    private int getLastTimerCached() {
        // 15000 is the interstitial timer used until Remote Config supplies a non-zero value that
        // gets cached.
        return SharePrefUtils.getInt("RELOAD_TIMER_SHOW_FULL_AD", 15000);
    }

    private void cacheTimeShowOpenAd(int minutes) {
        SharePrefUtils.putInt("BETWEEN_SHOW_OP", minutes);
    }

    private int getLastTimeOpenAd() {
        // Falls back to AppOpenAdsUtils.TIME_BETWEEN_2AD until a remote value is cached.
        return SharePrefUtils.getInt("BETWEEN_SHOW_OP", AppOpenAdsUtils.TIME_BETWEEN_2AD);
    }

    private void cacheLocaleCountry(String locale) {
        SharePrefUtils.putString("CACHE_LOCALE_APP", locale);
    }

    private String getCacheLocaleCountryNoDefault() {
        // An empty string means no country code has been cached yet; callers test it with isBlank.
        return SharePrefUtils.getString("CACHE_LOCALE_APP", "");
    }

    //If cached is empty > fall back to the device's current country code
    private String getLocaleCountryCachedWithDefault() {
        // The device code is only the getString default, so it applies when the key was never
        // written; cacheLocaleCountry stores only non-blank codes here.
        return SharePrefUtils.getString("CACHE_LOCALE_APP", ExtraUtils.getCurrentCountryCode());
    }

}
