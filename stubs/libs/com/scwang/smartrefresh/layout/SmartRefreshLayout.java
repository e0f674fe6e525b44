// A small stand-in replacement for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), written from the app's calls:
// a FrameLayout around its content; pulling down at the top refreshes, pulling up at the bottom (or scrolling a
// RecyclerView to its end) loads more; a small spinner shows while either is running, and "没有更多数据了" at the bottom
// once loading more has been finished with no more data.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loading, noMoreData, enableAutoLoadMore = true;
    private final ProgressBar header, footer;
    private final TextView noMore;
    private final int touchSlop, triggerDistance;
    private float downY;
    private int dragMode; // 1 pulling down (refresh), -1 pulling up (load more), 0 none

    private final RecyclerView.OnScrollListener autoLoad = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (dy > 0 && enableAutoLoadMore && !rv.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        header = indicator(context);
        footer = indicator(context);
        noMore = new TextView(context);
        noMore.setText("没有更多数据了");
        noMore.setVisibility(GONE);
    }

    private static ProgressBar indicator(Context context) {
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        bar.setVisibility(GONE);
        return bar;
    }

    /**
     * This stub adds the header, footer and no-more text only here, so a layout built in code
     * rather than inflated gets none of them. The library sets up its header and footer when the
     * layout is attached to a window.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            hookRecyclerViews(getChildAt(i));
        }
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(footer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        addView(noMore, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    private void hookRecyclerViews(View v) {
        if (v instanceof RecyclerView) {
            ((RecyclerView) v).addOnScrollListener(autoLoad);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                hookRecyclerViews(g.getChildAt(i));
            }
        }
    }

    private static View scrollTarget(View v) {
        if (v.getVisibility() != VISIBLE) {
            return null;
        }
        if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView || v instanceof WebView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View t = scrollTarget(g.getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private boolean canContentScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            View t = c == header || c == footer || c == noMore ? null : scrollTarget(c);
            if (t != null) {
                return t.canScrollVertically(direction);
            }
        }
        return false;
    }

    private int dragModeFor(float dy) {
        if (refreshing || loading) {
            return 0;
        }
        if (dy > touchSlop && refreshListener != null && !canContentScroll(-1)) {
            return 1;
        }
        if (dy < -touchSlop && loadMoreListener != null && !noMoreData && !canContentScroll(1)) {
            return -1;
        }
        return 0;
    }

    private void moveContent(float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != header && c != footer && c != noMore) {
                c.setTranslationY(y);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragMode = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragMode == 0) {
            dragMode = dragModeFor(ev.getY() - downY);
        }
        return dragMode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0) {
                    dragMode = dragModeFor(dy);
                }
                moveContent(dragMode == 1 ? Math.max(0, dy / 2) : dragMode == -1 ? Math.min(0, dy / 2) : 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveContent(0);
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (up && dragMode == 1 && dy / 2 >= triggerDistance) {
                    autoRefresh();
                } else if (up && dragMode == -1 && -dy / 2 >= triggerDistance) {
                    autoLoadMore();
                }
                dragMode = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /**
     * In this stub the listener runs at once inside this call, with no header animation first; the
     * library animates the header open before refreshing.
     */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading || refreshListener == null) {
            return false;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (refreshing || loading || noMoreData || loadMoreListener == null) {
            return false;
        }
        loading = true;
        footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
        return true;
    }

    /** As in 1.1.x, a finished refresh also clears the no-more-data state. */
    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
        resetNoMoreData();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        noMore.setVisibility(VISIBLE);
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        noMore.setVisibility(GONE);
        return this;
    }
}
