package com.alretro.factoryhouse.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow layout for tag chips: items are placed left to right and wrap to a new row when the next
 * one does not fit. All items are laid out (tag lists are short); the list scrolls vertically
 * when it is taller than the RecyclerView.
 */
public class TextLayoutManager extends RecyclerView.LayoutManager {
    private int scrollY;
    private int contentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        int x = left, y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (x + w > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(view, x, y - scrollY, x + w, y + h - scrollY);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        contentHeight = y + lineHeight + getPaddingBottom();
        int clamped = Math.max(0, Math.min(scrollY, contentHeight - getHeight()));
        offsetChildrenVertical(scrollY - clamped);
        scrollY = clamped;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollY + dy, contentHeight - getHeight()));
        int delta = target - scrollY;
        offsetChildrenVertical(-delta);
        scrollY = target;
        return delta;
    }
}
