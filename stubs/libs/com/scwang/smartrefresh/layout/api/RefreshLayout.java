// A small stand-in replacement for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Declares only the members the app calls; the library interface has many more.
 */
public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();

    boolean autoRefresh();

    boolean autoLoadMore();
}
