/*
 * Names the remote configuration keys the app reads and supplies their fallback values in a new
 * map on each call.
 */
package com.torvirex.fileexplorer.base;

import dg.admob.AppOpenAdsUtils;

import java.util.HashMap;

public class FirebaseConstants {

    public static final String KEY_TIMER_INTERSTITIAL = "FILE_EXPLORER_TIMER_SHOW_FULL";
    public static final String KEY_TIMER_OPEN_ADS = "FILE_EXPLORER_TIMER_OPEN_AD";
    public static final String KEY_CHECK_UPDATE_VERSION = "FILE_EXPLORER_CHECK_UPDATE_APP";

    public static final String KEY_NAVIGATE_APP = "FILE_EXPLORER_NAVIGATE_APP";

    public static HashMap<String, Object> getDefaultValues() {
        HashMap<String, Object> mHashMap = new HashMap<>();
        // The inline note treats 15_000 as milliseconds; the open-ads default comes from
        // AppOpenAdsUtils.
        mHashMap.put(KEY_TIMER_INTERSTITIAL, 15_000); // 15s
        mHashMap.put(KEY_TIMER_OPEN_ADS, AppOpenAdsUtils.TIME_BETWEEN_2AD);
        mHashMap.put(KEY_CHECK_UPDATE_VERSION, 1);
        mHashMap.put(KEY_NAVIGATE_APP, "");
        return mHashMap;
    }

}
