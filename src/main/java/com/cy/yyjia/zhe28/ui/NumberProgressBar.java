/*
 * Draws a determinate horizontal bar as three pieces on the vertical centre line: a thicker
 * reached line in the base colour, the whole-number percentage text, and a thinner light-grey line
 * for the rest. The paints and the gap are set once in the constructor, and onDraw recomputes
 * every position from the current progress and max, so the text moves right as progress grows.
 */
package com.cy.yyjia.zhe28.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.by.sjlr.sy28.R;

/**
 * Horizontal progress bar (ProgressBar API: setProgress/getProgress/setMax) drawn as a reached
 * line, the percentage number, then the unreached line.
 */
public class NumberProgressBar extends ProgressBar {
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Space in pixels on each side of the percentage text, 3dp scaled by screen density.
     */
    private final float gap;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        float density = getResources().getDisplayMetrics().density;
        gap = 3 * density;
        int color = getResources().getColor(R.color.base_color);
        reachedPaint.setColor(color);
        reachedPaint.setStrokeWidth(2 * density);
        unreachedPaint.setColor(Color.LTGRAY);
        unreachedPaint.setStrokeWidth(1 * density);
        textPaint.setColor(color);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Integer division truncates: progress 37 of max 120 gives 3700 / 120 = 30, shown as
        // "30%"; a max of 0 shows "0%".
        String text = (getMax() > 0 ? getProgress() * 100 / getMax() : 0) + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float y = getHeight() / 2f;
        // Only the width left after reserving the text and both gaps is scaled by progress, so at
        // 100% the text still ends at the right padding.
        float barWidth = right - left - textWidth - 2 * gap;
        float reachedEnd = left + (getMax() > 0 ? barWidth * getProgress() / getMax() : 0);
        if (reachedEnd > left) {
            canvas.drawLine(left, y, reachedEnd, y, reachedPaint);
        }
        float textStart = reachedEnd + gap;
        // The baseline is shifted by half of descent plus ascent so the glyphs sit centred on y.
        canvas.drawText(text, textStart, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + gap;
        if (unreachedStart < right) {
            canvas.drawLine(unreachedStart, y, right, y, unreachedPaint);
        }
    }
}
