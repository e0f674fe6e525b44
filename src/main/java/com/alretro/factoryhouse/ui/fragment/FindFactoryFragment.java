/*
 * Shows a paged, pull-to-refresh list of factories loaded from the "company/listNew" endpoint and
 * filtered by four dropdown screen tabs. The options for those tabs come from the MainItemBean
 * groups passed in through newInstance. initView reads the arguments, seeds the type1 and type3
 * filters, builds the list and the four popups, and initData starts the first request. Each filter
 * choice stores a value in one of type1..type4, resets page to 0 and refetches. getFactoryList's
 * success callback advances page, and it either replaces list on the first page or appends to it.
 * The fields page, pages, list and the four type strings are shared by the fetch, the paging
 * callbacks and every tab listener.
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
import com.alretro.factoryhouse.adapter.FactoryRVAdapter;
import com.alretro.factoryhouse.adapter.ScreenTab1Adapter;
import com.alretro.factoryhouse.adapter.ScreenTab4Adapter;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseFragment;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.AllFactory;
import com.alretro.factoryhouse.model.FactoryInfo;
import com.alretro.factoryhouse.model.MainItemBean;
import com.alretro.factoryhouse.ui.FactoryInfoActivity;
import com.alretro.factoryhouse.ui.MainActivity;
import com.alretro.factoryhouse.ui.SearchActivity;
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
import java.util.Collection;
import java.util.List;

/**
 * As the PullLoadMoreListener, this fragment receives onRefresh and onLoadMore from the pull list,
 * and both of them go through getFactoryList.
 */
public class FindFactoryFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    @BindView(R.id.edt_find_order_search)
    EditText edtFindOrderSearch;
    @BindView(R.id.iv_break_find_order)
    ImageView ivBreakFindOrder;
    @BindView(R.id.tv_search_find_order)
    TextView tvSearchFindOrder;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_screen_tab1)
    TextView tvScreenTab1;
    @BindView(R.id.iv_screen_tab1)
    ImageView ivScreenTab1;
    @BindView(R.id.ll_screen_tab1)
    LinearLayout llScreenTab1;
    @BindView(R.id.tv_screen_tab2)
    TextView tvScreenTab2;
    @BindView(R.id.iv_screen_tab2)
    ImageView ivScreenTab2;
    @BindView(R.id.ll_screen_tab2)
    LinearLayout llScreenTab2;
    @BindView(R.id.tv_screen_tab3)
    TextView tvScreenTab3;
    @BindView(R.id.iv_screen_tab3)
    ImageView ivScreenTab3;
    @BindView(R.id.ll_screen_tab3)
    LinearLayout llScreenTab3;
    @BindView(R.id.tv_screen_tab4)
    TextView tvScreenTab4;
    @BindView(R.id.iv_screen_tab4)
    ImageView ivScreenTab4;
    @BindView(R.id.ll_screen_tab4)
    LinearLayout llScreenTab4;
    @BindView(R.id.lv_find_order)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.tab)
    View tab;
    @BindView(R.id.bg_view)
    View bgView;
    @BindView(R.id.rv_find_order_factory)
    RecyclerView rvFindOrderFactory;
    private ScreenTab1Adapter screenTab1Adapter;
    /**
     * Adapter for the tab-2 grid. It uses the same class as tabs 3 and 4, and its selection state
     * is what reset() clears.
     */
    private ScreenTab4Adapter screenTab2Adapter;
    private RecyclerView recyclerView;
    private FactoryRVAdapter recyclerViewAdapter;
    /**
     * page counts pages loaded so far and pages is the total reported by the last response. With
     * page 0 the request asks for pageNum "1", and after success page becomes 1.
     */
    private int pages, page = 0;
    /**
     * Index into the third group's options that starts preselected. A negative value means no
     * category is preset.
     */
    private int num;
    private ScreenTab4Adapter screenTab3Adapter;
    private ScreenTab4Adapter screenTab4Adapter;
    /**
     * Filter values sent with every request, where an empty string means no filter. type1, type2
     * and type4 hold option ids, while type3 holds an option name.
     */
    private String type1 = "", type2 = "", type3 = "", type4 = "";
    /**
     * Backing data for both the adapter and the item click handler. On page 1 it is replaced by
     * the response's list object.
     */
    private List<FactoryInfo> list = new ArrayList<>();
    /**
     * Filter groups, where index 0..3 feeds tabs 1..4. initView and the tab builders index up to
     * 3, so at least four groups are required.
     */
    private List<MainItemBean> itemBeanList = new ArrayList<>();
    private BackgroundDarkPopupWindow popTab1, popTab2, popTab3, popTab4;

    /**
     * Packs the filter groups and the preselect index into arguments. The cast to Serializable
     * throws ClassCastException at runtime if the given List implementation is not Serializable.
     */
    public static FindFactoryFragment newInstance(List<MainItemBean> list, int num) {
        FindFactoryFragment fragment = new FindFactoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("array", (Serializable) list);
        bundle.putInt("num", num);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_order;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        statusBar.setVisibility(View.VISIBLE);
        // The spacer is sized to the status bar height so the search bar sits below it.
        statusBar.getLayoutParams().height = getStatusBarHeight();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFindOrderFactory.setLayoutManager(manager);
        rvFindOrderFactory.setHasFixedSize(true);
        rvFindOrderFactory.setNestedScrollingEnabled(false);
        // This horizontal strip is set up with a layout manager but no adapter, and it stays
        // hidden.
        rvFindOrderFactory.setVisibility(View.GONE);
        itemBeanList = new ArrayList<>();
        // Rebuilds the groups from the "array" argument, so getArguments() must be non-null and
        // carry that key.
        itemBeanList.addAll((Collection<? extends MainItemBean>) getArguments().getSerializable("array"));
        num = getArguments().getInt("num");
        edtFindOrderSearch.setHint("搜索实名工厂");
        // For example, num = 3 sets type3 to the name of the fourth option in group 2, and
        // setScreenTab3 later highlights that same option. A negative num leaves the category
        // filter empty.
        if (num < 0) {
            type3 = "";
        } else {
            type3 = itemBeanList.get(2).getArray().get(num).getName();
        }

        Log.d("1111", "initView: " + num + "----" + type3);
        // Drops a leading option with an empty id from group 1 before setScreenTab2 builds its
        // adapter, so the tab-2 grid never lists it. This assumes group 1 has at least one option.
        if ("".equals(itemBeanList.get(1).getArray().get(0).getId())) {
            itemBeanList.get(1).getArray().remove(0);
        }
        // The default is the first tab-1 option's id, so the first request is already filtered by
        // tab 1 rather than sent with an empty type1.
        type1 = itemBeanList.get(0).getArray().get(0).getId();
        // setListView must create recyclerView and recyclerViewAdapter, because getFactoryList's
        // success callback uses both.
        setListView();
        setScreenTab1();
        setScreenTab2();
        setScreenTab3();
        setScreenTab4();
    }

    @Override
    protected void initData() {
        getFactoryList();
    }


    /**
     * Requests page + 1 with 20 rows and all four filters. Callers that want a fresh result set
     * page to 0 first, while onLoadMore keeps page so the next page is fetched.
     */
    private void getFactoryList() {
        Log.d("getFactoryList", "getFactoryList: " + type1 + "--" + type2 + "---" + type3 + "---" + type4);
        EasyHttp.post("company/listNew")
                .params("pageNum", page + 1 + "")
                .params("pageSize", "20")
                .params("type1", type1)
                .params("type2", type2)
                .params("type3", type3)
                .params("type4", type4)
                .execute(new CallBackProxy<BaseApiResult<AllFactory>, AllFactory>(
                        new ProgressDialogCallBack<AllFactory>(mProgressDialog) {
                            @Override
                            public void onError(ApiException e) {
                                // page is not advanced on failure, so the next attempt asks for
                                // the same pageNum again.
                                super.onError(e);
                                ToastUtil.showShortToast(e.getMessage());
                            }

                            @Override
                            public void onSuccess(AllFactory allFactory) {
                                // page moves only on success. For example, page 0 asks for pageNum
                                // 1, then page becomes 1 and the replace branch runs, while a
                                // later load more asks for pageNum 2 and appends.
                                page++;
                                pages = allFactory.getPages();
                                if (page == 1) {
                                    // Takes the response's list object, and because the adapter is
                                    // handed the same reference, item clicks index the rows that
                                    // are shown.
                                    list = allFactory.getList();
                                    recyclerViewAdapter.setData(list);
                                    // A new filter or refresh result starts at the top, not at the
                                    // old scroll offset.
                                    recyclerView.scrollToPosition(0);
                                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                                } else {
                                    // Appends the next page and re-sets the same list so the
                                    // adapter sees the grown data.
                                    list.addAll(allFactory.getList());
                                    recyclerViewAdapter.setData(list);
                                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                                }
                            }
                        }) {
                });
    }

    private void setListView() {
        //获取RecyclerView控件对象
        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();
        // The inner RecyclerView is kept in a field so onSuccess can scroll it back to the top.
        recyclerView.setVerticalScrollBarEnabled(true);
        //刷新数据  true显示刷新框 false 隐藏刷新狂
        pullLoadMoreRecyclerView.setRefreshing(true);
        //设置是否可以下拉刷新
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        //设置是否可以上拉刷新
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        //设置底部加载文字提示
        pullLoadMoreRecyclerView.setFooterViewText("正在加载。。。");
        //设置默认分割线
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.addItemDecoration(new DividerItemDecoration(
                getContext(), DividerItemDecoration.VERTICAL));
        //设置下拉刷新监听
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        // Built on the current, still empty list. Later data arrives through setData.
        recyclerViewAdapter = new FactoryRVAdapter(getActivity(), list);
        recyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int position) {
                Intent intent = new Intent(getContext(), FactoryInfoActivity.class);
                // The position maps into list, which holds because every setData call passes that
                // same list.
                intent.putExtra("factoryId", list.get(position).getId());
                startActivity(intent);
            }
        });
        pullLoadMoreRecyclerView.setAdapter(recyclerViewAdapter);
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * Tab 1 is a single-choice list with no reset or confirm button. Tapping an option stores its
     * id, marks it current, closes the popup and reloads from page 0.
     */
    private void setScreenTab1() {
        tvScreenTab1.setText(itemBeanList.get(0).getName());
        screenTab1Adapter = new ScreenTab1Adapter(getContext(), itemBeanList.get(0).getArray());
        View view = getLayoutInflater().inflate(R.layout.screen_tab1, null);
        popTab1 = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable, together with the focusable and outside-touchable flags, lets a
        // tap outside the popup or the back key close it.
        popTab1.setBackgroundDrawable(new BitmapDrawable());
        popTab1.setAnimationStyle(android.R.style.Animation_Dialog);
        popTab1.setFocusable(true);
        popTab1.setOutsideTouchable(true);

        ListView listView = view.findViewById(R.id.lv_screen_tab1);
        listView.setAdapter(screenTab1Adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("type1", "onItemClick: " + itemBeanList.get(0).getArray().get(position).getId());
                type1 = itemBeanList.get(0).getArray().get(position).getId();
                screenTab1Adapter.setCur(position);
                // Redraws the list so the marked current option changes at once.
                screenTab1Adapter.notifyDataSetChanged();
                popTab1.dismiss();
                page = 0;
                getFactoryList();
            }
        });
        // Every way of closing, whether by option, outside tap or back, hides the dim overlay and
        // restores the tab's text color that onViewClicked changed.
        popTab1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgView.setVisibility(View.GONE);
                tvScreenTab1.setTextColor(getResources().getColor(R.color.main_bottom_unSelect));
            }
        });
    }

    /**
     * Tab 2 uses the reusable grid layout. Tapping an option applies it immediately, reset clears
     * type2 and the grid selection, and confirm only reloads with whatever type2 already holds.
     */
    private void setScreenTab2() {
        tvScreenTab2.setText(itemBeanList.get(1).getName());
        View view = getLayoutInflater().inflate(R.layout.screen_tab3, null);
        popTab2 = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popTab2.setAnimationStyle(android.R.style.Animation_Dialog);
        popTab2.setBackgroundDrawable(new BitmapDrawable());
        popTab2.setFocusable(true);
        popTab2.setOutsideTouchable(true);

        RecyclerView rvScreen = view.findViewById(R.id.rv_screen_tab3);
        TextLayoutManager manager = new TextLayoutManager();
        // TextLayoutManager with auto measure lets the WRAP_CONTENT popup size itself to the grid
        // content.
        manager.setAutoMeasureEnabled(true);
        rvScreen.setLayoutManager(manager);
        screenTab2Adapter = new ScreenTab4Adapter(getActivity(), itemBeanList.get(1).getArray());
        screenTab2Adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.d("type2", "onItemClick: " + itemBeanList.get(1).getArray().get(position).getId());
                screenTab2Adapter.setSelect(position);
                // The option id becomes the filter, and page 0 makes the reload replace the list
                // instead of appending.
                type2 = itemBeanList.get(1).getArray().get(position).getId();
                page = 0;
                popTab2.dismiss();
                getFactoryList();
            }
        });
        rvScreen.setAdapter(screenTab2Adapter);
        TextView tvReset = view.findViewById(R.id.tv_reset);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing type2 sends an empty filter on the reload, and reset() clears the grid
                // highlight to match.
                type2 = "";
                screenTab2Adapter.reset();
                popTab2.dismiss();
                page = 0;
                getFactoryList();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No filter changes here, since a tap has already applied the choice. This just
                // reloads from the first page.
                page = 0;
                popTab2.dismiss();
                getFactoryList();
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
     * Builds the same popup layout as tab 2 for group 2. The one difference is that the selected
     * option's name, not its id, goes into type3, which matches what initView seeds from num.
     */
    private void setScreenTab3() {
        tvScreenTab3.setText(itemBeanList.get(2).getName());
        View view = getLayoutInflater().inflate(R.layout.screen_tab3, null);
        popTab3 = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popTab3.setAnimationStyle(android.R.style.Animation_Dialog);
        popTab3.setBackgroundDrawable(new BitmapDrawable());
        popTab3.setFocusable(true);
        popTab3.setOutsideTouchable(true);

        RecyclerView rvScreen = view.findViewById(R.id.rv_screen_tab3);
        TextLayoutManager manager = new TextLayoutManager();
        manager.setAutoMeasureEnabled(true);
        rvScreen.setLayoutManager(manager);
        screenTab3Adapter = new ScreenTab4Adapter(getActivity(), itemBeanList.get(2).getArray());
        // Highlights the option that initView already put into type3, so the grid and the filter
        // agree on first open.
        if (num >= 0) {
            screenTab3Adapter.setSelect(num);
        }
        screenTab3Adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.d("type3", "onItemClick: " + itemBeanList.get(2).getArray().get(position).getName());
                screenTab3Adapter.setSelect(position);
                // Name rather than id, for the same reason as in initView.
                type3 = itemBeanList.get(2).getArray().get(position).getName();
                page = 0;
                popTab3.dismiss();
                getFactoryList();
            }
        });
        rvScreen.setAdapter(screenTab3Adapter);

        TextView tvReset = view.findViewById(R.id.tv_reset);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the category filter. The popup is closed before the adapter reset, which
                // is the reverse of tab 2's order.
                type3 = "";
                popTab3.dismiss();
                screenTab3Adapter.reset();
                page = 0;
                getFactoryList();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reloads from page 0 with the current type3.
                page = 0;
                popTab3.dismiss();
                getFactoryList();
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
     * Builds the same popup layout for group 3, storing option ids in type4. onViewClicked refuses
     * to open it when this group has no options.
     */
    private void setScreenTab4() {
        tvScreenTab4.setText(itemBeanList.get(3).getName());
        View view = getLayoutInflater().inflate(R.layout.screen_tab3, null);
        popTab4 = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popTab4.setAnimationStyle(android.R.style.Animation_Dialog);
        popTab4.setBackgroundDrawable(new BitmapDrawable());
        popTab4.setFocusable(true);
        popTab4.setOutsideTouchable(true);

        RecyclerView rvScreen = view.findViewById(R.id.rv_screen_tab3);
        TextLayoutManager manager = new TextLayoutManager();
        manager.setAutoMeasureEnabled(true);
        rvScreen.setLayoutManager(manager);
        screenTab4Adapter = new ScreenTab4Adapter(getActivity(), itemBeanList.get(3).getArray());
        screenTab4Adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.d("type4", "onItemClick: " + itemBeanList.get(3).getArray().get(position).getId());
                screenTab4Adapter.setSelect(position);
                // For example, tapping the second option sets type4 to that option's id and
                // reloads page 1.
                type4 = itemBeanList.get(3).getArray().get(position).getId();
                page = 0;
                popTab4.dismiss();
                getFactoryList();
            }
        });
        rvScreen.setAdapter(screenTab4Adapter);

        TextView tvReset = view.findViewById(R.id.tv_reset);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty type4 removes the filter from the next request.
                type4 = "";
                popTab4.dismiss();
                screenTab4Adapter.reset();
                page = 0;
                getFactoryList();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm keeps type4 as it is and reloads from the first page.
                page = 0;
                popTab4.dismiss();
                getFactoryList();
            }
        });

        popTab4.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the overlay and tab color whichever way the popup closed.
                bgView.setVisibility(View.GONE);
                tvScreenTab4.setTextColor(getResources().getColor(R.color.main_bottom_unSelect));
            }
        });
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Pull-down restarts from the first page, so onSuccess replaces the list.
        page = 0;
        getFactoryList();
        // The indicator is ended right away, not when the response arrives, and onSuccess ends it
        // again.
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 加载
     */
    @Override
    public void onLoadMore() {
        // All pages are loaded once page reaches pages. For example, with pages = 3 and page = 3
        // the user sees the no-more-data toast. Before any success both values are 0, so load more
        // also ends here.
        if (page >= pages) {
            ToastUtil.showShortToast("没有更多数据了");
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        } else {
            getFactoryList();
        }
        // The indicator is ended in both branches, whether or not a request was sent.
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @OnClick({R.id.ll_screen_tab3, R.id.iv_break_find_order, R.id.tv_search_find_order, R.id.ll_screen_tab1, R.id.ll_screen_tab2, R.id.ll_screen_tab4})
    public void onViewClicked(View view) {
        // The back arrow, the search button and the four tab headers are all routed through this
        // one switch.
        switch (view.getId()) {
            case R.id.iv_break_find_order:
                ((MainActivity) getActivity()).initFragment(0, 0, false);
                break;
            case R.id.tv_search_find_order:
                // Only an exactly empty field is rejected, so whitespace-only text still opens the
                // search.
                if (edtFindOrderSearch.getText().toString().equals("")) {
                    ToastUtil.showShortToast("请输入搜索内容");
                } else {
                    Intent intent = new Intent(getContext(), SearchActivity.class);
                    intent.putExtra("search", edtFindOrderSearch.getText().toString());
                    // isFactory tells SearchActivity the text comes from the factory list.
                    intent.putExtra("isFactory", true);
                    startActivity(intent);
                }
                break;
            case R.id.ll_screen_tab1:
                // Opening a tab highlights its title and shows the dim view, then drops the popup
                // below the tab row. The popup's dismiss listener undoes the first two steps.
                tvScreenTab1.setTextColor(getResources().getColor(R.color.statusBarView));
                bgView.setVisibility(View.VISIBLE);
                popTab1.showAsDropDown(tab, 0, 0);
                break;
            case R.id.ll_screen_tab2:
                tvScreenTab2.setTextColor(getResources().getColor(R.color.statusBarView));
                bgView.setVisibility(View.VISIBLE);
                popTab2.showAsDropDown(tab, 0, 0);
                break;
            case R.id.ll_screen_tab3:
                tvScreenTab3.setTextColor(getResources().getColor(R.color.statusBarView));
                bgView.setVisibility(View.VISIBLE);
                popTab3.showAsDropDown(tab, 0, 0);
                break;
            case R.id.ll_screen_tab4:
                // An empty group 3 leaves tab 4 inert, with no highlight and no popup.
                if (itemBeanList.get(3).getArray().size() != 0) {
                    tvScreenTab4.setTextColor(getResources().getColor(R.color.statusBarView));
                    bgView.setVisibility(View.VISIBLE);
                    popTab4.showAsDropDown(tab, 0, 0);
                }
                break;
        }
    }

    /**
     * Supplies the loading dialog to ProgressDialogCallBack. A new ProgressDialog is built on each
     * getDialog call, using the fragment's context at that moment.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog dialog = new ProgressDialog(getContext());
            dialog.setMessage("正在加载...");
            return dialog;
        }
    };
}
