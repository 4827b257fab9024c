/*
 * Lists image items as square thumbnails in a RecyclerView and marks one position as current. Data
 * comes in through notify, which swaps the list and current position and rebinds all rows.
 * setCurrentPosition moves the mark by rebinding the old and new rows. Each bind loads the image
 * from the item's file path and reports taps by position to OnListenEventView.
 */
package com.torvirex.fileexplorer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirex.file.explorer.R;
import com.torvirex.fileexplorer.model.ItemViewInfo;

import java.util.ArrayList;

import mylibsutil.util.ExtraUtils;

public class ViewImageAdapter extends RecyclerView.Adapter<ViewImageAdapter.DataViewHolder> {
    ArrayList<ItemViewInfo> listData = new ArrayList<>();
    Context ctx;
    private OnListenEventView onListenEventView;
    /**
     * -1 marks no current item; setData compares this value with each holder's layout position.
     */
    private int currentPosition = -1;

    private final float mWidth;

    public ViewImageAdapter(float width, OnListenEventView onListenEventView) {
        this.mWidth = width;
        this.onListenEventView = onListenEventView;
    }

    public void notify(ArrayList<ItemViewInfo> listData, int currentPosition) {
        // Keeps the caller's list object itself, so later changes to that list are seen by this
        // adapter.
        this.listData = listData;
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int currentPosition) {
        int oldCurrent = this.currentPosition;
        this.currentPosition = currentPosition;
        // Both rows are rebound, so the old highlight is hidden and the new one is shown.
        notifyItemChanged(oldCurrent);
        notifyItemChanged(this.currentPosition);
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept because setData passes it to the image loader.
        ctx = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_image, parent, false);
        return new DataViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, int position) {
        holder.setData(listData.get(holder.getLayoutPosition()));
        holder.itemView.setOnClickListener(view -> {
            if (onListenEventView != null) {
                onListenEventView.onClickItem(holder.getLayoutPosition());
                // The position is stored without any notify call, so highlights change only on a
                // later bind, such as after setCurrentPosition or notify.
                currentPosition = holder.getLayoutPosition();
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private View viewSelected;
        private RelativeLayout relativeLayout;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imgViewImage);
            viewSelected = itemView.findViewById(R.id.viewSelected);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);

            // Assumes relativeLayout sits in a LinearLayout. The width is cast to int, so 120.7
            // gives a 120 by 120 square.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            params.height = (int) mWidth;
            params.width = (int) mWidth;
            relativeLayout.setLayoutParams(params);
        }

        public void setData(ItemViewInfo info) {
            if (currentPosition == getLayoutPosition()) {
                viewSelected.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the marker's layout space, so rows do not shift between the
                // selected and unselected state.
                viewSelected.setVisibility(View.INVISIBLE);
            }
            ExtraUtils.displayImageWithCorner(ctx, imageView, info.getPathFile());
        }
    }

    public interface OnListenEventView {
        void onClickItem(int position);
    }
}
