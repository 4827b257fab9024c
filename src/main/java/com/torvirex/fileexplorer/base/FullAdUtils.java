/*
 * Shows interstitial ads through the ad manager and reports the result. The first showFullAd
 * overload checks the interstitial timer and then calls the second. The second adds an 800 ms
 * loading dialog when the manager reports a Facebook interstitial. A static flag records whether
 * an ad is on screen, and setAdShowed passes every change to the registered flow listener. Every
 * caller shares the flag and the listener.
 */
package com.torvirex.fileexplorer.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.bazooka.firebasetrackerlib.FirebaseUtils;
import com.bazooka.firebasetrackerlib.TrackActions;

import lib.bazookastudio.admanager.AdManager;
import lib.bazookastudio.utils.InterstitialAdTimer;

import mylibsutil.dialog.DialogFullAD;
import mylibsutil.myinterface.AdNetworks;
import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.util.UtilLib;

public class FullAdUtils {

    private static boolean isAdShowed;

    /**
     * Every write to the flag goes through here, so the flow listener sees each change.
     */
    private static void setAdShowed(boolean isShowed){
        isAdShowed = isShowed;
        if (mFlowListener != null)
            mFlowListener.onAdShow(isShowed);
    }

    public static boolean getAdShowed(){
        return isAdShowed;
    }

    private static FlowFullAdListener mFlowListener;

    public static void setFlowListener(FlowFullAdListener mFlowListener) {
        FullAdUtils.mFlowListener = mFlowListener;
    }

    /**
     * Logs the showing activity's simple class name under cls_name_log with the interstitial
     * action.
     */
    private static void logFullAdEvent(Activity context) {
        String clsName = context.getClass().getSimpleName();
        Bundle bundle = new Bundle();
        bundle.putString("cls_name_log", clsName);
        FirebaseUtils.getInstance(context).setAction(TrackActions.INTERSTITIAL_ADS, bundle);
    }

    public static void showFullAd(Activity context, FullAdListener callbackClose){
        // When the timer is not ready, the caller gets false at once and no ad is requested.
        if (!InterstitialAdTimer.getInstance().readyShow()) {
            setAdShowed(false);
        if (callbackClose != null)
            callbackClose.onClose(false);
        return;
        }
        boolean isReadyShow = InterstitialAdTimer.getInstance().readyShow();
        if (isReadyShow) {
            setAdShowed(false);
            FullAdUtils.showFullAd(context, new OnAdsListener() {
                @Override
                public void OnLoaded(AdNetworks networks) {

                }

                @Override
                public void OnLoadFail() {

                }

                @Override
                public void OnDisplayed() {
                    setAdShowed(true);
                    logFullAdEvent(context);
                }

                @Override
                public void OnCloseAds() {
                    // The flag is read before it is reset, so this reports true only if
                    // OnDisplayed ran; swapping these two lines would always report false.
                    if (callbackClose != null)
                        callbackClose.onClose(getAdShowed());
                    setAdShowed(false);
                }
            });
        }
        else {
            setAdShowed(false);
            if (callbackClose != null) callbackClose.onClose(false);
        }
    }

    public static void showFullAd(Activity context, OnAdsListener adsListener){
        // For a Facebook interstitial a loading dialog shows for 800 ms, then the delayed handler
        // dismisses it and shows the ad; other networks show at once.
        if (AdManager.getInstance().isShowInterstitialFacebook()) {
            AlertDialog dialog = DialogFullAD.showLoadingDialog(context);
            UtilLib.getInstance().handlerDelay(new IHandler() {
                @Override
                public void doWork() {
                    DialogFullAD.dismissDialog(context, dialog);
                    AdManager.getInstance().showInterstitialAd(context, adsListener);
                }
            }, 800);
        } else {
            AdManager.getInstance().showInterstitialAd(context, adsListener);
        }
    }
}
