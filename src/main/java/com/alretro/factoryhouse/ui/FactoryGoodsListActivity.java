/*
 * Pages through one factory's goods: initData asks for page 1, and each scroll that reaches the
 * last row asks for the next. The page counters and the loading flag gate loadPage, so at most one
 * request is in flight and none goes past the server's page count. Each success appends to the
 * shared goods list that the adapter reads, and a tap opens GoodsInfoActivity with that item and
 * its id.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.FactoryInfoAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.model.AllRelease;
import com.alretro.factoryhouse.model.OrderInfo;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * All goods of one factory ("factoryId"), 20 a page; scrolling to the end loads the next page.
 */
public class FactoryGoodsListActivity extends BaseActivity {
    /**
     * The same list instance the adapter holds, so it is only appended to, never replaced.
     */
    private final List<OrderInfo> goods = new ArrayList<>();
    private FactoryInfoAdapter adapter;
    private String factoryId;
    /**
     * Pages loaded so far; pages starts at 1 so the first call passes the page >= pages check.
     */
    private int page = 0;
    private int pages = 1;
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_factory_goods_list;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, findViewById(R.id.statusBar));
        factoryId = getIntent().getStringExtra("factoryId");
        findViewById(R.id.iv_break).setOnClickListener(v -> finish());
        ListView lvGoods = findViewById(R.id.lv_goods);
        adapter = new FactoryInfoAdapter(this, goods);
        lvGoods.setAdapter(adapter);
        lvGoods.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, GoodsInfoActivity.class);
            // position indexes goods directly, which holds because no header view is added to the
            // list.
            intent.putExtra("goodsInfo", goods.get(position));
            intent.putExtra("goodsId", goods.get(position).getId());
            startActivity(intent);
        });
        lvGoods.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // onScroll fires often; total > 0 skips the empty list, where first + visible >= 0
                // would always hold.
                if (total > 0 && first + visible >= total) {
                    loadPage();
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadPage();
    }

    private void loadPage() {
        // Example: page 0 sends pageNum 1, page 1 sends 2; after 3 of 3 pages, page 3 >= pages 3
        // and no request is sent.
        if (loading || page >= pages) {
            return;
        }
        // Set before the request so scroll events during it return early.
        loading = true;
        // The proxy's empty-bodied anonymous subclass below keeps BaseApiResult<AllRelease> in its
        // generic superclass, readable at runtime despite erasure.
        EasyHttp.post("releaseinfo/myReleaseinfo")
                .params("token", SPUtils.get("token", ""))
                .params("pageNum", String.valueOf(page + 1))
                .params("pageSize", "20")
                .params("ftid", factoryId)
                .execute(new CallBackProxy<BaseApiResult<AllRelease>, AllRelease>(new SimpleCallBack<AllRelease>() {
                    @Override
                    public void onError(ApiException e) {
                        // page is unchanged on error, so the next scroll to the end retries the
                        // same page.
                        loading = false;
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(AllRelease allRelease) {
                        loading = false;
                        page++;
                        // Taken from each response, so a changed total on the server is picked up.
                        pages = allRelease.getPages();
                        goods.addAll(allRelease.getList());
                        adapter.notifyDataSetChanged();
                        if (page >= pages) {
                            ToastUtil.showShortToast("没有更多数据了");
                        }
                    }
                }) {
                });
    }
}
