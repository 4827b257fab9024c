/*
 * Draws a progress bar with its percent label. setProgress clamps and stores the value and
 * requests a redraw. onDraw splits the width left of the label into a thick filled part and a
 * thinner unfilled rest.
 */
package com.torvirex.fileexplorer.ui.conpoments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A horizontal bar that fills with the progress and writes its percent at the end. */
public class NumberProgressBar extends View {
    private final Paint reached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int max = 100;
    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        reached.setColor(Color.rgb(21, 101, 192));
        unreached.setColor(Color.rgb(207, 216, 220));
        text.setColor(Color.rgb(21, 101, 192));
        text.setTextSize(28f);
    }

    public void setProgress(int progress) {
        // Values are clamped to 0..100, so 130 shows a full bar and -5 an empty one.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String label = progress * 100 / max + "%";
        float textWidth = text.measureText(label);
        // The bar stops 8 px before the label, whose width is measured on every draw. With width
        // 500 and a 40 px label, barEnd is 452, and at 25% the split falls at 113.
        float barEnd = getWidth() - textWidth - 8;
        float mid = getHeight() / 2f;
        float split = barEnd * progress / max;
        canvas.drawRect(0, mid - 4, split, mid + 4, reached);
        canvas.drawRect(split, mid - 2, barEnd, mid + 2, unreached);
        // The label is centred vertically on mid by offsetting the baseline by half the sum of
        // ascent and descent.
        canvas.drawText(label, barEnd + 8, mid - (text.descent() + text.ascent()) / 2, text);
    }
}
