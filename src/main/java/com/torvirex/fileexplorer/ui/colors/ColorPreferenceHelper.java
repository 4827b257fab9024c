package com.torvirex.fileexplorer.ui.colors;

import android.content.SharedPreferences;

/** The user's colour choices, kept in the default preferences. */
public class ColorPreferenceHelper {
    private final SharedPreferences prefs;

    public ColorPreferenceHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
