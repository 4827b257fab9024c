/*
 * The app-wide value is stored as a string and parsed, while a per-folder value is stored as an
 * int under "sortby_" plus the path. For example, sortby "2" with no saved key for a folder
 * returns 2, and a non-numeric sortby throws NumberFormatException.
 */
package com.torvirex.fileexplorer.database;

import android.content.Context;

import androidx.preference.PreferenceManager;

/** The sort order for a folder: the one saved for it, else the app-wide "sortby" preference. */
public class SortHandler {
    public static final int SORT_NAME_ASC = 0;

    public static int getSortType(Context context, String path) {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int global = Integer.parseInt(prefs.getString("sortby", String.valueOf(SORT_NAME_ASC)));
        return path == null ? global : prefs.getInt("sortby_" + path, global);
    }
}
