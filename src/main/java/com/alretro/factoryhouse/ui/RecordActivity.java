/*
 * Shows a list with pull-to-refresh and push-to-load-more, titled for supply or purchase records
 * according to the "isFactory" intent extra. setListView takes the inner RecyclerView, sets a
 * vertical scroll bar, a linear layout and dividers, attaches a RecordRVAdapter built over list,
 * and registers this activity as the pull/load listener. page and pages hold the paging position,
 * and onRefresh resets page to 0.
 */
package com.alretro.factoryhouse.ui;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.RecordRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener{
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.rv_list)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private RecordRVAdapter adapter;
    /**
     * The same list object is handed to the adapter in setListView.
     */
    private List<String> list=new ArrayList<>();
    private RecyclerView recyclerView;
    private boolean isFactory;
    /**
     * Paging starts from 0, the same value onRefresh sets.
     */
    private int page=0;
    private int pages=0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        // When the extra is missing, the default true selects the supply-record title.
        isFactory=getIntent().getBooleanExtra("isFactory",true);
        if (isFactory){
            tvTitle.setText("供应记录");
        }else {
            tvTitle.setText("采购记录");
        }

        setListView();
    }

    private void setListView() {
        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();
        recyclerView.setVerticalScrollBarEnabled(true);
        // The refresh indicator is switched on here and ended by setPullLoadMoreCompleted at the
        // end of setup, after the adapter is attached.
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        pullLoadMoreRecyclerView.setFooterViewText("正在加载。。。");
        //使用线性布局
        pullLoadMoreRecyclerView.setLinearLayout();
        //设置线样式
        pullLoadMoreRecyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        //设置事件回调
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        //设置适配器
        adapter = new RecordRVAdapter(this,list);
        pullLoadMoreRecyclerView.setAdapter(adapter);
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_break)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // A pull to refresh sends paging back to the first page.
        page=0;
    }

    @Override
    public void onLoadMore() {

    }
}
