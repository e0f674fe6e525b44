/*
 * Keeps one boolean, isOpen, and renders it in onDraw(). The view registers itself as its own
 * click listener. onClick() flips the state through changeOpenState(), which invalidates the view
 * for a redraw, and then reports the new value. Replacing the click listener with
 * setOnClickListener() stops the toggling.
 */
package com.alretro.factoryhouse.SlideSwitchButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn on a Canvas: a rounded track (green when open, grey when closed) with a
 * white knob on the right or left. A click toggles it and tells the listener the new state.
 */
public class SlideSwitchButton extends View implements View.OnClickListener {

    public interface SlideListener {
        void openState(boolean isOpen, View view);
    }

    private static final int OPEN_COLOR = Color.parseColor("#4CD964");
    private static final int CLOSE_COLOR = Color.parseColor("#CCCCCC");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean isOpen;
    private SlideListener slideListener;

    public SlideSwitchButton(Context context) {
        this(context, null);
    }

    public SlideSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    /** Sets the state without notifying the listener. */
    public void changeOpenState(boolean open) {
        isOpen = open;
        invalidate();
    }

    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public void onClick(View v) {
        // The state changes before the listener call, so openState() receives the new value and
        // isOpen() already matches it.
        changeOpenState(!isOpen);
        if (slideListener != null) slideListener.openState(isOpen, this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Asks for 50 x 28 dp; resolveSize() keeps that unless the parent's spec forces or caps a
        // size.
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn until the padding leaves a positive content area.
        if (w <= 0 || h <= 0) return;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        // A radius of half the height makes both ends of the track semicircles.
        float r = h / 2;
        paint.setColor(isOpen ? OPEN_COLOR : CLOSE_COLOR);
        canvas.drawRoundRect(rect, r, r, paint);
        // The knob's centre sits r from the chosen end and its radius is r minus h/14. For h = 56
        // px: r = 28, inset = 4, knob radius = 24.
        float inset = h / 14;
        float cx = isOpen ? rect.right - r : rect.left + r;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, rect.centerY(), r - inset, paint);
    }
}
