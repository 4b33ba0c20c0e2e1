/*
 * Reserves a gap after each RecyclerView item and fills it with a solid colour. getItemOffsets
 * adds the gap below or to the right of every child, and onDraw paints a rectangle of the same
 * size there, so both must read orientation and space the same way.
 */
package com.cy.yyjia.zhe28.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines of the given thickness (px) and colour resource: under every item for VERTICAL (1),
 * at the right of every item for HORIZONTAL (0).
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int space;
    private final Paint paint = new Paint();

    public SpacingItemDecoration(Context context, int orientation, int space, int colorRes) {
        this.orientation = orientation;
        this.space = space;
        paint.setColor(context.getResources().getColor(colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation value other than LinearLayoutManager.VERTICAL (1) is treated as
        // horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, space);
        } else {
            outRect.set(0, 0, space, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // For example, a child ending at y=300 with no bottom margin and a space of 2 gets
                // a bar over rows 300 to 302, which is the gap getItemOffsets reserved.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + space, paint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, child.getTop(), left + space, child.getBottom(), paint);
            }
        }
    }
}
