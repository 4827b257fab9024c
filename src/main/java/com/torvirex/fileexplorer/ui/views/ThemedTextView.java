/*
 * Colours the text from the stored theme once, at construction. The static helper gives other text
 * views the same colour. A view is recoloured only when setTextViewColor is called again.
 */
package com.torvirex.fileexplorer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.torvirex.file.explorer.R;
import com.torvirex.fileexplorer.ui.provider.UtilitiesProvider;
import com.torvirex.fileexplorer.ui.theme.AppTheme;
import com.torvirex.fileexplorer.utils.Utils;

/** A text view coloured for the app's theme. */
public class ThemedTextView extends AppCompatTextView {
    public ThemedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextViewColor(this, context);
    }

    /** Dark text on the light theme, white text otherwise. */
    public static void setTextViewColor(TextView textView, Context context) {
        // Reads the theme through a new UtilitiesProvider on every call.
        boolean light = new UtilitiesProvider(context).getAppTheme() == AppTheme.LIGHT;
        textView.setTextColor(Utils.getColor(context, light ? R.color.primary_grey_900 : R.color.primary_white));
    }
}
