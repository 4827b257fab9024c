/*
 * Adds only the two-argument constructor that layout inflation calls to a plain TextInputLayout.
 */
package com.torvirex.fileexplorer.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/** A text input layout whose helper text carries the validator's warnings and errors. */
public class WarnableTextInputLayout extends TextInputLayout {
    public WarnableTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
