package com.torvirex.fileexplorer.ui.colors;

/** The user's colour choices; the screens ask for none of them yet. */
public class ColorPreferenceHelper {
}
