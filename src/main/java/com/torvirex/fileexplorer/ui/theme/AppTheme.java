package com.torvirex.fileexplorer.ui.theme;

/** The app's themes, stored by ordinal under the "theme" preference. */
public enum AppTheme {
    LIGHT, DARK;

    /**
     * Any index outside the enum, such as -1 or 2, gives LIGHT.
     */
    public static AppTheme getTheme(int index) {
        return index >= 0 && index < values().length ? values()[index] : LIGHT;
    }
}
