/*
 * After the parent's onCreate, every screen sets its window background from getAppTheme:
 * primary_white for LIGHT, primary_grey_900 for any other theme.
 */
package com.torvirex.fileexplorer.ui.activities.superclasses;

import android.os.Bundle;

import com.torvirex.file.explorer.R;
import com.torvirex.fileexplorer.ui.theme.AppTheme;

/** A screen drawn on the background of the chosen theme. */
public class ThemedActivity extends PreferenceActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(
                getAppTheme() == AppTheme.LIGHT ? R.color.primary_white : R.color.primary_grey_900, getTheme()));
    }
}
