// Replacement for the tracker library's Firebase front (the library is not served): tracking
// only logs; the remote config is the local replacement in com.google.firebase.remoteconfig.
package com.bazooka.firebasetrackerlib;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Map;

public class FirebaseUtils {
    private static final String TAG = "FirebaseUtils";
    private static FirebaseUtils instance;
    private final Context context;

    private FirebaseUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FirebaseUtils getInstance(Context context) {
        if (instance == null) instance = new FirebaseUtils(context);
        return instance;
    }

    public void setAction(TrackActions action, Bundle bundle) {
        Log.i(TAG, "track " + action + " " + bundle);
    }

    public static void logCrash(String where, String message) {
        Log.e(TAG, "crash in " + where + ": " + message);
    }

    public FirebaseRemoteConfig getRemoteConfig(boolean developerMode, Map<String, Object> defaults) {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance(context);
        config.setDefaultsAsync(defaults);
        return config;
    }
}
