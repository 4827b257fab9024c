/*
 * Loads Facebook native ads and binds them into a container the caller supplies. One shared
 * instance holds a NativeAdsManager stack, preloaded by loadFacebookStack. reloadAds serves the
 * next ad from that stack once it has loaded. Otherwise it requests a single NativeAd, starts a
 * stack preload if none exists and arms a 5-second timeout check. Both paths inflate or reuse an
 * ad view and pass it to fillData through UtilLib.handlerDoWork, which sets the text, media,
 * options icon and click registration. Ads requested under a key are kept in a map so destroy(key)
 * can release them.
 */
package dg.facebook;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bazooka.firebasetrackerlib.FirebaseUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.IHandler;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.UtilLib;

/**
 * Shared holder of the ad stack, the keyed ads and the timeout state, reached through getInstance.
 */
public class FacebookAdvanced {
    /**
     * Null until the first getInstance call, and null again after clear().
     */
    private static FacebookAdvanced facebookAdvanced;
    /**
     * Ads stored under the caller's keyName. A second put with the same key replaces the entry, so
     * destroy only reaches the latest ad stored for that key.
     */
    private HashMap<String, NativeAd> nativeAdHashMap = new HashMap<>();
    private boolean isTimeOut;
    /**
     * Keeps at most one timeout check pending. It goes back to false only when a check finds an ad
     * already loaded.
     */
    private boolean isStartCheckTimeOut = false;
    /**
     * Set by the stack's onAdsLoaded and cleared by its onAdError. reloadAds reads it to decide
     * whether to serve from the stack.
     */
    private boolean isLoadFirst = false;
    /**
     * Number of ads requested for the stack. reloadAds reuses the last value given when it starts
     * a preload itself; the default is 2.
     */
    private int mNumRequests = 2;
    private OnFacebookTimeOutListener onFacebookTimeOutListener;
    /**
     * Null until loadFacebookStack runs. It is reset to null on a stack error so the next
     * reloadAds starts a new preload.
     */
    private NativeAdsManager nativeAdsManager;


    /**
     * Private, so instances come only from getInstance.
     */
    private FacebookAdvanced() {
        nativeAdHashMap = new HashMap<>();
        isStartCheckTimeOut = false;
        onFacebookTimeOutListener = null;
    }

    /**
     * Creates the instance lazily on the first call.
     */
    public static FacebookAdvanced getInstance() {
        if (facebookAdvanced == null) {
            facebookAdvanced = new FacebookAdvanced();
            L.i("FacebookAdvanced", "Create new FacebookAdvanced");
        }
        return facebookAdvanced;
    }

    /**
     * Drops the shared reference, so the next getInstance builds an instance with an empty map and
     * no stack. Ads still held by the old instance are not destroyed here.
     */
    public static void clear(){
        facebookAdvanced = null;
    }

    /**
     * Same as the four-argument form, with no load listener.
     */
    public void loadFacebookStack(Activity activity, String placementId, int numRequests) {
        loadFacebookStack(activity,placementId,numRequests,null);
    }

    /**
     * Returns without calling the listener when the activity is null or there is no network. In
     * that case the previous manager and mNumRequests stay as they were. Each accepted call
     * replaces nativeAdsManager with a new one.
     */
    public void loadFacebookStack(Activity activity, String placementId, int numRequests, OnFacebookStackLoadListener listener) {

        if (activity == null || !UtilLib.getInstance().haveNetworkConnection(activity))
            return;
        mNumRequests = numRequests;
        L.d("FacebookAdvanced", ">>> STARTING > loadFacebookStack :" + placementId + " > Index: "+numRequests);
        nativeAdsManager = new NativeAdsManager(activity, placementId, mNumRequests);
        nativeAdsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);

        nativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // Marks the stack ready so reloadAds takes the stack path.
                isLoadFirst = true;
                if(listener!=null)
                listener.onLoaded();
                L.d("FacebookAdvanced", ">>> loadFacebookStack : onAdsLoaded ");

            }

            @Override
            public void onAdError(AdError adError) {
                isLoadFirst = false;
                // Clearing the manager makes the next reloadAds call start a fresh preload.
                nativeAdsManager = null;
                if(listener!=null)
                listener.onFailed();
                L.d("FacebookAdvanced", ">>> loadFacebookStack : onAdError ");

            }
        });
    }

    public void setAllowNativeBanner(boolean allowNativeBanner) {

    }

    /**
     * Shows one ad in layoutContainer. If adViewFacebook is null, a layout is inflated by size. A
     * null or empty keyName means the ad is not stored for later destroy.
     */
    public void reloadAds(final Activity activity, final String unitId, final LinearLayout layoutContainer, final RelativeLayout adViewFacebook, final AdSizeAdvanced adSizeAdvanced, final OnFacebookAdvancedListener onFacebookAdvancedListener, final FacebookAdvancedOptions options, final String keyName) {
        L.d("FacebookAdvanced", "call reloadAds() METHOD: > " + System.currentTimeMillis());

        // The stack path needs the loaded flag, a manager and at least one unique ad. A count of
        // zero falls through to a direct single-ad request.
        if (isLoadFirst && nativeAdsManager != null && nativeAdsManager.getUniqueNativeAdCount() != 0) {
            L.i("FacebookAdvanced", ">>> FACEBOOK LOAD FIRST <<< ");
            // Takes the next ad from the preloaded stack; no network request is made on this path.
            final NativeAd nativeAd = nativeAdsManager.nextNativeAd();
            UtilLib.getInstance().handlerDoWork(new IHandler() {
                @Override
                public void doWork() {

                    // Skips filling when the activity is gone or finishing.
                    if (activity != null && !activity.isFinishing()) {
                        L.i("FacebookAdvanced", "FB LOAD FIRST > fill & show Ads " + System.currentTimeMillis());

                        LayoutInflater inflater = LayoutInflater.from(activity);
                        // HEIGHT_300DP inflates the 300dp layout and every other size uses the
                        // native layout. A supplied adViewFacebook is used as it is in both
                        // branches.
                        if (adSizeAdvanced == AdSizeAdvanced.HEIGHT_300DP) {

                            RelativeLayout adView = (adViewFacebook == null) ? (RelativeLayout) inflater.inflate(R.layout.facebook_advanced_layout_300dp, layoutContainer, false) : adViewFacebook;

                            // Exceptions from fillData, such as a missing view id, are logged to
                            // crash reporting under the activity's simple name instead of
                            // propagating.
                            try {
                                fillData(activity, nativeAd, adSizeAdvanced, adView, layoutContainer, options);
                            } catch (Exception e) {

                                e.printStackTrace();
                                FirebaseUtils.logCrash(activity != null ? activity.getClass().getSimpleName() : "Activity: ", e.getMessage());
                            }
                        } else {
                            RelativeLayout adView = (adViewFacebook == null) ? (RelativeLayout) inflater.inflate(R.layout.facebook_advanced_layout_native, layoutContainer, false) : adViewFacebook;
                            try {
                                fillData(activity, nativeAd, adSizeAdvanced, adView, layoutContainer, options);
                            } catch (Exception e) {

                                e.printStackTrace();
                                FirebaseUtils.logCrash(activity != null ? activity.getClass().getSimpleName() : "Activity: ", e.getMessage());
                            }
                        }

                    }
                }
            });
            // On the stack path, success is reported at once, since the ad is already loaded.
            if (onFacebookAdvancedListener != null)
                onFacebookAdvancedListener.OnAdLoaded();

            // add data
            if (keyName != null && keyName.length() > 0)
                nativeAdHashMap.put(keyName, nativeAd);

            // Stack-served ads skip the single request, the preload and the timeout check below.
            return;
        }

        // Fallback path: one ad is requested directly for unitId.
        final NativeAd nativeAd = new NativeAd(activity, unitId);
        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
                L.i("FacebookAdvanced", ">> onMediaDownloaded");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                String msg = adError.getErrorMessage();
                // The failure goes to the listener with the SDK's message; no retry happens here.
                L.e("FacebookAdvanced", "reloadAds onError = " + msg + ";errorCode = " + adError.getErrorCode());
                if (onFacebookAdvancedListener != null)
                    onFacebookAdvancedListener.OnAdLoadFail(msg);
            }

            @Override
            public void onAdLoaded(final Ad ad) {
                // Native ad is loaded and ready to be displayed
                L.i("FacebookAdvanced", "onAdLoaded");
                UtilLib.getInstance().handlerDoWork(new IHandler() {
                    @Override
                    public void doWork() {

                        // The identity check makes sure the callback refers to the ad this call
                        // requested before filling the view.
                        if (activity != null && !activity.isFinishing() && ad == nativeAd) {
                            L.d("FacebookAdvanced", "onAdLoaded > fill & show Ads " + System.currentTimeMillis());

                            LayoutInflater inflater = LayoutInflater.from(activity);
                            if (adSizeAdvanced == AdSizeAdvanced.HEIGHT_300DP) {

                                RelativeLayout adView = (adViewFacebook == null) ? (RelativeLayout) inflater.inflate(R.layout.facebook_advanced_layout_300dp, layoutContainer, false) : adViewFacebook;

                                try {
                                    fillData(activity, nativeAd, adSizeAdvanced, adView, layoutContainer, options);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseUtils.logCrash(activity != null ? activity.getClass().getSimpleName() : "Activity: ", e.getMessage());
                                }
                            } else {
                                RelativeLayout adView = (adViewFacebook == null) ? (RelativeLayout) inflater.inflate(R.layout.facebook_advanced_layout_native, layoutContainer, false) : adViewFacebook;
                                try {
                                    fillData(activity, nativeAd, adSizeAdvanced, adView, layoutContainer, options);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseUtils.logCrash(activity != null ? activity.getClass().getSimpleName() : "Activity: ", e.getMessage());
                                }
                            }

                        }

                    }
                });

                // Reported even when the activity was finishing and nothing was filled.
                if (onFacebookAdvancedListener != null)
                    onFacebookAdvancedListener.OnAdLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).build());

        // The ad is stored at request time, before it loads, so destroy(keyName) can release a
        // still-pending request.
        if (keyName != null && keyName.length() > 0) {
            nativeAdHashMap.put(keyName, nativeAd);
            L.d("FacebookAdvanced", "Add keyManager = " + keyName + " nativeAdHashMap.size = " + nativeAdHashMap.size());
        }

        // preload the ad stack for the next requests
        if (nativeAdsManager == null) {
            // Preloads using unitId as the placement and the last mNumRequests, with no listener.
            // If this preload fails, the manager returns to null and a later call tries again.
            loadFacebookStack(activity, unitId, mNumRequests);
        }

        // start check time out
        if (!isStartCheckTimeOut) {
            // Only one check runs across calls. It watches the nativeAd of the call that armed it,
            // not of later calls.
            isStartCheckTimeOut = true;
            UtilLib.getInstance().runOnUiMessageDelay(new IHandler() {
                @Override
                public void doWork() {
                    // After 5000 ms, a loaded single ad or a loaded stack clears the guard so a
                    // later call can arm a new check. Otherwise the timeout listener fires and the
                    // guard stays true, so this instance arms no further checks.
                    if (nativeAd.isAdLoaded() || isLoadFirst) {
                        isStartCheckTimeOut = false;
                    } else {
                        isTimeOut = true;
                        if (onFacebookTimeOutListener != null) {
                            onFacebookTimeOutListener.OnTimeOut();
                        }
                        L.e("FacebookAdvanced", "Facebook time out");
                    }
                }
            }, 5000L);
        }
    }

    /**
     * Binds the ad into the view and places it in the container. The layout must contain the
     * title, social context, body, call-to-action and sponsored-label ids; otherwise a
     * NullPointerException reaches the caller's catch.
     */
    private void fillData(Activity activity, NativeAd nativeAd, AdSizeAdvanced adSizeAdvanced, RelativeLayout adViewFacebook, LinearLayout layoutContainer, FacebookAdvancedOptions options) throws NullPointerException {

        // With no view there is nothing to bind.
        if (adViewFacebook == null)
            return;

        // Releases any earlier view registration of this ad before it is registered again below.
        nativeAd.unregisterView();

        // The container holds only this ad view afterwards.
        layoutContainer.removeAllViews();

        // addView throws IllegalStateException when the view still has a parent, for example a
        // reused adViewFacebook. The view is then detached and added again; with no parent found
        // it is left out.
        try {
            layoutContainer.addView(adViewFacebook);
        } catch (IllegalStateException e) {
            ViewParent parent = adViewFacebook.getParent();
            if (parent != null) {
                L.d("FacebookAdvanced", "FACEBOOK: Fill Data: has Parent ");
                ((ViewGroup) parent).removeView(adViewFacebook);
                layoutContainer.addView(adViewFacebook);
            }
        }

        // Add the AdOptionsView
        if (adViewFacebook.findViewById(R.id.ad_choices_container) != null) {
            LinearLayout adChoicesContainer = adViewFacebook.findViewById(R.id.ad_choices_container);
            NativeAdLayout nativeAdLayout = adViewFacebook.findViewById(R.id.native_ad_container);

            AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
            adOptionsView.setSingleIcon(true);
            adOptionsView.setIconColor(ExtraUtils.getColor(activity, R.color.color_text_sponsored_facebook));
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adViewFacebook.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adViewFacebook.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adViewFacebook.findViewById(R.id.native_ad_media);
        // Layouts without a media view get one built at 140 dp and given the expected id, so later
        // lookups find it. It goes into linear_root_media if that exists, else onto the root view.
        if (nativeAdMedia == null) {
            L.d("FacebookAdvanced", ">>>>>> nativeAdMedia is NULL");
            nativeAdMedia = new MediaView(activity);
            int heightPx = (int) ExtraUtils.convertDpToPixel(140f, activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, heightPx);
            nativeAdMedia.setLayoutParams(params);
            nativeAdMedia.setId(R.id.native_ad_media);
            nativeAdMedia.setGravity(Gravity.CENTER);

            if (adViewFacebook.findViewById(R.id.linear_root_media) != null) {
                LinearLayout rootMedia = adViewFacebook.findViewById(R.id.linear_root_media);
                rootMedia.removeAllViews();
                rootMedia.addView(nativeAdMedia);
            } else {
                adViewFacebook.addView(nativeAdMedia);
            }

        }
        // default media height
        int heightPx = (int) ExtraUtils.convertDpToPixel(140f, activity);
        // The height is set for both found and created media views, overriding whatever the layout
        // declared.
        nativeAdMedia.getLayoutParams().height = heightPx;
        nativeAdMedia.setVisibility(View.VISIBLE);

        TextView nativeAdSocialContext = adViewFacebook.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adViewFacebook.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adViewFacebook.findViewById(R.id.native_ad_call_to_action);
        TextView sponsoredLabel = adViewFacebook.findViewById(R.id.sponsored_label);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button is registered as clickable.
        clickableViews.add(nativeAdCallToAction);

        // Register the CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adViewFacebook,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
        L.d("FacebookAdvanced", "Fill Data: DONE");
    }

    /**
     * An unknown key is a no-op. Otherwise the entry is removed, then the ad's view binding is
     * released and the ad is destroyed. The shared stack is not touched.
     */
    public void destroy(String keyManager) {
        final NativeAdBase nativeAd = nativeAdHashMap.get(keyManager);
        if (nativeAd != null) {
            nativeAdHashMap.remove(keyManager);
            nativeAd.unregisterView();
            nativeAd.destroy();
            L.i("FacebookAdvanced", "destroy keyManager = " + keyManager + " \t nativeAdHashMap.size = " + nativeAdHashMap.size());
        }
    }

    /**
     * Replaces any earlier listener; null stops timeout notifications.
     */
    public void setOnFacebookTimeOutListener(OnFacebookTimeOutListener onFacebookTimeOutListener) {
        this.onFacebookTimeOutListener = onFacebookTimeOutListener;
    }
}
