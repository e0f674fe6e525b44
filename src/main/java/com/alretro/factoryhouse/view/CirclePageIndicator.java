/*
 * Draws one dot per page of a bound ViewPager, filling the current page's dot in blue.
 * setViewPager registers the view as the pager's page-change listener and as an observer of its
 * adapter, so swipes move the highlight and data changes re-measure. Page callbacks are passed on
 * to an optional outer listener. The dot count is read from the adapter on every measure and draw,
 * never cached.
 */
package com.alretro.factoryhouse.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.alretro.factoryhouse.interfaces.PageIndicator;

/** A row of dots, one per ViewPager page; the current page's dot is filled in a stronger colour. */
public class CirclePageIndicator extends View implements PageIndicator {
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int current;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius 3dp and gap 6dp scaled by density; at density 2 a dot is 12px wide with 12px
        // between dots.
        float d = getResources().getDisplayMetrics().density;
        radius = 3 * d;
        gap = 6 * d;
        normalPaint.setColor(Color.parseColor("#CCCCCC"));
        selectedPaint.setColor(Color.parseColor("#3F8CFF"));
    }

    private int getCount() {
        PagerAdapter a = viewPager == null ? null : viewPager.getAdapter();
        return a == null ? 0 : a.getCount();
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again returns early, so the listener is not registered twice.
        if (viewPager == view) return;
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        if (view.getAdapter() != null) view.getAdapter().registerDataSetObserver(observer);
        // Takes the pager's current page so the right dot is highlighted before any page change
        // arrives.
        current = view.getCurrentItem();
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager != null) viewPager.setCurrentItem(item);
        current = item;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        // requestLayout is needed because the width depends on the page count; invalidate alone
        // would keep the old size.
        requestLayout();
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
        if (listener != null) listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Padding + count dots of 2r + (count-1) gaps + 1 for float truncation; e.g. 3 pages at
        // density 2: 36 + 24 + 1 = 61px. The max keeps an empty adapter from subtracting a gap.
        int w = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * gap + 1);
        int h = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) return;
        float total = count * 2 * radius + (count - 1) * gap;
        // Centre of the first dot, with the row centred in the padded width; e.g. width 100, no
        // padding, 3 dots of r 6 and gap 12 (total 60): x = 20 + 6 = 26, then 50 and 74.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == current ? selectedPaint : normalPaint);
            x += 2 * radius + gap;
        }
    }
}
