/*
 * Shows a paged list of orders from "releaseinfo/listNew", filtered by a horizontal row of
 * category tabs and four dropdown filter popups. newInstance puts a MainItem and an index into the
 * arguments. initView reads them, seeds the category id and the first filter, then builds the list
 * and every popup. initData makes the first request. Each filter change, tab click or refresh sets
 * page back to 0 before calling getOrderList, and its success handler either replaces or appends
 * to the shared list depending on the page just loaded.
 */
package com.alretro.factoryhouse.ui.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import com.alretro.factoryhouse.adapter.OrderRVAdapter;
import com.alretro.factoryhouse.adapter.ScreenTab1Adapter;
import com.alretro.factoryhouse.adapter.ScreenTab4Adapter;
import com.alretro.factoryhouse.adapter.TABRCVAdapter;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseFragment;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.AllRelease;
import com.alretro.factoryhouse.model.MainItem;
import com.alretro.factoryhouse.model.MainItemBean;
import com.alretro.factoryhouse.model.MainItemBeanItem;
import com.alretro.factoryhouse.model.OrderInfo;
import com.alretro.factoryhouse.ui.MainActivity;
import com.alretro.factoryhouse.ui.OrderInfoActivity;
import com.alretro.factoryhouse.ui.SearchActivity;
import com.alretro.factoryhouse.utils.TextLayoutManager;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.alretro.factoryhouse.view.BackgroundDarkPopupWindow;
import com.alretro.factoryhouse.view.CenterLayoutManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The pull-to-refresh list calls back into this fragment through onRefresh and onLoadMore, which
 * are wired up in setListView.
 */
public class FindOrderFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    @BindView(R.id.tv_search_find_order)
    TextView tvSearchFindOrder;
    @BindView(R.id.iv_break_find_order)
    ImageView ivBreakFindOrder;
    @BindView(R.id.edt_find_order_search)
    EditText edtFindOrderSearch;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.rv_find_order_factory)
    RecyclerView rvFindOrderFactory;
    @BindView(R.id.lv_find_order)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private OrderRVAdapter orderRVAdapter;
    private RecyclerView recyclerView;
    /**
     * Orders currently shown. The first page of a response replaces it and later pages are
     * appended, and the row click handler indexes into it by adapter position.
     */
    private List<OrderInfo> list = new ArrayList<>();
    /**
     * page is the number of pages loaded so far, with 0 meaning none, and getOrderList asks for
     * page + 1. pages is the server's total page count from the latest response, and onLoadMore
     * uses it to stop.
     */
    private int page = 0, pages;
    @BindView(R.id.tab)
    View tab;
    private MainItem item;
    private List<MainItemBeanItem> logoArray;
    @BindView(R.id.bg_view)
    View bgView;
    private ScreenTab1Adapter screenTab1Adapter;
    private ScreenTab4Adapter screenTab2Adapter;
    private ScreenTab4Adapter screenTab3Adapter;
    private ScreenTab4Adapter screenTab4Adapter;
    private BackgroundDarkPopupWindow popTab1;
    private BackgroundDarkPopupWindow popTab2;
    private BackgroundDarkPopupWindow popTab3;
    private BackgroundDarkPopupWindow popTab4;
    @BindView(R.id.tv_screen_tab1)
    TextView tvScreenTab1;
    @BindView(R.id.tv_screen_tab2)
    TextView tvScreenTab2;
    @BindView(R.id.tv_screen_tab3)
    TextView tvScreenTab3;
    @BindView(R.id.tv_screen_tab4)
    TextView tvScreenTab4;
    @BindView(R.id.ll_screen_tab1)
    LinearLayout llScreenTab1;
    @BindView(R.id.ll_screen_tab2)
    LinearLayout llScreenTab2;
    @BindView(R.id.ll_screen_tab3)
    LinearLayout llScreenTab3;
    @BindView(R.id.ll_screen_tab4)
    LinearLayout llScreenTab4;
    @BindView(R.id.iv_screen_tab1)
    ImageView ivScreenTab1;
    @BindView(R.id.iv_screen_tab2)
    ImageView ivScreenTab2;
    @BindView(R.id.iv_screen_tab3)
    ImageView ivScreenTab3;
    @BindView(R.id.iv_screen_tab4)
    ImageView ivScreenTab4;
    /**
     * Index into logoArray of the category tab selected when the fragment opens; setScreenTab2
     * also uses it to preselect an option.
     */
    private int num;
    /**
     * ctid2 is the selected category id and type1 to type4 are the ids chosen in the four filter
     * popups. Every getOrderList call sends all five as request parameters. The reset buttons put
     * type2 to type4 back to the empty string.
     */
    private String ctid2 = "", type1 = "", type2 = "", type3 = "", type4 = "";
    private List<MainItemBean> itemBeanList = new ArrayList<>();
    /**
     * Builds a new ProgressDialog each time the HTTP callback asks for one, so a loading dialog
     * appears during every request. It needs getContext(), so it only works while the fragment is
     * attached.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage("正在加载...");
            return progressDialog;
        }
    };
    private TABRCVAdapter tabrcvAdapter;

    /**
     * The keys "array" and "num" must match the ones initView reads back. MainItem travels through
     * the Bundle as a Serializable.
     */
    public static FindOrderFragment newInstance(MainItem item, int num) {
        FindOrderFragment fragment = new FindOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("array", item);
        bundle.putInt("num", num);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_order;
    }

    @Override
    protected void initView(View inflate, Bundle savedInstanceState) {
        statusBar.setVisibility(View.VISIBLE);
        // Gives the spacer view the height of the system status bar so the content starts below
        // it.
        statusBar.getLayoutParams().height = getStatusBarHeight();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The category tabs scroll horizontally, using CenterLayoutManager.
        rvFindOrderFactory.setLayoutManager(new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvFindOrderFactory.setHasFixedSize(true);
        rvFindOrderFactory.setNestedScrollingEnabled(false);
        edtFindOrderSearch.setHint("搜索订单");
        // initView depends on the arguments put in by newInstance.
        item = (MainItem) getArguments().getSerializable("array");
        itemBeanList = item.getArray();
        logoArray = item.getLogoArray();
        num = getArguments().getInt("num");
        // Seeding ctid2 from the tab at num, and type1 from the first option of filter group 0,
        // makes the very first request carry a category and a type1. The setScreenTab methods then
        // read groups 0 through 3, so itemBeanList must hold at least four groups and group 0 must
        // have at least one option.
        ctid2 = logoArray.get(num).getId();
        type1 = itemBeanList.get(0).getArray().get(0).getId();
        // setListView has to create orderRVAdapter and recyclerView, because getOrderList's
        // success handler writes into both.
        setListView();
        setRvTab();
        setScreenTab1();
        setScreenTab2();
        setScreenTab3();
        setScreenTab4();
    }

    @Override
    protected void initData() {
        // page is still 0 here, so this first fetch sends pageNum "1".
        getOrderList();
    }

    private void setListView() {
        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();
        recyclerView.setVerticalScrollBarEnabled(true);
        // The refresh indicator stays visible until setPullLoadMoreCompleted is called by
        // onRefresh, onLoadMore or the success handler.
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        pullLoadMoreRecyclerView.setFooterViewText("正在加载。。。");
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        orderRVAdapter = new OrderRVAdapter(getActivity(), list);
        // Opens OrderInfoActivity with the id of the order at the clicked position. Every response
        // passes list to the adapter through setData, which keeps these positions lined up with
        // the rows shown.
        orderRVAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), OrderInfoActivity.class);
                intent.putExtra("orderId",list.get(position).getId());
                startActivity(intent);
            }
        });
        pullLoadMoreRecyclerView.setAdapter(orderRVAdapter);
    }

    /**
     * Single-choice popup for filter group 0. Picking an option stores its id in type1, marks it
     * as current, closes the popup and reloads from the first page. There is no reset button, so
     * type1 always holds the id of one option.
     */
    private void setScreenTab1() {
        tvScreenTab1.setText(itemBeanList.get(0).getName());
        screenTab1Adapter = new ScreenTab1Adapter(getContext(),itemBeanList.get(0).getArray());

        View view = getLayoutInflater().inflate(R.layout.screen_tab1, null);
        popTab1 = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with setOutsideTouchable, a background drawable lets a touch outside the popup
        // dismiss it on older platform versions.
        popTab1.setBackgroundDrawable(new BitmapDrawable());
        popTab1.setAnimationStyle(android.R.style.Animation_Dialog);
        popTab1.setFocusable(true);
        popTab1.setOutsideTouchable(true);

        ListView lvScreenTab1 = view.findViewById(R.id.lv_screen_tab1);
        lvScreenTab1.setAdapter(screenTab1Adapter);
        lvScreenTab1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("type1", "onItemClick: " + itemBeanList.get(0).getArray().get(position).getId());
                type1 = itemBeanList.get(0).getArray().get(position).getId();
                screenTab1Adapter.setCur(position);
                screenTab1Adapter.notifyDataSetChanged();
                popTab1.dismiss();
                // Setting page to 0 makes onSuccess see page == 1, so the result replaces the list
                // instead of being appended to filtered-out results.
                page = 0;
                getOrderList();
            }
        });

        // Undoes what onViewClicked does when it opens the popup: it hides the dim background and
        // restores the label colour. It runs on every kind of close, including after an item
        // click.
        popTab1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgView.setVisibility(View.GONE);
                tvScreenTab1.setTextColor(getResources().getColor(R.color.main_bottom_unSelect));
            }
        });
    }

    /**
     * Tag-grid popup for filter group 1, built on the shared screen_tab3 layout. Tapping a tag
     * applies it and fetches at once. Reset clears type2 and the adapter's selection, then
     * fetches. Sure reloads the first page with whatever type2 already holds.
     */
    private void setScreenTab2() {
        tvScreenTab2.setText(itemBeanList.get(1).getName());
        View view = getLayoutInflater().inflate(R.layout.screen_tab3, null);
        popTab2 = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popTab2.setAnimationStyle(android.R.style.Animation_Dialog);
        popTab2.setBackgroundDrawable(new BitmapDrawable());
        popTab2.setFocusable(true);
        popTab2.setOutsideTouchable(true);

        RecyclerView rvScreenTab3 = view.findViewById(R.id.rv_screen_tab3);
        TextLayoutManager tagLayoutManager = new TextLayoutManager();
        tagLayoutManager.setAutoMeasureEnabled(true);
        rvScreenTab3.setLayoutManager(tagLayoutManager);
        screenTab2Adapter = new ScreenTab4Adapter(getActivity(), itemBeanList.get(1).getArray());
        // Highlights option num - 1 of group 1; for example, num = 2 highlights option index 1.
        // Only the adapter's highlight changes here, and type2 keeps its starting value until the
        // user taps an option.
        if (num != 0) {
            screenTab2Adapter.setSelect(num - 1);
        }
        screenTab2Adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d("type2", "onItemClick: " + itemBeanList.get(1).getArray().get(position).getId());
                screenTab2Adapter.setSelect(position);
                type2 = itemBeanList.get(1).getArray().get(position).getId();
                page = 0;
                popTab2.dismiss();
                getOrderList();
            }
        });
        rvScreenTab3.setAdapter(screenTab2Adapter);
        TextView tvReset = view.findViewById(R.id.tv_reset);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type2 = "";
                screenTab2Adapter.reset();
                popTab2.dismiss();
                page = 0;
                getOrderList();
            }
        });
        // Item clicks already fetch, so this only reloads the first page with the current filters.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 0;
                popTab2.dismiss();
                getOrderList();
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
     * Same popup pattern as setScreenTab2, but for filter group 2 and type3, with no preselected
     * option.
     */
    private void setScreenTab3() {
        tvScreenTab3.setText(itemBeanList.get(2).getName());
        View view = getLayoutInflater().inflate(R.layout.screen_tab3, null);
        popTab3 = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popTab3.setAnimationStyle(android.R.style.Animation_Dialog);
        popTab3.setBackgroundDrawable(new BitmapDrawable());
        popTab3.setFocusable(true);
        popTab3.setOutsideTouchable(true);

        RecyclerView rvScreenTab3 = view.findViewById(R.id.rv_screen_tab3);
        TextLayoutManager tagLayoutManager = new TextLayoutManager();
        tagLayoutManager.setAutoMeasureEnabled(true);
        rvScreenTab3.setLayoutManager(tagLayoutManager);
        screenTab3Adapter = new ScreenTab4Adapter(getActivity(), itemBeanList.get(2).getArray());
        screenTab3Adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d("type3", "onItemClick: " + itemBeanList.get(2).getArray().get(position).getName());
                screenTab3Adapter.setSelect(position);
                type3 = itemBeanList.get(2).getArray().get(position).getId();
                page = 0;
                popTab3.dismiss();
                getOrderList();
            }
        });
        rvScreenTab3.setAdapter(screenTab3Adapter);
        TextView tvReset = view.findViewById(R.id.tv_reset);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type3 = "";
                popTab3.dismiss();
                page = 0;
                screenTab3Adapter.reset();
                getOrderList();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 0;
                popTab3.dismiss();
                getOrderList();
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
     * Same popup pattern as setScreenTab2, but for filter group 3 and type4, with no preselected
     * option.
     */
    private void setScreenTab4() {
        tvScreenTab4.setText(itemBeanList.get(3).getName());
        View view = getLayoutInflater().inflate(R.layout.screen_tab3, null);
        popTab4 = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popTab4.setAnimationStyle(android.R.style.Animation_Dialog);
        popTab4.setBackgroundDrawable(new BitmapDrawable());
        popTab4.setFocusable(true);
        popTab4.setOutsideTouchable(true);

        RecyclerView rvScreenTab3 = view.findViewById(R.id.rv_screen_tab3);
        TextLayoutManager tagLayoutManager = new TextLayoutManager();
        tagLayoutManager.setAutoMeasureEnabled(true);
        rvScreenTab3.setLayoutManager(tagLayoutManager);
        screenTab4Adapter = new ScreenTab4Adapter(getActivity(), itemBeanList.get(3).getArray());
        screenTab4Adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d("type4", "onItemClick: " + itemBeanList.get(3).getArray().get(position).getId());
                screenTab4Adapter.setSelect(position);
                type4 = itemBeanList.get(3).getArray().get(position).getId();
                page = 0;
                popTab4.dismiss();
                getOrderList();
            }
        });
        rvScreenTab3.setAdapter(screenTab4Adapter);
        TextView tvReset = view.findViewById(R.id.tv_reset);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type4 = "";
                popTab4.dismiss();
                screenTab4Adapter.reset();
                page = 0;
                getOrderList();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 0;
                popTab4.dismiss();
                getOrderList();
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

    private void setRvTab() {
        // Drop the trailing "more" entry so only real categories are shown as tabs
        if ("更多查找".equals(logoArray.get(logoArray.size() - 1).getName())) {
            logoArray.remove(logoArray.size() - 1);
        }
        // Highlights the tab at num, the same index that initView used to seed ctid2.
        tabrcvAdapter = new TABRCVAdapter(getContext(), logoArray);
        tabrcvAdapter.setIsClicks(num);
        tabrcvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Switching category changes only ctid2 and keeps the four popup filters. Setting
                // page to 0 makes the response replace the list.
                page = 0;
                tabrcvAdapter.setIsClicks(position);
                tabrcvAdapter.notifyDataSetChanged();
                ctid2 = logoArray.get(position).getId();
                getOrderList();
            }
        });
        rvFindOrderFactory.setAdapter(tabrcvAdapter);
    }

    /**
     * Reloads from the first page. The request runs asynchronously, so the completion call below
     * stops the indicator without waiting for the response, and onSuccess calls it again when the
     * data arrives.
     */
    @Override
    public void onRefresh() {
        page = 0;
        getOrderList();
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onLoadMore() {
        // All pages are loaded once page reaches the server's page count. For example, with pages =
        // 3, the fourth load-more only shows the toast. Before any response arrives, both values
        // are 0, so load-more also stops here.
        if (page >= pages) {
            ToastUtil.showShortToast("没有更多数据了");
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        } else {
            getOrderList();
        }
        // Runs in both branches, so the load-more footer always stops even when a request is still
        // in flight.
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * Sends one page request for the current filters. pageNum is page + 1, evaluated as an integer
     * before it is turned into a string: with page = 2 it sends "3", and after a filter reset it
     * sends "1". The page size is fixed at 20.
     */
    private void getOrderList() {
        Log.d("getOrderList", "getOrderList: " + ctid2 + "---" + type1 + "---" + type2 + "---" + type3 + "---" + type4);
        EasyHttp.post("releaseinfo/listNew")
                .params("pageNum", page + 1 + "")
                .params("pageSize", "20")
                .params("type", "1")
                .params("ctid2", ctid2)
                .params("type1", type1)
                .params("type2", type2)
                .params("type3", type3)
                .params("type4", type4)
                .execute(new CallBackProxy<BaseApiResult<AllRelease>, AllRelease>(new ProgressDialogCallBack<AllRelease>(mProgressDialog) {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(AllRelease allRelease) {
                        // page is incremented first, so it equals the number of the page just
                        // received. For example, with pages = 5 after two loads, page is 2 and
                        // onLoadMore still allows another request. pages is refreshed from each
                        // response.
                        page++;
                        pages = allRelease.getPages();
                        if (page == 1) {
                            // page == 1 means the first page, so the list object from the response
                            // replaces the old one and the view scrolls back to the top. Later
                            // appends and row clicks then work on this new list.
                            list = allRelease.getList();
                            orderRVAdapter.setData(list);
                            recyclerView.scrollToPosition(0);
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        } else {
                            // Any later page is appended to the existing list, and the whole list
                            // is handed to the adapter again.
                            list.addAll(allRelease.getList());
                            orderRVAdapter.setData(list);
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        }
                    }
                }) {
                });
    }

    /**
     * One handler covers the search button, the back icon and the four filter headers; each case
     * is chosen by the clicked view's id.
     */
    @OnClick({R.id.tv_search_find_order, R.id.iv_break_find_order, R.id.ll_screen_tab1, R.id.ll_screen_tab2, R.id.ll_screen_tab3, R.id.ll_screen_tab4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_find_order:
                // An empty search box only shows a prompt. Otherwise SearchActivity opens with the
                // entered text and isFactory set to false.
                if (edtFindOrderSearch.getText().toString().equals("")) {
                    ToastUtil.showShortToast("请输入搜索内容");
                } else {
                    Intent intent = new Intent(getContext(), SearchActivity.class);
                    intent.putExtra("search", edtFindOrderSearch.getText().toString());
                    intent.putExtra("isFactory", false);
                    startActivity(intent);
                }
                break;
            case R.id.iv_break_find_order:
                ((MainActivity) getActivity()).initFragment(0, 0, false);
                break;
            case R.id.ll_screen_tab1:
                // Highlights the header, drops its popup down below the tab bar and shows the dim
                // background view. The popup's dismiss listener reverses the colour and the
                // background.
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
        }
    }
}
