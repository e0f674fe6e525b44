/*
 * Shows a paged article list with pull-to-refresh and load-more. page counts the pages loaded so
 * far; getData asks for page + 1 with a page size of 20. A successful first page replaces the list
 * and records the total page count, and later pages are appended. A refresh, or a return from an
 * opened article with RESULT_OK, resets page to 0 and reloads. Tapping an item opens
 * WebViewActivity with that article's content, title and object.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.ArticleRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.AllArticle;
import com.alretro.factoryhouse.model.ArticleBean;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表
 */
public class ArticleActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.rv_article_list)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    RecyclerView recyclerView;
    private ArticleRVAdapter adapter;
    /**
     * Number of pages loaded so far; 0 means the next request asks for page 1.
     */
    int page = 0;
    /**
     * Total page count, set only by the first page's response; it stays 0 before that, so an early
     * load-more sees 0 >= 0 and reports no more data.
     */
    int pages;
    private List<ArticleBean> list = new ArrayList<>();
    /**
     * Blocks a second load-more while one is in flight; both callbacks clear it.
     */
    private boolean loadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        setListView();
    }

    @Override
    protected void initData() {
        getData();
    }

    private void setListView() {
        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();
        recyclerView.setVerticalScrollBarEnabled(true);
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        pullLoadMoreRecyclerView.setFooterViewText("正在加载。。。");
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        // The adapter starts with the initial empty list; afterwards setData hands it whichever
        // list the callbacks hold.
        adapter = new ArticleRVAdapter(this, list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ArticleActivity.this, WebViewActivity.class);
                // position indexes this activity's list, which matches what the adapter last
                // received through setData.
                intent.putExtra("data", list.get(position).getContent());
                intent.putExtra("title", list.get(position).getTitle());
                // The cast requires ArticleBean to be Serializable, otherwise it throws
                // ClassCastException here.
                intent.putExtra("articleBean", (Serializable) list.get(position));
                // A RESULT_OK return under 2011 reloads from the first page.
                startActivityForResult(intent, 2011);
            }
        });
        pullLoadMoreRecyclerView.setAdapter(adapter);
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    private void getData() {
        // pageNum is computed left to right as integers before string joining: with page 0, 0 + 1
        // gives 1, sent as "1".
        EasyHttp.post("technology/get").params("token", SPUtils.get("token", "")).params("pageNum", page + 1 + "").params("pageSize", "20").execute(new CallBackProxy<BaseApiResult<AllArticle>, AllArticle>(new SimpleCallBack<AllArticle>() {
            @Override
            public void onError(ApiException e) {
                loadingMore = false;
                ToastUtil.showShortToast(e.getMessage());
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onSuccess(AllArticle response) {
                loadingMore = false;
                // page only advances on success, so a failed request retries the same page number
                // next time.
                page += 1;
                if (page == 1) {
                    // The response's list becomes the held list, and later pages are appended to
                    // it.
                    list = response.getList();
                    pages = response.getTotalPage();
                    adapter.setData(list);
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                } else {
                    // For example, after two pages of 20, the list holds 40 items.
                    list.addAll(response.getList());
                    adapter.setData(list);
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();

                }
            }
        }) {
        });
    }

    @OnClick({R.id.tv_tab1, R.id.iv_break})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab1:
                // The first tab closes the screen without setting a result, unlike the back icon.
                finish();
                break;
            case R.id.iv_break:
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the next success count as page 1, which replaces the list rather
        // than appending.
        page = 0;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Stops once loaded pages reach the total, e.g. 3 of 3. The completed call below runs
        // right after a request starts, not when it returns.
        if (page >= pages) {
            ToastUtil.showShortToast("没有更多数据了");
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        } else if (!loadingMore) {
            loadingMore = true;
            getData();

        }
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2011) {
                // Same reset as a refresh, so an article changed in the web view shows up on
                // reload.
                page = 0;
                getData();
            }
        }
    }
}
