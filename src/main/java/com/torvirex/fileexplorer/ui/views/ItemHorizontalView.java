/*
 * Inflates its row layout and adds it as the only child. The setters then write the icon and title
 * into that layout.
 */
package com.torvirex.fileexplorer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.torvirex.fileexplorer.databinding.ItemHorizontalViewBinding;

/** A row with an icon and a title, as in the drawer and the options dialogs. */
public class ItemHorizontalView extends LinearLayout {
    private final ItemHorizontalViewBinding binding;

    public ItemHorizontalView(Context context) {
        this(context, null);
    }

    public ItemHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated without a parent, so its root's layout_ attributes are dropped
        // and addView gives it default params.
        binding = ItemHorizontalViewBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
    }

    public void setIcon(int drawableRes) {
        binding.icon.setImageResource(drawableRes);
    }

    public void setTitle(CharSequence title) {
        binding.tvTitle.setText(title);
    }
}
