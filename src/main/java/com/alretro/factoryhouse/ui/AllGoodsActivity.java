/*
 * Shows a paged list of goods that the user narrows with a horizontal strip of entries and four
 * dropdown filter popups. initView reads the caller's MainItem and starting index, seeds ctid3 and
 * type1, then builds the strip, the popups and the list. Every filter change, refresh or load-more
 * goes through getGoodsList, which posts the current filters with page + 1. Its success handler
 * increments page, then either replaces the list (first page) or appends to it. Filter handlers
 * reset page to 0 before fetching, so their results replace the list rather than extending it.
 */
package com.alretro.factoryhouse.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.GoodsRVAdapter;
import com.alretro.factoryhouse.adapter.ScreenTab1Adapter;
import com.alretro.factoryhouse.adapter.ScreenTab4Adapter;
import com.alretro.factoryhouse.adapter.TABRCVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.AllRelease;
import com.alretro.factoryhouse.model.MainItem;
import com.alretro.factoryhouse.model.MainItemBean;
import com.alretro.factoryhouse.model.MainItemBeanItem;
import com.alretro.factoryhouse.model.OrderInfo;
import com.alretro.factoryhouse.utils.TextLayoutManager;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.alretro.factoryhouse.view.BackgroundDarkPopupWindow;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllGoodsActivity extends BaseActivity implements
        PullLoadMoreRecyclerView.PullLoadMoreListener {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_break_find_order)
    ImageView ivBreakFindOrder;
    @BindView(R.id.edt_find_order_search)
    EditText edtFindOrderSearch;
    @BindView(R.id.tv_search_find_order)
    TextView tvSearchFindOrder;
    @BindView(R.id.rv_find_order_factory)
    RecyclerView rvFindOrderFactory;
    @BindView(R.id.bg_view)
    View bgView;
    @BindView(R.id.tv_screen_tab1)
    TextView tvScreenTab1;
    @BindView(R.id.ll_screen_tab1)
    LinearLayout llScreenTab1;
    @BindView(R.id.tv_screen_tab2)
    TextView tvScreenTab2;
    @BindView(R.id.ll_screen_tab2)
    LinearLayout llScreenTab2;
    @BindView(R.id.tv_screen_tab3)
    TextView tvScreenTab3;
    @BindView(R.id.ll_screen_tab3)
    LinearLayout llScreenTab3;
    @BindView(R.id.tv_screen_tab4)
    TextView tvScreenTab4;
    @BindView(R.id.ll_screen_tab4)
    LinearLayout llScreenTab4;
    @BindView(R.id.lv_find_order)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.iv_screen_tab1)
    ImageView ivScreenTab1;
    @BindView(R.id.iv_screen_tab2)
    ImageView ivScreenTab2;
    @BindView(R.id.iv_screen_tab3)
    ImageView ivScreenTab3;
    @BindView(R.id.iv_screen_tab4)
    ImageView ivScreenTab4;
    @BindView(R.id.tab)
    View tab;

    /**
     * Entries shown in the horizontal strip; the id of the selected entry becomes ctid3. This is
     * the list object from the MainItem extra, and setRvTab may remove its last element.
     */
    private List<MainItemBeanItem> logoArray;
    private TABRCVAdapter tabrcvAdapter;
    /**
     * Number of pages already loaded: 0 means nothing is loaded yet or a fresh query is pending.
     * The request sends page + 1, and only a successful response increments it.
     */
    private int page = 0;
    /**
     * Total page count reported by the last successful response; onLoadMore compares page against
     * it to decide whether to fetch more.
     */
    private int pages;
    private ScreenTab1Adapter screenTab1Adapter;
    /**
     * Tabs 2 to 4 all use ScreenTab4Adapter; only tab 1 uses the single-column ScreenTab1Adapter.
     */
    private ScreenTab4Adapter screenTab2Adapter;
    private ScreenTab4Adapter screenTab3Adapter;
    private ScreenTab4Adapter screenTab4Adapter;

    /**
     * Backing list for goodsRVAdapter; the first page of each query replaces it with the response
     * list, and later pages are appended to that same object.
     */
    private List<OrderInfo> list = new ArrayList<>();
    private GoodsRVAdapter goodsRVAdapter;
    private BackgroundDarkPopupWindow popTab1;
    private BackgroundDarkPopupWindow popTab2;
    private BackgroundDarkPopupWindow popTab3;
    private BackgroundDarkPopupWindow popTab4;
    /**
     * Filter ids sent with every request; type2 to type4 start empty and their reset buttons set
     * them back to empty, while type1 is seeded in initView and has no reset.
     */
    private String ctid3 = "";
    private String type1 = "";
    private String type2 = "";
    private String type3 = "";
    private String type4 = "";
    /**
     * Index of the strip entry the caller opened on (default 0); it picks the initial ctid3, the
     * strip highlight and tab 2's preselection.
     */
    private int num;
    private MainItem item;
    private List<MainItemBean> itemBeanList = new ArrayList<>();
    private RecyclerView recyclerView;
    @Override
    protected void initData() {
        getGoodsList();
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFindOrderFactory.setLayoutManager(linearLayoutManager);
        rvFindOrderFactory.setHasFixedSize(true);
        rvFindOrderFactory.setNestedScrollingEnabled(false);
        edtFindOrderSearch.setHint("搜索实名工厂或订单");
        // The "array" extra must be a MainItem whose getArray holds at least four filter groups,
        // because groups 0 to 3 are read by index below.
        item = (MainItem) getIntent().getSerializableExtra("array");
        itemBeanList= item.getArray();
        logoArray = item.getLogoArray();
        num = getIntent().getIntExtra("num", 0);
        // num is read before the setScreenTab calls because setScreenTab2 uses it for its
        // preselection.
        ctid3 = logoArray.get(num).getId();
        // Tab 1 starts on the first option of group 0, so even the first request carries a type1
        // value.
        type1 = itemBeanList.get(0).getArray().get(0).getId();
        setRvTab();
        setScreenTab1();
        setScreenTab2();
        setScreenTab3();
        setScreenTab4();
        setListView();
    }

    private void setListView() {

        // Kept in a field so the success handler can scroll back to the top after a fresh first
        // page.
        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();

        // 是否可以显示滚动条
        recyclerView.setVerticalScrollBarEnabled(true);
        // 设置刷新属性
        pullLoadMoreRecyclerView.setRefreshing(true);
        // 设置刷新
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        // 设置加载更多
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        // 设置底部文字
        pullLoadMoreRecyclerView.setFooterViewText("正在加载。。。");
        pullLoadMoreRecyclerView.setLinearLayout();
        // 设置间隔线
        pullLoadMoreRecyclerView.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        // 设置监听
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);

        // The click handler reads the activity's current list field, which is the same list the
        // adapter was last given through setData.
        goodsRVAdapter = new GoodsRVAdapter(this, list);
        goodsRVAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(AllGoodsActivity.this, GoodsInfoActivity.class);
                // The cast throws ClassCastException at runtime if an OrderInfo is not
                // Serializable; the id is also passed separately as "goodsId".
                intent.putExtra("goodsInfo", (Serializable) list.get(position));
                intent.putExtra("goodsId", list.get(position).getId());
                startActivity(intent);
            }
        });
        pullLoadMoreRecyclerView.setAdapter(goodsRVAdapter);
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }


    /**
     * ProgressDialogCallBack calls getDialog to obtain the dialog it shows while a request is
     * running; a new ProgressDialog bound to this activity is built on each call.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog progressDialog = new ProgressDialog(AllGoodsActivity.this);
            progressDialog.setMessage("正在加载...");
            return progressDialog;
        }
    };

    /**
     * Example: after a filter change page is 0, so pageNum "1" is sent. On success page becomes 1,
     * the list is replaced and scrolled to the top. The next load-more sends pageNum "2", and on
     * success page becomes 2 and the rows are appended. pageSize 20 and type "3" are fixed on
     * every call.
     */
    private void getGoodsList() {
        Log.d("getOrderList", "getOrderList: " + ctid3 + "---" + type1 + "---" + type2 + "---" + type3 + "---" + type4);
        EasyHttp.post("releaseinfo/listNew")
                .params("pageNum", "" + (page + 1))
                .params("pageSize", "20")
                .params("type", "3")
                .params("ctid3", ctid3)
                .params("type1", type1)
                .params("type2", type2)
                .params("type3", type3)
                .params("type4", type4)
                .execute(new CallBackProxy<BaseApiResult<AllRelease>, AllRelease>
                        (new ProgressDialogCallBack<AllRelease>(mProgressDialog) {
                            // On failure page is left unchanged, so the next load-more asks for
                            // the same page again; the list keeps its old rows.
                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);
                                ToastUtil.showShortToast(e.getMessage());
                            }

                            @Override
                            public void onSuccess(AllRelease allRelease) {
                                // page is incremented before the check, so page == 1 means the
                                // response answers a request made with page reset to 0.
                                page++;
                                pages = allRelease.getPages();
                                if (page == 1) {
                                    // The adapter is handed the response list itself, and later
                                    // appends go into that object.
                                    list = allRelease.getList();
                                    goodsRVAdapter.setData(list);
                                    recyclerView.scrollToPosition(0);
                                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                                } else {
                                    list.addAll(allRelease.getList());
                                    goodsRVAdapter.setData(list);
                                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                                }
                            }
                        }) {});
    }

    /**
     * Builds tab 1's single-choice list popup from filter group 0. A pick applies at once: it
     * stores type1, moves the highlight, closes the popup and reloads from page 0.
     */
    private void setScreenTab1() {

        tvScreenTab1.setText(itemBeanList.get(0).getName());
        screenTab1Adapter = new ScreenTab1Adapter(this, itemBeanList.get(0).getArray());
        View tab1View = getLayoutInflater().inflate(R.layout.screen_tab1, null);
        popTab1 = new BackgroundDarkPopupWindow(tab1View, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with setOutsideTouchable, a non-null background lets a tap outside close the
        // popup, which also works on older platform versions.
        popTab1.setBackgroundDrawable(new BitmapDrawable());
        popTab1.setAnimationStyle(android.R.style.Animation_Dialog);
        popTab1.setFocusable(true);
        popTab1.setOutsideTouchable(true);
        ListView lvScreenTab1 = tab1View.findViewById(R.id.lv_screen_tab1);
        lvScreenTab1.setAdapter(screenTab1Adapter);
        lvScreenTab1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("type1", "onItemClick: "+itemBeanList.get(0).getArray().get(position).getId());
                type1 = itemBeanList.get(0).getArray().get(position).getId();
                screenTab1Adapter.setCur(position);
                screenTab1Adapter.notifyDataSetChanged();
                popTab1.dismiss();
                page = 0;
                getGoodsList();
            }
        });
        // Runs however the popup closes (a pick or an outside tap) and undoes what onViewClicked
        // did on open: it hides the dim overlay and restores the label color.
        popTab1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgView.setVisibility(View.GONE);
                tvScreenTab1.setTextColor(getResources().getColor(R.color.main_bottom_unSelect));
            }
        });
    }

    /**
     * Builds tab 2's popup from filter group 1 with the shared screen_tab3 layout: a flowing grid
     * of options plus reset and confirm buttons. Tabs 3 and 4 are built the same way from groups 2
     * and 3.
     */
    private void setScreenTab2() {


        tvScreenTab2.setText(itemBeanList.get(1).getName());
        View tab2View = getLayoutInflater().inflate(R.layout.screen_tab3, null);
        popTab2 = new BackgroundDarkPopupWindow(tab2View, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popTab2.setAnimationStyle(android.R.style.Animation_Dialog);
        popTab2.setBackgroundDrawable(new BitmapDrawable());
        popTab2.setFocusable(true);
        popTab2.setOutsideTouchable(true);


        RecyclerView rvScreenTab2 = tab2View.findViewById(R.id.rv_screen_tab3);
        TextLayoutManager layoutManager = new TextLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        rvScreenTab2.setLayoutManager(layoutManager);
        screenTab2Adapter = new ScreenTab4Adapter(this, itemBeanList.get(1).getArray());
        // Strip position num maps to option num - 1 of group 1; for example, num 2 highlights
        // option index 1. When num is 0 there is no preselection.
        if (num != 0) {
            screenTab2Adapter.setSelect(num - 1);
        }
        // A tap applies immediately, setting type2 and reloading, so no confirm is needed.
        screenTab2Adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d("type2", "onItemClick: "+itemBeanList.get(1).getArray().get(position).getId());
                screenTab2Adapter.setSelect(position);
                type2 = itemBeanList.get(1).getArray().get(position).getId();
                page = 0;
                popTab2.dismiss();
                getGoodsList();
            }
        });
        rvScreenTab2.setAdapter(screenTab2Adapter);
        TextView tvReset = tab2View.findViewById(R.id.tv_reset);
        TextView tvSure = tab2View.findViewById(R.id.tv_sure);
        // Reset clears both the stored id and the adapter's highlight, then reloads the list
        // without this filter.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type2 = "";
                screenTab2Adapter.reset();
                popTab2.dismiss();
                page = 0;
                getGoodsList();
            }
        });
        // Confirm sends nothing new, because taps have already stored type2; it only closes the
        // popup and reloads from page 0 with the current filters.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 0;
                popTab2.dismiss();
                getGoodsList();
            }
        });
        popTab2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgView.setVisibility(View.GONE);
                tvScreenTab2.setTextColor(getResources().getColor(R.color.main_bottom_unSelect));
            }
        });

    }

    /**
     * Same structure as tab 2, for filter group 2 and type3, but with no preselection from num.
     */
    private void setScreenTab3() {
        tvScreenTab3.setText(itemBeanList.get(2).getName());
        View tab3View = getLayoutInflater().inflate(R.layout.screen_tab3, null);

        popTab3 = new BackgroundDarkPopupWindow(tab3View, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popTab3.setAnimationStyle(android.R.style.Animation_Dialog);
        popTab3.setBackgroundDrawable(new BitmapDrawable());
        popTab3.setFocusable(true);
        popTab3.setOutsideTouchable(true);


        RecyclerView rvScreenTab3 = tab3View.findViewById(R.id.rv_screen_tab3);
        TextLayoutManager layoutManager = new TextLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        rvScreenTab3.setLayoutManager(layoutManager);
        screenTab3Adapter = new ScreenTab4Adapter(this, itemBeanList.get(2).getArray());
        screenTab3Adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d("type3", "onItemClick: "+itemBeanList.get(2).getArray().get(position).getId());
                screenTab3Adapter.setSelect(position);
                type3 = itemBeanList.get(2).getArray().get(position).getId();
                page = 0;
                popTab3.dismiss();
                getGoodsList();
            }
        });
        rvScreenTab3.setAdapter(screenTab3Adapter);
        TextView tvReset = tab3View.findViewById(R.id.tv_reset);
        TextView tvSure = tab3View.findViewById(R.id.tv_sure);
        // Here the popup is dismissed before the adapter is reset; the request still goes out with
        // type3 already cleared.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type3 = "";
                popTab3.dismiss();
                screenTab3Adapter.reset();
                page = 0;
                getGoodsList();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 0;
                popTab3.dismiss();
                getGoodsList();
            }
        });
        popTab3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgView.setVisibility(View.GONE);
                tvScreenTab3.setTextColor(getResources().getColor(R.color.main_bottom_unSelect));
            }
        });
    }

    /**
     * Same structure as tab 3, for filter group 3 and type4.
     */
    private void setScreenTab4() {
        tvScreenTab4.setText(itemBeanList.get(3).getName());
        View tab4View = getLayoutInflater().inflate(R.layout.screen_tab3, null);
        popTab4 = new BackgroundDarkPopupWindow(tab4View, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popTab4.setAnimationStyle(android.R.style.Animation_Dialog);
        popTab4.setBackgroundDrawable(new BitmapDrawable());
        popTab4.setFocusable(true);
        popTab4.setOutsideTouchable(true);


        RecyclerView rvScreenTab4 = tab4View.findViewById(R.id.rv_screen_tab3);
        TextLayoutManager layoutManager = new TextLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        rvScreenTab4.setLayoutManager(layoutManager);
        screenTab4Adapter = new ScreenTab4Adapter(this, itemBeanList.get(3).getArray());
        screenTab4Adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d("type4", "onItemClick: "+itemBeanList.get(3).getArray().get(position).getId());
                screenTab4Adapter.setSelect(position);
                type4 = itemBeanList.get(3).getArray().get(position).getId();
                page = 0;
                popTab4.dismiss();
                getGoodsList();
            }
        });
        rvScreenTab4.setAdapter(screenTab4Adapter);
        TextView tvReset = tab4View.findViewById(R.id.tv_reset);
        TextView tvSure = tab4View.findViewById(R.id.tv_sure);
        // Clears type4 and the highlight, then refetches page 1 with the remaining filters.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type4 = "";
                popTab4.dismiss();
                screenTab4Adapter.reset();
                page = 0;
                getGoodsList();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 0;
                popTab4.dismiss();
                getGoodsList();
            }
        });
        popTab4.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgView.setVisibility(View.GONE);
                tvScreenTab4.setTextColor(getResources().getColor(R.color.main_bottom_unSelect));
            }
        });
    }

    /**
     * Fills the horizontal strip from logoArray and wires taps to switch ctid3. Switching an entry
     * keeps type1 to type4 and reloads from page 0.
     */
    private void setRvTab() {
        // When the last entry's name equals this label it is removed from the shared list, so it
        // is never shown or selectable. Because initView set ctid3 from logoArray before this
        // call, the initial ctid3 is unaffected by the removal.
        if ("更多查找".equals(logoArray.get(logoArray.size() - 1).getName())) {
            logoArray.remove(logoArray.size() - 1);
        }
        tabrcvAdapter = new TABRCVAdapter(this, logoArray);
        // Highlights the entry the caller opened on; the tap handler below moves the highlight and
        // refreshes the adapter.
        tabrcvAdapter.setIsClicks(num);
        tabrcvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                page = 0;
                tabrcvAdapter.setIsClicks(position);
                tabrcvAdapter.notifyDataSetChanged();
                ctid3 = logoArray.get(position).getId();
                getGoodsList();
            }
        });
        rvFindOrderFactory.setAdapter(tabrcvAdapter);

    }

    /**
     * Back closes the screen, search opens SearchActivity, and each filter header opens its popup
     * below the tab bar.
     */
    @OnClick({R.id.iv_break_find_order, R.id.tv_search_find_order, R.id.ll_screen_tab1,
            R.id.ll_screen_tab2, R.id.ll_screen_tab3, R.id.ll_screen_tab4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break_find_order:
                finish();
                break;
            case R.id.tv_search_find_order:
                // Only a fully empty field is rejected; text made of spaces is passed on to
                // SearchActivity.
                if (edtFindOrderSearch.getText().toString().equals("")) {
                    ToastUtil.showShortToast("请输入搜索内容");
                } else {
                    Intent intent = new Intent(this, SearchActivity.class);
                    intent.putExtra("search", edtFindOrderSearch.getText().toString());
                    // isFactory is always true from this screen.
                    intent.putExtra("isFactory", true);
                    startActivity(intent);
                }
                break;
            case R.id.ll_screen_tab1:
                // Highlight color and overlay are shown here; the popup's dismiss listener reverts
                // both when it closes.
                tvScreenTab1.setTextColor(getResources().getColor(R.color.statusBarView));
                popTab1.showAsDropDown(tab);
                bgView.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_screen_tab2:
                tvScreenTab2.setTextColor(getResources().getColor(R.color.statusBarView));
                popTab2.showAsDropDown(tab);
                bgView.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_screen_tab3:
                tvScreenTab3.setTextColor(getResources().getColor(R.color.statusBarView));
                popTab3.showAsDropDown(tab);
                bgView.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_screen_tab4:
                tvScreenTab4.setTextColor(getResources().getColor(R.color.statusBarView));
                popTab4.showAsDropDown(tab);
                bgView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_order;
    }

    /**
     * Pull-to-refresh restarts at page 0 so the response replaces the list. The completion call
     * runs right away, without waiting for the response.
     */
    @Override
    public void onRefresh() {
        page = 0;
        getGoodsList();
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * No request is made once page has reached pages. For example, with pages 3 and page 3 after
     * the third load, only the toast appears. Before any successful load both are 0, so load-more
     * also stops there.
     */
    @Override
    public void onLoadMore() {
        if (page >= pages) {
            ToastUtil.showShortToast("已经到底了");
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        } else {
            getGoodsList();
        }
        // Runs on both branches, so the footer is cleared immediately, before any requested page
        // arrives.
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }
}
