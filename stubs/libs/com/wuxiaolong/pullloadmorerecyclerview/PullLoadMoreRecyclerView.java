// A small stand-in replacement for PullLoadMoreRecyclerView (com.wuxiaolong.pullloadmorerecyclerview), written from
// the app's calls: a vertical LinearLayout holding a SwipeRefreshLayout around a real RecyclerView, plus a footer
// shown while loading more. Pull-down calls onRefresh; scrolling to the last item calls onLoadMore.
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PullLoadMoreRecyclerView extends LinearLayout {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final LinearLayout footerView;
    private final TextView footerText;
    private PullLoadMoreListener listener;
    private boolean isRefresh, isLoadMore, pushRefreshEnable = true;

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setVerticalScrollBarEnabled(true);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        footerView.setPadding(pad, pad, pad, pad);
        footerView.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        footerText = new TextView(context);
        footerText.setPadding(pad, 0, 0, 0);
        footerView.addView(footerText);
        footerView.setVisibility(GONE);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                // In this stub only a LinearLayoutManager or one of its subclasses triggers load
                // more, so a staggered grid never loads more; the library also checks staggered
                // grids.
                if ((dx > 0 || dy > 0) && lm instanceof LinearLayoutManager
                        && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
                    loadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Only this linear setter exists in this stub; the library also offers grid and staggered-grid
     * setters.
     */
    public void setLinearLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    public void setPushRefreshEnable(boolean enable) {
        pushRefreshEnable = enable;
    }

    public void setRefreshing(final boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setFooterViewText(CharSequence text) {
        footerText.setText(text);
    }

    /** Runs the listener's onRefresh, as a pull-down does. */
    public void refresh() {
        if (listener != null) {
            isRefresh = true;
            listener.onRefresh();
        }
    }

    /** Runs the listener's onLoadMore (footer shown), as reaching the end of the list does. */
    public void loadMore() {
        if (listener != null && pushRefreshEnable && !isRefresh && !isLoadMore) {
            isLoadMore = true;
            footerView.setVisibility(VISIBLE);
            listener.onLoadMore();
        }
    }

    public void setPullLoadMoreCompleted() {
        isRefresh = false;
        isLoadMore = false;
        swipeRefreshLayout.setRefreshing(false);
        footerView.setVisibility(GONE);
    }
}
