/*
 * Links a thumb view to one RecyclerView in both directions. A scroll listener moves the thumb to
 * match the list's offset. A touch on this view scrolls the list to the item at the same fraction
 * of its height. Touches do nothing until setRecyclerView has been called.
 */
package com.torvirex.fileexplorer.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A thumb beside a list that follows its scrolling and scrolls it when dragged. */
public class FastScroller extends FrameLayout {
    private final View thumb;
    private RecyclerView recyclerView;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb = new View(context);
        thumb.setBackgroundColor(Color.GRAY);
        // The thumb spans the full width and is 96 px tall.
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, 96));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                // The thumb's position is the offset divided by the scrollable range. Offset 500
                // of range 2000 puts it a quarter of the way down its free track. A list that fits
                // has range 0 and keeps the thumb at the top.
                float ratio = range <= 0 ? 0 : rv.computeVerticalScrollOffset() / (float) range;
                thumb.setY(ratio * (getHeight() - thumb.getHeight()));
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null || getHeight() == 0) return false;
        int count = recyclerView.getAdapter().getItemCount();
        float ratio = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        // A touch at 40% of the height in a 50-item list jumps to item 20.
        recyclerView.scrollToPosition(Math.min(count - 1, (int) (ratio * count)));
        return true;
    }
}
