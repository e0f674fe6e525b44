/*
 * Runs an auto-rotating carousel with one Runnable, loop, posted on a main-thread Handler.
 * start(), setPages(), a finished touch and re-attachment each cancel and repost it with a 3000 ms
 * delay, while pause(), a touch down and detachment cancel it. The running flag records whether
 * rotation is wanted, so those repost sites resume only after start() and not after pause().
 * setPages() copies the items, installs a fresh BannerAdapter and rebuilds the dots; the
 * page-change listener added in the constructor then keeps the highlighted dot in step with the
 * ViewPager's current item.
 */
package com.alretro.factoryhouse.MZBanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alretro.factoryhouse.MZBanner.holder.MZHolderCreator;
import com.alretro.factoryhouse.MZBanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a ViewPager of pages made by an {@link MZHolderCreator}, with an optional dot indicator
 * at the bottom. start() advances a page every 3 s (wrapping to the first), pause() stops; a touch
 * holds the rotation until it ends.
 */
public class MZBannerView<T> extends RelativeLayout {
    /**
     * Milliseconds between automatic page turns; it is also the wait before the next turn after a
     * touch ends, after setPages() and after re-attachment.
     */
    private static final int DELAY = 3000;

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * Owned copy of the items: setPages() clears and refills it, and the adapter, the dots and
     * loop all read its size.
     */
    private final List<T> data = new ArrayList<>();
    private MZHolderCreator creator;
    private BannerPageClickListener clickListener;
    /**
     * Drawable resource ids for the dots; 0, the default, makes updateIndicator() draw an oval
     * instead.
     */
    private int unSelectRes, selectRes;
    /**
     * True between start() and pause(); it decides whether setPages(), the end of a touch and
     * re-attachment restart the timer.
     */
    private boolean running;
    /**
     * Bound to the main looper, so loop always runs on the UI thread, where the ViewPager may be
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            // With 0 or 1 page there is nothing to turn, but the runnable still reposts itself
            // below.
            if (count > 1) {
                // From the last page it jumps to 0 without animation, and otherwise it scrolls
                // smoothly. With 3 items, current 2 gives next 3 and setCurrentItem(0, false);
                // current 0 gives setCurrentItem(1, true).
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next % count, next < count);
            }
            // Reposting itself keeps the rotation going until handler.removeCallbacks(loop) is
            // called.
            handler.postDelayed(this, DELAY);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // A generated id lets the ViewPager's state be saved and restored like any view that has
        // an id.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = dp(8);
        // Added after the ViewPager, so RelativeLayout draws the dots on top of the pages.
        addView(indicatorLayout, lp);
        // Every page selection, whether from a swipe or from loop, moves the highlighted dot.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * A null list leaves the banner empty. The adapter is replaced rather than notified, so pages
     * are rebuilt from the new creator. The indicator is rebuilt afterwards because
     * buildIndicator() reads data and the pager's current item.
     */
    public <VH extends MZViewHolder> void setPages(List<T> list, MZHolderCreator<VH> creator) {
        data.clear();
        if (list != null) data.addAll(list);
        this.creator = creator;
        viewPager.setAdapter(new BannerAdapter());
        buildIndicator();
        // Restarting the timer gives the new pages a full DELAY before the first automatic turn.
        if (running) {
            handler.removeCallbacks(loop);
            handler.postDelayed(loop, DELAY);
        }
    }

    public void start() {
        running = true;
        // Removing first keeps only one loop pending, even if start() is called repeatedly.
        handler.removeCallbacks(loop);
        handler.postDelayed(loop, DELAY);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(loop);
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Pass 0 for either id to fall back to the drawn oval dot for that state.
     */
    public void setIndicatorRes(int unSelectRes, int selectRes) {
        this.unSelectRes = unSelectRes;
        this.selectRes = selectRes;
        buildIndicator();
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Handled before super, so the timer sees every touch even when the ViewPager consumes it.
        // A press cancels the pending turn whether or not the banner is running; release or cancel
        // restarts the full DELAY only while running, so a paused banner stays paused.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(loop);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && running) {
            handler.removeCallbacks(loop);
            handler.postDelayed(loop, DELAY);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the posted runnable while off screen; running is left unchanged so
        // onAttachedToWindow() can resume.
        handler.removeCallbacks(loop);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(loop);
            handler.postDelayed(loop, DELAY);
        }
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        // One dot per item with 3 dp on each side; the old dots were removed first, so a shorter
        // list never leaves extra dots.
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = dp(3);
            indicatorLayout.addView(dot, lp);
        }
        // New dots have no image until this call paints them for the current page.
        updateIndicator(viewPager.getCurrentItem());
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView dot = (ImageView) indicatorLayout.getChildAt(i);
            // A position outside 0..childCount-1 leaves every dot unselected.
            boolean selected = i == position;
            int res = selected ? selectRes : unSelectRes;
            if (res != 0) {
                dot.setImageResource(res);
            } else {
                GradientDrawable g = new GradientDrawable();
                g.setShape(GradientDrawable.OVAL);
                // The selected dot is opaque white and the others are white at alpha 128, each a 6
                // dp circle.
                g.setColor(selected ? Color.WHITE : Color.argb(128, 255, 255, 255));
                g.setSize(dp(6), dp(6));
                dot.setImageDrawable(g);
            }
        }
    }

    private int dp(int v) {
        // Truncates toward zero: at density 2.75, dp(3) is 8.25 and returns 8.
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem() returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new holder and view are made on every instantiation; pages are not recycled, and
            // destroyItem() only removes the view.
            MZViewHolder<T> holder = creator.createViewHolder();
            final View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, data.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at instantiation, but clickListener is read at click
                    // time, so a listener set later still takes effect.
                    if (clickListener != null) clickListener.onPageClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
