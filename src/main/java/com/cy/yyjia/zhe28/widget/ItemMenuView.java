/*
 * Draws a grey chevron at the end of a clickable, vertically centred TextView row. The constructor
 * sets up a shared stroke paint and widens the right padding so the text stops before the arrow.
 * onDraw paints the arrow after the normal text drawing.
 */
package com.cy.yyjia.zhe28.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A clickable menu row: its android:text title (and any android:drawableLeft icon) with a ">" arrow at the end. */
public class ItemMenuView extends TextView {
    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ItemMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        arrowPaint.setColor(Color.GRAY);
        arrowPaint.setStrokeWidth(1.5f * density);
        arrowPaint.setStyle(Paint.Style.STROKE);
        // Adds 24dp to whatever right padding the layout set, so the title never runs under the
        // chevron drawn 12dp from the edge.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + (int) (24 * density), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = getResources().getDisplayMetrics().density;
        // The tip sits 12dp in from the right edge at the vertical centre, and each stroke runs
        // 5dp back and 5dp up or down; e.g. at density 3 a 1080px-wide row puts the tip at x=1044.
        float x = getWidth() - 12 * d;
        float y = getHeight() / 2f;
        canvas.drawLine(x - 5 * d, y - 5 * d, x, y, arrowPaint);
        canvas.drawLine(x, y, x - 5 * d, y + 5 * d, arrowPaint);
    }
}
