/*
 * Writes every message at error level to the Android log under the caller's tag.
 */
package com.torvirex.fileexplorer;

import android.util.Log;

public final class LogHelper {

    public static final void logOnProductionOrCrash(String tag, String msg) {
        Log.e(tag, msg);
    }

}
