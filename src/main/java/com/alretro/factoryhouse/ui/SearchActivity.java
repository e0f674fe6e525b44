/*
 * Runs one search term against two paged server lists, factories and orders, and shows them in one
 * pull-to-refresh list with two tabs. The term and the starting tab come from the launching
 * intent, and isFactory picks which list the refresh, load-more and search-button handlers act on.
 * Each list keeps its own page counter, page total, data list and adapter. Switching tabs
 * therefore reattaches a cached adapter and sends a request only when that tab's list is empty. A
 * first-page success builds a new adapter, later pages append to the list, and every searched term
 * is pushed to the front of a stored history.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.OrderRVAdapter;
import com.alretro.factoryhouse.adapter.SearchFactoryRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.AllFactory;
import com.alretro.factoryhouse.model.AllRelease;
import com.alretro.factoryhouse.model.FactoryInfo;
import com.alretro.factoryhouse.model.OrderInfo;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_search_tab1)
    TextView tvSearchTab1;
    @BindView(R.id.iv_search_tab1)
    ImageView ivSearchTab1;
    @BindView(R.id.ll_search_tab1)
    LinearLayout llSearchTab1;
    @BindView(R.id.tv_search_tab2)
    TextView tvSearchTab2;
    @BindView(R.id.iv_search_tab2)
    ImageView ivSearchTab2;
    @BindView(R.id.ll_search_tab2)
    LinearLayout llSearchTab2;
    @BindView(R.id.lv_search)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.statusBar)
    View statusBar;

    /**
     * Current search term: taken from the intent, then replaced by the edit text's contents when
     * the search button is pressed.
     */
    private String strSearch;
    /**
     * Selects the active tab: true for factories, false for orders. It defaults to true when the
     * intent lacks the extra.
     */
    private boolean isFactory;
    private RecyclerView recyclerView;
    private SearchFactoryRVAdapter factoryAdapter;
    private AllFactory allFactory;
    /**
     * Starts empty and becomes non-empty only in a first-page success that also builds
     * factoryAdapter, which setTab1 relies on when it reuses the adapter.
     */
    private List<FactoryInfo> factoryInfoList = new ArrayList<>();
    /**
     * Starts empty and becomes non-empty only in a first-page success that also builds
     * orderAdapter, which setTab2 relies on when it reuses the adapter.
     */
    private List<OrderInfo> orderInfoList = new ArrayList<>();
    private OrderRVAdapter orderAdapter;
    private AllRelease allRelease;
    /**
     * Page counters hold how many pages have loaded, so each request asks for counter + 1. They
     * rise only in onSuccess, so after a failed request the same page is asked for again. The
     * totals come from the first page's response.
     */
    private int oPage = 0, oAllPages, fPage = 0, fAllPages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        // Uses isFactory, read from the intent in initView, to show the matching tab.
        if (isFactory) {
            setTab1();
        } else {
            setTab2();
        }
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        strSearch = getIntent().getStringExtra("search");
        isFactory = getIntent().getBooleanExtra("isFactory", true);
        edtSearch.setText(strSearch);
        // Records the starting term in the search history at once.
        gotoSearch(strSearch);
        initList();
    }

    private void setTab1() {
        ivSearchTab1.setVisibility(View.VISIBLE);
        ivSearchTab2.setVisibility(View.GONE);
        tvSearchTab1.setTextColor(getResources().getColor(R.color.statusBarView));
        tvSearchTab2.setTextColor(getResources().getColor(R.color.main_bottom_unSelect));
        // An empty list means nothing has loaded for the current term, so it fetches; otherwise
        // the cached adapter is reattached without a request.
        if (factoryInfoList.size() == 0) {
            getFactorySearch(strSearch);
        } else {
            pullLoadMoreRecyclerView.setAdapter(factoryAdapter);
            factoryAdapter.notifyDataSetChanged();
        }
    }

    private void setTab2() {
        ivSearchTab2.setVisibility(View.VISIBLE);
        ivSearchTab1.setVisibility(View.GONE);
        tvSearchTab2.setTextColor(getResources().getColor(R.color.statusBarView));
        tvSearchTab1.setTextColor(getResources().getColor(R.color.main_bottom_unSelect));
        if (orderInfoList.size() == 0) {
            getOrderList(strSearch);
        } else {
            pullLoadMoreRecyclerView.setAdapter(orderAdapter);
            orderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches page fPage + 1, with 20 factories per page, matching the term. On the first page the
     * response may carry a single object besides the list; that object is placed at index 0, ahead
     * of the list entries. Later pages only append.
     */
    private void getFactorySearch(String strSearch) {
        EasyHttp.post("company/listNew")
                .params("token", SPUtils.get("token", ""))
                .params("pageNum", (fPage + 1) + "")
                .params("pageSize", "20")
                .params("ishot", "1")
                .params("name", strSearch)
                .execute(new CallBackProxy<BaseApiResult<AllFactory>, AllFactory>
                        (new SimpleCallBack<AllFactory>() {
                            @Override
                            public void onError(ApiException e) {
                                ToastUtil.showShortToast(e.getMessage());
                                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                            }

                            @Override
                            public void onSuccess(AllFactory allFactory1) {
                                // Incrementing before the check makes fPage equal to the page just
                                // loaded, so a counter reset to 0 becomes 1 and takes the
                                // first-page branch.
                                fPage++;
                                if (fPage == 1) {
                                    // Both empty means no match: the previous list and adapter
                                    // stay as they were, and only the loading indicator is
                                    // cleared.
                                    if (allFactory1.getList().size() == 0 && allFactory1.getObject() == null) {
                                        ToastUtil.showShortToast("没有该工场，请重新搜索");
                                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                                    } else {
                                        allFactory = allFactory1;
                                        if (allFactory.getObject() != null) {
                                            // A fresh list is built so that the extra object can
                                            // lead it.
                                            factoryInfoList = new ArrayList<>();
                                            factoryInfoList.add(allFactory.getObject());
                                            factoryInfoList.addAll(allFactory.getList());
                                        } else {
                                            factoryInfoList = allFactory.getList();
                                        }
                                        fAllPages = allFactory.getPages();
                                        factoryAdapter = new SearchFactoryRVAdapter(SearchActivity.this, factoryInfoList);
                                        factoryAdapter.setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                Intent intent = new Intent(SearchActivity.this, FactoryInfoActivity.class);
                                                // Reads the field at click time, so rows appended by
                                                // later pages resolve to the right item.
                                                intent.putExtra("factoryId", factoryInfoList.get(position).getId());
                                                startActivity(intent);
                                            }
                                        });
                                        factoryAdapter.setHasStableIds(true);
                                        pullLoadMoreRecyclerView.setAdapter(factoryAdapter);
                                        factoryAdapter.notifyDataSetChanged();
                                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                                    }
                                } else {
                                    // Example: with 20 rows shown, page 2 adds 20 more to make 40,
                                    // and the adapter is given the grown list.
                                    factoryInfoList.addAll(allFactory1.getList());
                                    factoryAdapter.setData(factoryInfoList);
                                    factoryAdapter.notifyDataSetChanged();
                                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                                }
                            }
                        }) {
                });
    }

    private void initList() {
        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();
        recyclerView.setVerticalScrollBarEnabled(true);
        // Shows the refresh indicator while the first request runs; each callback ends it with
        // setPullLoadMoreCompleted.
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        //设置底部加载文字提示
        pullLoadMoreRecyclerView.setFooterViewText("正在加载。。。");
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Registers this activity, so pulling down calls onRefresh and reaching the bottom calls
        // onLoadMore.
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);

    }

    @Override
    public void onRefresh() {
        // Only the active tab's counter is reset to 0, so its next success takes the first-page
        // branch and rebuilds the list and adapter. The other tab keeps its loaded pages.
        if (isFactory) {
            fPage = 0;
            getFactorySearch(strSearch);
        } else {
            oPage = 0;
            getOrderList(strSearch);
        }
    }

    /**
     * Stops loading when the loaded page count reaches the total. For example, with 3 pages in
     * total, fPage is 3 after three loads and no further request is sent.
     */
    @Override
    public void onLoadMore() {
        if (isFactory) {
            if (fPage >= fAllPages) {
                ToastUtil.showShortToast("已经到底了");
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            } else {
                getFactorySearch(strSearch);
            }
        } else {
            if (oPage >= oAllPages) {
                ToastUtil.showShortToast("已经到底了");
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            } else {
                getOrderList(strSearch);
            }
        }
    }

    /**
     * 获得订单列表
     */
    public void getOrderList(final String strSearch) {
        // Uses the same paging scheme as getFactorySearch on the order endpoint, adding a type
        // parameter of 1 and with no separate leading object.
        EasyHttp.post("releaseinfo/listNew")
                .params("token", SPUtils.get("token", ""))
                .params("pageNum", (oPage + 1) + "")
                .params("pageSize", "20")
                .params("ishot", "1")
                .params("name", strSearch)
                .params("type", "1")
                .execute(new CallBackProxy<BaseApiResult<AllRelease>,AllRelease>
                        (new SimpleCallBack<AllRelease>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onSuccess(AllRelease allRelease1) {
                        oPage++;
                        //第一页
                        if (oPage == 1) {
                            // An empty first page only shows a toast. The code then still installs
                            // the empty list and a new adapter, so the old results are replaced.
                            if (allRelease1.getList().size() == 0) {
                                ToastUtil.showShortToast("没有该订单，请重新搜索");
                                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                            }
                            allRelease = allRelease1;
                            oAllPages = allRelease.getPages();
                            orderInfoList = allRelease.getList();
                            orderAdapter = new OrderRVAdapter(SearchActivity.this, orderInfoList);
                            orderAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(SearchActivity.this, OrderInfoActivity.class);
                                    intent.putExtra("orderId", orderInfoList.get(position).getId());
                                    startActivity(intent);
                                }
                            });
                            pullLoadMoreRecyclerView.setAdapter(orderAdapter);
                            orderAdapter.notifyDataSetChanged();
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        } else {
                            allRelease = allRelease1;
                            // Later pages append to the list that the click handler reads, and the
                            // list is then handed to the adapter.
                            orderInfoList.addAll(allRelease.getList());
                            orderAdapter.setData(orderInfoList);
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        }
                    }
                }) {
                });
    }

    @OnClick({R.id.iv_break, R.id.tv_search, R.id.ll_search_tab1, R.id.ll_search_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_search:
                // The term comes from the edit text, and an empty string is rejected before any
                // state changes.
                strSearch = edtSearch.getText().toString();
                if (("").equals(strSearch)) {
                    ToastUtil.showShortToast("请输入搜索内容");
                    return;
                }
                // Both lists are cleared so neither tab keeps results for the old term. Only the
                // active tab fetches now; the other fetches when it is selected, because setTab1
                // and setTab2 load only when their list is empty.
                if (isFactory) {
                    fPage = 0;
                    factoryInfoList.clear();
                    orderInfoList.clear();
                    // Each adapter stays null until a first page has loaded for its tab.
                    if (factoryAdapter != null) {
                        factoryAdapter.notifyDataSetChanged();
                    }
                    if (orderAdapter != null) {
                        orderAdapter.notifyDataSetChanged();
                    }
                    getFactorySearch(strSearch);
                    gotoSearch(strSearch);
                } else {
                    oPage = 0;
                    factoryInfoList.clear();
                    orderInfoList.clear();
                    if (factoryAdapter != null) {
                        factoryAdapter.notifyDataSetChanged();
                    }
                    if (orderAdapter != null) {
                        orderAdapter.notifyDataSetChanged();
                    }
                    getOrderList(strSearch);
                    gotoSearch(strSearch);
                }
                break;
            case R.id.ll_search_tab1:
                // Switching tabs resets that tab's page counter when its list is empty; setTab1
                // then fetches only if its list is empty.
                isFactory = true;
                if (factoryInfoList.size() == 0) {
                    fPage = 0;
                }
                setTab1();
                break;
            case R.id.ll_search_tab2:
                // Same rule as tab 1. Because the counter is reset only when the list is empty,
                // returning to a tab that has loaded keeps its paging position.
                if (orderInfoList.size() == 0) {
                    oPage = 0;
                }
                isFactory = false;
                setTab2();
                break;
        }
    }

    /**
     * 保存返回搜索词
     */
    private void gotoSearch(String strSearch) {
        Gson gson = new Gson();
        List<String> searchList;
        // When nothing is stored yet, the lookup returns its default, and a new list is started.
        if (("").equals(SPUtils.get("searchList", ""))) {
            searchList = new ArrayList<String>();
        } else {
            searchList = gson.fromJson(SPUtils.get("searchList", ""), new TypeToken<List<String>>() {
            }.getType());
        }
        // The new term goes first, and the stored entries follow with copies of the term taken
        // out. Example: stored [a, b], searching b: the loop removes b, leaving [a], and the
        // result is [b, a].
        List<String> searchList1 = new ArrayList<>();
        searchList1.add(strSearch);
        // Gson's fromJson returns null for the JSON literal null; in that case the history becomes
        // just the new term.
        if (searchList != null) {
            for (int i = 0; i < searchList.size(); i++) {
                if ((searchList.get(i)).equals(strSearch)) {
                    searchList.remove(i);
                }
            }
            searchList1.addAll(searchList);
        }
        // Writes the rebuilt list back as JSON, replacing the stored history.
        SPUtils.put("searchList", GsonUtil.GsonString(searchList1));
    }
}
