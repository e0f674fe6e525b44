/*
 * Lists system notices fetched page by page from the server, with pull-to-refresh and load-more.
 * The page field counts pages already loaded. Refresh resets it to 0 and fetches again, and
 * load-more fetches the next page unless page has reached pages. Each successful response advances
 * page and either replaces or extends the list. Tapping an item opens JpushInfoActivity with
 * isList set, so closing the detail returns here.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.JpushRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.JpushBean;
import com.alretro.factoryhouse.model.JpushList;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class JpushListActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Item clicks read this field when they fire, so they index into whatever list the latest
     * first-page response installed.
     */
    private List<JpushBean> list = new ArrayList<>();
    private JpushRVAdapter adapter;
    /**
     * Number of pages loaded so far; each request sends page + 1 as pageNum.
     */
    private int page = 0;
    /**
     * Total page count from the last successful response; it stays 0 until one arrives.
     */
    private int pages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jpush_list;
    }

    @Override
    protected void initData() {
        page = 0;
        getData();
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new JpushRVAdapter(this, list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent intent = new Intent(JpushListActivity.this, JpushInfoActivity.class);
                intent.putExtra("title", list.get(i).getTitle());
                intent.putExtra("message", list.get(i).getContent());
                intent.putExtra("isList", true);
                // CLEAR_TOP closes any activities above a JpushInfoActivity that is already in
                // this task, instead of stacking another copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

        /**
         * 自定义下拉刷新
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The fetch starts only after a 2000 ms delay; resetNoMoreData lets load-more work
                // again after an earlier end-of-list state.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        getData();
                        refreshLayout.resetNoMoreData();
                    }
                }, 2000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with pages 3, the third successful load sets page to 3, and the
                        // next pull shows no more data without sending a request.
                        if (page >= pages) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            getData();
                        }
                    }
                }, 2000);
            }
        });
    }

    private void getData() {
        // page + 1 is added before the string is appended, so page 0 sends pageNum "1", not "01".
        EasyHttp.post("systemNotice/listPage")
                .params("pageNum", page + 1 + "")
                .params("pageSize", "10")
                .execute(new CallBackProxy<BaseApiResult<JpushList>, JpushList>(
                        new SimpleCallBack<JpushList>() {

                            @Override
                            public void onError(ApiException e) {
                                // Both indicators are stopped, whichever action started the
                                // request; page is not advanced, so a retry asks for the same
                                // page.
                                ToastUtil.showShortToast(e.getMessage());
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }

                            @Override
                            public void onSuccess(JpushList data) {
                                page++;
                                pages = data.getTotalPage();
                                // page == 1 means this response was the first page, so it replaces
                                // the list and scrolls back to the top.
                                if (page == 1) {
                                    list = data.getList();
                                    adapter.setData(list);
                                    recyclerView.scrollToPosition(0);
                                } else {
                                    list.addAll(data.getList());
                                    adapter.setData(list);
                                    refreshLayout.finishLoadMore();
                                }
                                // Runs on every success so the refresh indicator stops; load-more
                                // is finished only on the append branch.
                                refreshLayout.finishRefresh();
                            }
                        }) {
                });
    }

    @OnClick(R.id.iv_break)
    public void onViewClicked() {
        finish();
    }
}
