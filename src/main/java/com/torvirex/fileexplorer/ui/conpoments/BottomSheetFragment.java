/*
 * Shows a file's details in a bottom sheet. newInstance stores a layout id and the item in the
 * fragment arguments. onCreateView reads both back and inflates that layout, and onViewCreated
 * then fills five text views from the item. The order matters because info is set in onCreateView
 * and read in onViewCreated. The inflated layout must contain every one of the five view ids.
 */
package com.torvirex.fileexplorer.ui.conpoments;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvirex.file.explorer.R;
import com.torvirex.fileexplorer.model.ItemViewInfo;
import com.torvirex.fileexplorer.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetFragment extends BottomSheetDialogFragment {

    private TextView txtName, txtTime, txtType, txtSize, txtPath;

    /**
     * Read again from the arguments on each onCreateView, so it is rebuilt when the fragment is
     * recreated.
     */
    ItemViewInfo info;

    /**
     * Use this factory rather than the constructor. onCreateView reads both argument keys, so the
     * arguments must be present.
     */
    public static BottomSheetFragment newInstance(int layout, ItemViewInfo item) {
        BottomSheetFragment fragment = new BottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("LAYOUT_BOTTOM_SHEET", layout);
        bundle.putSerializable("ITEM_INFO", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layout = getArguments().getInt("LAYOUT_BOTTOM_SHEET");
        info = (ItemViewInfo) getArguments().getSerializable("ITEM_INFO");
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtName = view.findViewById(R.id.txtFileName);
        txtTime = view.findViewById(R.id.txtFileTime);
        txtType = view.findViewById(R.id.txtFileType);
        txtSize = view.findViewById(R.id.txtFileSize);
        txtPath = view.findViewById(R.id.txtFilePath);

        txtName.setText(info.getName());
        long time = info.getLastModified();
        // A time of 0 is treated as unknown, and the time view keeps whatever text the layout
        // gives it.
        if (time != 0) {
            txtTime.setText(Utils.convertTimeToDate(time));
        }
        txtType.setText(info.getType());
        // Produces a locale-formatted size with a unit, such as about 1.5 kB for 1536 bytes.
        txtSize.setText(Formatter.formatFileSize(getContext(), info.getSize()));
        txtPath.setText(info.getPathFile());
    }
}
