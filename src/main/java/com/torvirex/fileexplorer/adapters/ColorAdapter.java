/*
 * Shows an array of color resource entries as checkable circles in a grid and tracks one chosen
 * color. getView checks the circle whose resolved color equals selectedColor. onItemClick updates
 * selectedColor, rebinds every cell and passes the new color to the OnColorSelected callback.
 */
package com.torvirex.fileexplorer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.torvirex.file.explorer.R;
import com.torvirex.fileexplorer.ui.views.CheckableCircleView;
import com.torvirex.fileexplorer.utils.Utils;

public class ColorAdapter extends ArrayAdapter<Integer> implements AdapterView.OnItemClickListener {
    private OnColorSelected onColorSelected;
    /**
     * Holds a resolved color value, not a resource entry, so getView compares it with the output
     * of Utils.getColor rather than with the items.
     */
    private int selectedColor;
    private LayoutInflater inflater;

    public ColorAdapter(Context context, Integer[] colors, int color, OnColorSelected onColorSelected) {
        super(context, R.layout.rowlayout, colors);
        this.selectedColor = color;
        this.onColorSelected = onColorSelected;
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private int getColorResAt(int i) {
        return getItem(i);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        CheckableCircleView view;
        // Reuses only views that are already CheckableCircleView; otherwise it inflates
        // dialog_grid_item, whose root must be one or the cast fails.
        if (convertView != null && convertView instanceof CheckableCircleView) {
            view = (CheckableCircleView) convertView;
        } else {
            view = (CheckableCircleView) inflater.inflate(R.layout.dialog_grid_item, parent, false);
        }
        final int color = Utils.getColor(getContext(), getColorResAt(position));
        view.setChecked(color == selectedColor);
        view.setColor(color);
        return view;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Stores the resolved value before the rebind so that getView marks only this cell as
        // checked.
        selectedColor = Utils.getColor(getContext(), getColorResAt(position));
        ((CheckableCircleView) view).setChecked(true);
        // Rebinds the grid, so the circle chosen before is unchecked.
        notifyDataSetChanged();
        onColorSelected.onColorSelected(selectedColor);
    }

    public interface OnColorSelected {
        void onColorSelected(int color);
    }
}
