/*
 * Adds the default shared preferences on top of BasicActivity, loading them in onCreate after the
 * parent's ad setup. Boolean settings are read with a fixed default chosen per key.
 */
package com.torvirex.fileexplorer.ui.activities.superclasses;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

/**
 * A superclass activity with access to the default shared preferences
 */

public class PreferenceActivity extends BasicActivity {

    /**
     * Null until onCreate runs, so code reached from super.onCreate, such as an overridden initAd,
     * sees null here.
     */
    private SharedPreferences sharedPrefs;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
    }

    public SharedPreferences getPrefs() {
        return sharedPrefs;
    }

    public boolean isRootExplorer() {
        return getBoolean("rootmode");
    }

    public int getCurrentTab() {
        // Returns 1 when no tab has been stored.
        return getPrefs().getInt("current_tab", 1);
    }

    public boolean getBoolean(String pref) {

        // The default is chosen per key. For example, an unset rootmode reads false and an unset
        // showThumbs reads true.
        boolean defValue = true;

        switch (pref) {

            case "colorednavigation":
            case "rootmode":
            case "showHidden":
            case "legacyListing":
            case "goBack_checkbox":
            case "books_added":
            case "texteditor_newstack":
            case "showPermissions":
            case "typeablepaths":
                defValue = false;
                break;
            case "showFileSize":
            case "circularimages":
            case "showThumbs":
            case "showDividers":
            case "showLastModified":
            case "showHeaders":
            case "sidebar_folders_enable":
            case "sidebar_quickaccess_enable":
            case "enableMarqueeFilename":
            case "view":
            case "needtosethome":
            case "coloriseIcons":
                defValue = true;
                break;
            default:
                // Every key passed in must be listed above; an unlisted key throws instead of
                // falling back to a default.
                throw new IllegalArgumentException("Please map '" + pref + "'");
        }

        return sharedPrefs.getBoolean(pref, defValue);

    }

}
