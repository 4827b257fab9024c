/*
 * Holds the app's AdMob and Facebook IDs as static fields filled from string resources, and builds
 * the fallback advertisement settings from them. init must run before getDefaultAdvertisement or
 * AdCommonConfigs.setupKeyAds reads the fields; before that the fields keep their initial values.
 * The fields are public and writable, so code outside this class can change them after init.
 */
package com.torvirex.fileexplorer.base;

import android.content.Context;

import com.torvirex.file.explorer.R;
import com.bazooka.networklibs.core.model.Advertisement;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.SharePrefUtils;

public class KeyAds {

    public static void init(Context context){

        ID_ADMOB = context.getString(R.string.admob_ad_app_id);
        KEY_ADMOB_BANNER = context.getString(R.string.id_admob_banner);
        KEY_ADMOB_FULL_BANNER = context.getString(R.string.id_admob_full);
        KEY_ADMOB_ADVANCED = context.getString(R.string.id_admob_native);
        KEY_ADMOB_REWARDED = context.getString(R.string.id_admob_rewarded);
        KEY_ADMOB_APP_OPEN = context.getString(R.string.id_admob_app_open);

        KEY_FACEBOOK_BANNER = context.getString(R.string.id_facebook_banner);
        KEY_FACEBOOK_ADVANCED = context.getString(R.string.id_facebook_native);
        KEY_FACEBOOK_FULL = context.getString(R.string.id_facebook_full);
        KEY_FACEBOOK_REWARDED = context.getString(R.string.id_facebook_rewarded);
        KEY_FACEBOOK_NATIVE_BANNER = context.getString(R.string.id_facebook_banner_native);
    }

    /**
     * The default uses AdMob only with Facebook off, so initAndPreloadNetwork preloads AdMob. Its
     * Facebook IDs equal the KeyAds fields, so setKeyChanges finds no change for them.
     */
    public static Advertisement getDefaultAdvertisement(){
        Advertisement advertisement = new Advertisement();

        advertisement.setAdMob(true);
        advertisement.setFacebook(false);
        advertisement.setTypeAdFirst(false);

        advertisement.setFbAdsBanner(KEY_FACEBOOK_BANNER);
        advertisement.setFbAdsNative(KEY_FACEBOOK_ADVANCED);
        advertisement.setFbAdsFull(KEY_FACEBOOK_FULL);
        advertisement.setFbAdsRewarded(KEY_FACEBOOK_REWARDED);
        advertisement.setFbAdsNativeBanner(KEY_FACEBOOK_NATIVE_BANNER);

        advertisement.setListCountryFacebookTarget("");
        advertisement.setListCountryFbFullLimit(KeyAds.getListLimitShowFullFacebook());
        advertisement.setLocal(KeyAds.getLocaleCountryCached());

        return advertisement;
    }

    /**
     * Returns the locale cached under CACHE_LOCALE_APP, or ExtraUtils.getCurrentCountryCode() as
     * the fallback, which is computed on every call even when a cached value exists.
     */
    public static String getLocaleCountryCached() {
        String cacheLocaleCountry = SharePrefUtils.getString("CACHE_LOCALE_APP", ExtraUtils.getCurrentCountryCode());
        return cacheLocaleCountry;
    }

    ////////////////////// KEY Advertisement
    public static String ID_ADMOB = "";
    public static String KEY_ADMOB_BANNER = "";
    public static String KEY_ADMOB_FULL_BANNER = "";
    public static String KEY_ADMOB_ADVANCED = "";
    public static String KEY_ADMOB_REWARDED = "";
    public static String KEY_ADMOB_APP_OPEN = "";

    public static String KEY_FACEBOOK_BANNER = "";
    public static String KEY_FACEBOOK_ADVANCED = "";
    public static String KEY_FACEBOOK_FULL = "";
    public static String KEY_FACEBOOK_REWARDED = "";
    public static String KEY_FACEBOOK_NATIVE_BANNER = "";
    /**
     * Returns an empty string, so the default advertisement carries no list of countries that
     * limit Facebook full-screen ads.
     */
    public static String getListLimitShowFullFacebook() {
        return "";
    }
}
