/*
 * Holds a fill colour and a checked flag, and both setters redraw. onDraw paints the filled circle
 * and, only when checked, a grey stroked ring just outside it.
 */
package com.torvirex.fileexplorer.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A colour swatch: a filled circle, ringed when it is the chosen colour. */
public class CheckableCircleView extends View {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public CheckableCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(6f);
        ring.setColor(Color.DKGRAY);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setColor(int color) {
        fill.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both radii scale with the smaller side: the fill uses 80% of half of it and the ring
        // 90%. A 100×60 view gives 24 and 27 px, so the 6 px stroke ends exactly at the edge.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.8f, fill);
        if (checked) canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.9f, ring);
    }
}
