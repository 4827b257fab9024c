/*
 * Wraps the default SharedPreferences so callers get the theme as an AppTheme. The stored int is
 * its ordinal, read fresh on every call, with LIGHT as the default.
 */
package com.torvirex.fileexplorer.ui.provider;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.torvirex.fileexplorer.ui.colors.ColorPreferenceHelper;
import com.torvirex.fileexplorer.ui.theme.AppTheme;

/** Reads the theme and colour preferences for screens, dialogs and adapters. */
public class UtilitiesProvider {
    public static final String PREFERENCE_THEME = "theme";
    private final SharedPreferences prefs;

    public UtilitiesProvider(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public AppTheme getAppTheme() {
        return AppTheme.getTheme(prefs.getInt(PREFERENCE_THEME, AppTheme.LIGHT.ordinal()));
    }

    public ColorPreferenceHelper getColorPreference() {
        // Returns a new, empty helper on every call.
        return new ColorPreferenceHelper();
    }
}
