/*
 * Shows a paged, pull-to-refresh list of tailing-cargo records from the "tailCargo/listPage"
 * endpoint and opens TailingActivity with the tapped record. initView wires the adapter, item
 * clicks and the SmartRefreshLayout listeners, and initData makes the first request. The fields
 * page and pages track how many pages have loaded and the server's total. getData asks for page+1
 * in pages of 20, and onSuccess advances page, replacing the list on the first page and appending
 * on later ones. A refresh resets page and clears the list before fetching. Load-more stops once
 * page reaches pages.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.TailingRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.TailingBean;
import com.alretro.factoryhouse.model.TailingList;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TailingListActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.rv_tailing)
    RecyclerView rvTailing;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TailingRVAdapter adapter;
    /**
     * Backs the adapter and the click handler; onSuccess replaces this reference on the first
     * page, and the handler reads the field, so it always indexes the current data.
     */
    private List<TailingBean> list = new ArrayList<>();
    /**
     * Count of pages loaded so far; 0 means none, so the next request asks for pageNum 1.
     */
    private int page = 0;
    /**
     * Total pages from the last successful response; it stays 0 until then, so a load-more before
     * any success sees 0>=0 and reports no more data.
     */
    private int pages ;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tailings_list;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true,statusBar);
        adapter = new TailingRVAdapter(this,list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(TailingListActivity.this, TailingActivity.class);
                intent.putExtra("tailingBean", (Serializable) list.get(position));
                startActivity(intent);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTailing.setLayoutManager(manager);
        rvTailing.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvTailing.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting page makes the next response count as the first page, so it
                        // replaces the list instead of appending. resetNoMoreData re-enables
                        // load-more after an earlier end-of-data state.
                        page = 0;
                        list.clear();
                        getData();
                        refreshLayout.resetNoMoreData();
                    }
                }, 2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example with pages=3: after two loads page=2, so pageNum 3 is fetched;
                        // after that page=3 and loading stops.
                        if (page>=pages){
                            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }else{
                            getData();
                        }
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }


    private void getData() {
        // pageNum is 1-based, hence page+1.
        EasyHttp.post("tailCargo/listPage")
                .params("pageNum", "" + (page + 1))
                .params("pageSize", "20")
                .execute(new CallBackProxy<BaseApiResult<TailingList>, TailingList>(new SimpleCallBack<TailingList>() {
                    @Override
                    public void onError(ApiException e) {
                        // Both finish calls run because either gesture may have started this
                        // request, so the spinner stops in both cases.
                        ToastUtil.showShortToast(e.getMessage());
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(TailingList backData) {
                        // page advances only on success, so a failed request is retried with the
                        // same pageNum next time.
                        page++;
                        pages = backData.getTotalPage();
                        if (page==1){
                            list = backData.getList();
                            adapter.setData(list);
                            // A fresh first page scrolls back to the top.
                            rvTailing.scrollToPosition(0);
                            refreshLayout.finishRefresh();
                        }else {
                            list.addAll(backData.getList());
                            adapter.setData(list);
                            refreshLayout.finishLoadMore();
                        }
                    }
                    }) {
                });
    }


    @OnClick(R.id.iv_break)
    public void onViewClicked() {
        finish();
    }
}
