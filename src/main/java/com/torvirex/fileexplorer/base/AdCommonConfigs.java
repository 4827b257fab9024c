/*
 * Sets up the ad manager singleton: it picks AdMob and Facebook unit IDs, applies the display
 * switches, starts AdMob, and merges ad settings that arrive at runtime. The calls are meant to
 * run in order. initAds loads resource keys through KeyAds and stores a key parameter. setAdInfo
 * stores an advertisement, may override Facebook IDs and caches the parameters in shared
 * preferences. initAndPreloadNetwork then reads the stored advertisement to choose which network's
 * ad stack to preload. State lives in the AdManager singleton and shared preferences; this class
 * keeps only its own instance.
 */
package com.torvirex.fileexplorer.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bazooka.networklibs.core.model.Advertisement;
import com.bazooka.networklibs.utils.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import dg.admob.AdMobAdConfig;
import dg.facebook.OnFacebookStackLoadListener;

import lib.bazookastudio.admanager.AdManager;
import lib.bazookastudio.admanager.KeyAdMobParameter;
import lib.bazookastudio.admanager.KeyAdParameter;
import lib.bazookastudio.admanager.KeyFacebookParameter;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;

public class AdCommonConfigs {

    private static AdCommonConfigs mSelf;

    public static AdCommonConfigs getInstance() {
        if (mSelf == null)
            mSelf = new AdCommonConfigs();
        return mSelf;
    }

    // KEY advertisement
    private KeyAdParameter setupKeyAds() {
        // Builds the key parameter from the current test flag. In test mode it uses fixed test
        // unit IDs; otherwise it copies the values KeyAds loaded from resources, so KeyAds.init
        // must run first.
        KeyAdMobParameter adMobParameter = new KeyAdMobParameter();
        if (AdManager.getInstance().isTestAd()) {
            // admob
            adMobParameter.setKEY_ADMOB_BANNER("ca-app-pub-3940256099942544/6300978111");
            adMobParameter.setKEY_ADMOB_FULL("ca-app-pub-3940256099942544/1033173712");
            adMobParameter.setKEY_ADMOB_ADVANCED("ca-app-pub-3940256099942544/2247696110");
            adMobParameter.setKEY_ADMOB_REWARD("ca-app-pub-3940256099942544/5224354917");
            adMobParameter.setKEY_ADMOB_OPEN_ADS("ca-app-pub-3940256099942544/3419835294");

        }
        else {
            // admob
            adMobParameter.setKEY_ADMOB_BANNER(KeyAds.KEY_ADMOB_BANNER);
            adMobParameter.setKEY_ADMOB_FULL(KeyAds.KEY_ADMOB_FULL_BANNER);
            adMobParameter.setKEY_ADMOB_ADVANCED(KeyAds.KEY_ADMOB_ADVANCED);
            adMobParameter.setKEY_ADMOB_REWARD(KeyAds.KEY_ADMOB_REWARDED);
            adMobParameter.setKEY_ADMOB_OPEN_ADS(KeyAds.KEY_ADMOB_APP_OPEN);
        }

        //facebook
        KeyFacebookParameter facebookParameter = new KeyFacebookParameter();
        // The Facebook block reads the test flag again, so within one call both networks follow
        // the same mode.
        if (AdManager.getInstance().isTestAd()) {
            facebookParameter.setKEY_FACEBOOK_BANNER("YOUR_PLACEMENT_ID");
            facebookParameter.setKEY_FACEBOOK_FULL("YOUR_PLACEMENT_ID");
            facebookParameter.setKEY_FACEBOOK_ADVANCED("YOUR_PLACEMENT_ID");
            facebookParameter.setKEY_FACEBOOK_REWARD("YOUR_PLACEMENT_ID");
            facebookParameter.setKEY_FACEBOOK_BANNER_NATIVE("YOUR_PLACEMENT_ID");
        }
        else {
            facebookParameter.setKEY_FACEBOOK_BANNER(KeyAds.KEY_FACEBOOK_BANNER);
            facebookParameter.setKEY_FACEBOOK_FULL(KeyAds.KEY_FACEBOOK_FULL);
            facebookParameter.setKEY_FACEBOOK_ADVANCED(KeyAds.KEY_FACEBOOK_ADVANCED);
            facebookParameter.setKEY_FACEBOOK_REWARD(KeyAds.KEY_FACEBOOK_REWARDED);
            facebookParameter.setKEY_FACEBOOK_BANNER_NATIVE(KeyAds.KEY_FACEBOOK_NATIVE_BANNER);
        }

        return new KeyAdParameter(adMobParameter, facebookParameter);
    }

    /**
     * Only forwards the flag and does not rebuild the stored key parameter, so calling it after
     * initAds keeps the IDs chosen under the old flag.
     */
    public void setTestAd(boolean testAd){
        AdManager.getInstance().setTestAd(testAd);
    }

    public void initAds(Activity context){
        L.i("AdCommonConfigs", "initAds");
        //init KEY advertisement
        KeyAds.init(context);

        // test advertisement
        AdManager.getInstance().setTestAd(false);
        AdManager.getInstance().setEnableShowAllAd(true);
        AdManager.getInstance().setAllowNativeBanner(false);
        // Because setTestAd(false) runs just above, setupKeyAds here takes the resource keys that
        // KeyAds.init loaded earlier.
        AdManager.getInstance().setKeyAdParameter(setupKeyAds());

        // config ads
        AdManager.getInstance().setShowFull(true);
        AdManager.getInstance().setShowAdvanced(true);
        AdManager.getInstance().setShowBanner(true);

        // Restricts the manager to AdMob after the show switches are set; initAdMob then starts
        // the SDK with the app ID that matches the test flag.
        AdManager.getInstance().onlyAdMob();

        initAdMob(context);
    }

    public void setAdInfo(Advertisement ads) {
        L.i("AdCommonConfigs", "setAdInfo");
        // With no server data it falls back to the cached navigate-app JSON. If that is blank,
        // fails to parse or parses to null, it uses the KeyAds defaults. A non-null argument is
        // used as is.
        if (ads == null) {
            ads = KeyAds.getDefaultAdvertisement();
            String cacheNavigateApp = getCacheAd();
            if (!ExtraUtils.isBlank(cacheNavigateApp)) {
                try{
                    Advertisement advertisement = GsonUtils.getAdvertisement(cacheNavigateApp);
                    ads = advertisement != null ? advertisement : ads;
                }
                catch (JsonParseException e){
                    e.printStackTrace();
                }
            }
        }
        AdManager.getInstance().setAdvertisement(ads);

        setKeyChanges(ads);
    }

    private String getCacheAd(){
        return SharePrefUtils.getString("CACHE_NAVIGATE_APP", "");
    }

    public void initAndPreloadNetwork(Activity activity, OnFacebookStackLoadListener fbStackListener){
        // With both networks on, typeAdFirst true picks Facebook and false picks AdMob. Facebook
        // alone picks Facebook, and any other flag combination picks AdMob. With no stored
        // advertisement it picks Facebook. With the KeyAds default (AdMob on, Facebook off) this
        // preloads AdMob.
        if (isRemoveAd(activity))
            return;
        L.i("AdCommonConfigs", "initAndPreloadNetwork > isRemoveAd False");
        Advertisement advertisement = AdManager.getInstance().getAdvertisement();
        if (advertisement != null){
            if (advertisement.isAdMob() && advertisement.isFacebook()){
                if (advertisement.isTypeAdFirst())
                    preloadFacebook(activity, fbStackListener);
                else preloadAdmob(activity);
            }
            else if (advertisement.isFacebook()) preloadFacebook(activity, fbStackListener);
            else preloadAdmob(activity);
        }
        else preloadFacebook(activity, fbStackListener);
    }

    // INIT
    private void initAdMob(Activity activity) {
        if (activity != null) {
            if (AdManager.getInstance().isTestAd())
                AdMobAdConfig.initAdMob(activity, "ca-app-pub-3940256099942544~3347511713");
            else AdMobAdConfig.initAdMob(activity, KeyAds.ID_ADMOB);
        }
    }

    private void setKeyChanges(Advertisement ads){
        // Skipped in test mode, so server values never replace the test unit IDs.
        if (ads == null || AdManager.getInstance().isTestAd())
            return;

        KeyAdParameter keyAdParameter = AdManager.getInstance().getKeyAdParameter();
        // Rebuilds the parameter if it is missing, for example when setAdInfo runs before initAds.
        if (keyAdParameter == null) {
            L.i("AdCommonConfigs","setKeyChanges > KeyAdParameter: NULL");
            keyAdParameter = setupKeyAds();
            AdManager.getInstance().setKeyAdParameter(keyAdParameter);
        }

        KeyFacebookParameter keyFacebookParameter = keyAdParameter.getKeyFacebookParameter();
        // Remote Facebook IDs are compared with the KeyAds resource values, not with the stored
        // ones. Example: resource banner A and remote B gives true, so the banner becomes B; a
        // blank remote or A leaves it unchanged. AdMob keys are not touched.
        boolean isFbAdsBannerChanged = isAdsChanged(ads.getFbAdsBanner(), KeyAds.KEY_FACEBOOK_BANNER);
        boolean isFbAdsFullChanged = isAdsChanged(ads.getFbAdsFull(), KeyAds.KEY_FACEBOOK_FULL);
        boolean isFbAdsAdvancedChanged = isAdsChanged(ads.getFbAdsNative(), KeyAds.KEY_FACEBOOK_ADVANCED);
        boolean isFbAdsRewardChanged = isAdsChanged(ads.getFbAdsRewarded(), KeyAds.KEY_FACEBOOK_REWARDED);
        boolean isFbAdsNativeBannerChanged = isAdsChanged(ads.getFbAdsNativeBanner(), KeyAds.KEY_FACEBOOK_NATIVE_BANNER);

        if (isFbAdsBannerChanged)
            keyFacebookParameter.setKEY_FACEBOOK_BANNER(ads.getFbAdsBanner());
        if (isFbAdsFullChanged)
            keyFacebookParameter.setKEY_FACEBOOK_FULL(ads.getFbAdsFull());
        if (isFbAdsAdvancedChanged)
            keyFacebookParameter.setKEY_FACEBOOK_ADVANCED(ads.getFbAdsNative());
        if (isFbAdsRewardChanged)
            keyFacebookParameter.setKEY_FACEBOOK_REWARD(ads.getFbAdsRewarded());
        if (isFbAdsNativeBannerChanged)
            keyFacebookParameter.setKEY_FACEBOOK_BANNER_NATIVE(ads.getFbAdsNativeBanner());

        boolean isAdChanged = isFbAdsBannerChanged || isFbAdsFullChanged
                || isFbAdsAdvancedChanged || isFbAdsRewardChanged || isFbAdsNativeBannerChanged;

        L.i("AdCommonConfigs", "isAdChanged: " + isAdChanged);

        if (isAdChanged){
            // On any change a new KeyAdParameter wraps the updated Facebook set and is stored; in
            // both branches the parameters are cached as JSON under CACHE_AD_PARAMETERS.
            KeyAdParameter parameter = new KeyAdParameter(keyAdParameter.getKeyAdMobParameter(), keyFacebookParameter);
            AdManager.getInstance().setKeyAdParameter(parameter);
            cacheAdParams(parameter);
        }
        else cacheAdParams(keyAdParameter);
    }

    public void initInterstitialAd(Activity context){
        if (context != null){
            AdManager.getInstance().initInterstitialAd(context);
        }
    }

    /**
     * True only when the remote value is non-blank and differs from the local one, so a blank
     * remote value never counts as a change.
     */
    private boolean isAdsChanged(String remoteKey, String localKey){
        if (!ExtraUtils.isBlank(remoteKey) && !remoteKey.equals(localKey)){
            return true;
        }
        return false;
    }

    private void preloadAdmob(Activity activity){
        if (!isRemoveAd(activity)) {
            L.i("AdCommonConfigs", "start > preloadAdmob");
            AdManager.getInstance().loadingAdmobAdStack(activity, 2);
        }
    }

    private void preloadFacebook(Activity activity, OnFacebookStackLoadListener fbStackListener){
        if (!isRemoveAd(activity)) {
            L.i("AdCommonConfigs", "start > preloadFacebook");
            AdManager.getInstance().loadingFacebookAdStack(activity, 2, fbStackListener);
        }
    }

    private void cacheAdParams(KeyAdParameter params){
        if (params != null){
            // A null parameter writes nothing, so any earlier cache entry stays.
            String jsonString = new Gson().toJson(params);
            SharePrefUtils.putString("CACHE_AD_PARAMETERS", jsonString);
        }
    }

    public boolean isKeyAdParamsNotValid() {
        // True if the stored parameter or either network's sub-parameter is null; the IDs inside
        // are not checked, so blank IDs still count as valid.
        KeyAdParameter keyAdParameter = AdManager.getInstance().getKeyAdParameter();
        if (keyAdParameter == null || keyAdParameter.getKeyAdMobParameter() == null
                || keyAdParameter.getKeyFacebookParameter() == null)
            return true;
        return false;
    }

    public void setOnlyShowFullAdAdmob(boolean isOnlyShowFullAdAdmob){
    }

    public void setLimitCountriesShowFull(String currentCountry, String listCountry){
        L.i("AdCommonConfigs", "Current Country: " + currentCountry
                + "; listCountry: " + listCountry);
        // A blank list passes false. Otherwise the list is split on commas and each entry must
        // match exactly, case-sensitive and untrimmed. Current US against VN,US gives true, but
        // against VN, US gives false because that entry is " US".
        if (ExtraUtils.isBlank(listCountry))
            setOnlyShowFullAdAdmob(false);
        else {
            boolean isContainCountry = isContainCountry(currentCountry, getListCountry(listCountry));
            setOnlyShowFullAdAdmob(isContainCountry);
        }
    }

    private boolean isContainCountry(String country, String[] listCountry){
        // A blank country, or the null that getListCountry returns for empty input, yields false.
        if (!ExtraUtils.isBlank(country) && listCountry != null && listCountry.length > 0){
            for (String s : listCountry)
                if (s.equals(country))
                    return true;
        }
        return false;
    }

    private String[] getListCountry(String s) {
        if (!TextUtils.isEmpty(s)) {
            return s.split(",");
        }
        return null;
    }


    private boolean isRemoveAd(Context context) {
        return false;
    }
}
