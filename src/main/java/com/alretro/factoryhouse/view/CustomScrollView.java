/*
 * Handles touches before the ScrollView does: a downward move at the top, an upward move at the
 * bottom, or any move while already displaced shifts the only child's translationY by half the
 * finger movement instead of scrolling. On release or cancel the child animates back to zero in
 * 250 ms, and only then is the listener told which edge was pulled, if the pull reached 40dp.
 */
package com.alretro.factoryhouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that can be pulled past its top or bottom (the content follows at half speed) and
 * springs back on release. A pull of at least 40dp reports the rebound to the listener.
 */
public class CustomScrollView extends ScrollView {

    public interface OnReboundEndListener {
        void onReboundTopComplete();

        void onReboundBottomComplete();
    }

    private OnReboundEndListener listener;
    private float lastY;
    private final float threshold;

    public CustomScrollView(Context context) {
        this(context, null);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 40 * getResources().getDisplayMetrics().density;
    }

    public void setOnReboundEndListener(OnReboundEndListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final View child = getChildAt(0);
        if (child == null) return super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                float t = child.getTranslationY();
                // Once displaced, every move adjusts the offset, so moving back first undoes the
                // pull before normal scrolling resumes.
                if (t != 0 || (dy > 0 && !canScrollVertically(-1)) || (dy < 0 && !canScrollVertically(1))) {
                    float nt = t + dy / 2;
                    // Crossing zero is clamped; e.g. t 10 and dy -30 give -5, set to 0, so a top
                    // pull cannot become a bottom pull in one move.
                    if ((t > 0 && nt < 0) || (t < 0 && nt > 0)) nt = 0;
                    child.setTranslationY(nt);
                    // Consuming moves while displaced keeps the ScrollView from scrolling at the
                    // same time; at 0 the move passes on.
                    if (nt != 0) return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                final float pulled = child.getTranslationY();
                if (pulled != 0) {
                    child.animate().translationY(0).setDuration(250).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // The offset captured at release decides: positive means the top was
                            // pulled, negative the bottom.
                            if (listener == null || Math.abs(pulled) < threshold) return;
                            if (pulled > 0) listener.onReboundTopComplete();
                            else listener.onReboundBottomComplete();
                        }
                    });
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
