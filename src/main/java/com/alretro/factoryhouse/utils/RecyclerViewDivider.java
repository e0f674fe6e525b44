/*
 * getItemOffsets reserves a gap of size pixels after each item, the last one included. onDraw then
 * paints that gap with a #EEEEEE rectangle across the padded inner width for vertical lists, or
 * the padded inner height otherwise. Any orientation other than LinearLayout.VERTICAL takes the
 * horizontal path.
 */
package com.alretro.factoryhouse.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/** A thin light-grey line after every item: below it for a VERTICAL list, right of it for HORIZONTAL. */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public RecyclerViewDivider(Context context, int orientation) {
        this.orientation = orientation;
        // The cast truncates the density: 1.5 becomes 1 and 2.75 becomes 2. max keeps at least one
        // pixel, so 0.75, which truncates to 0, becomes 1.
        size = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayout.VERTICAL) outRect.set(0, 0, 0, size);
        else outRect.set(0, 0, size, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Runs before the children draw and covers only the children currently attached.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayout.VERTICAL) {
                // The inset from getItemOffsets lies outside the child's margin, so the line
                // starts below the bottom margin.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
