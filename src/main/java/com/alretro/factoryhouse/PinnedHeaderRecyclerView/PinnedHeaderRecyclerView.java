/*
 * Separates touches that start inside the pinned header from ordinary list touches. On a press,
 * onInterceptTouchEvent() checks the rectangle and position the decoration recorded at its last
 * draw; if the press lands there, it claims the gesture so no row beneath receives it.
 * onTouchEvent() still feeds each event to RecyclerView so a drag can scroll. Moving past the
 * touch slop drops the header claim, and a release while the claim holds reports the header's
 * adapter position to the listener. The headerTouch flag carries this state between the two
 * methods for one gesture.
 */
package com.alretro.factoryhouse.PinnedHeaderRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * RecyclerView that reports taps on the header drawn by a {@link PinnedHeaderItemDecoration}. A
 * tap on the pinned header goes to the listener instead of the row beneath it; a drag that starts
 * there scrolls the list as usual.
 */
public class PinnedHeaderRecyclerView extends RecyclerView {

    public interface OnPinnedHeaderClickListener {
        void onPinnedHeaderClick(int adapterPosition);
    }

    private OnPinnedHeaderClickListener listener;
    private boolean headerTouch;
    private float downX, downY;
    /**
     * Distance in pixels a finger may move before the gesture counts as a drag rather than a tap.
     */
    private final int touchSlop;

    public PinnedHeaderRecyclerView(Context context) {
        this(context, null);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPinnedHeaderClickListener(OnPinnedHeaderClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the first PinnedHeaderItemDecoration added to this view, or null; without one, no
     * header touch is recognised.
     */
    private PinnedHeaderItemDecoration decoration() {
        for (int i = 0; i < getItemDecorationCount(); i++) {
            if (getItemDecorationAt(i) instanceof PinnedHeaderItemDecoration) {
                return (PinnedHeaderItemDecoration) getItemDecorationAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            PinnedHeaderItemDecoration d = decoration();
            // Needs a listener, a decoration and a header drawn in the last frame. The rectangle
            // is in this view's coordinates, which match the event's x and y.
            headerTouch = listener != null && d != null && d.getPinnedHeaderPosition() != NO_POSITION
                    && d.getPinnedHeaderRect().contains((int) e.getX(), (int) e.getY());
            downX = e.getX();
            downY = e.getY();
            // Intercepting the down sends it, and the rest of the gesture, to this view's
            // onTouchEvent() instead of to the child row.
            if (headerTouch) return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!headerTouch) return super.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // RecyclerView must see the down so it can track a later drag.
                super.onTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(e.getX() - downX) > touchSlop || Math.abs(e.getY() - downY) > touchSlop) headerTouch = false;
                return super.onTouchEvent(e);
            case MotionEvent.ACTION_UP:
                // The listener is called after super finishes the gesture, with the position read
                // again from the decoration's latest draw.
                headerTouch = false;
                PinnedHeaderItemDecoration d = decoration();
                boolean handled = super.onTouchEvent(e);
                if (d != null && d.getPinnedHeaderPosition() != NO_POSITION) {
                    listener.onPinnedHeaderClick(d.getPinnedHeaderPosition());
                }
                return handled;
            default:
                // Cancel and other actions end the header claim without a click.
                headerTouch = false;
                return super.onTouchEvent(e);
        }
    }
}
