/*
 * Drives the app's home screen: a banner carousel, two mirrored search panels with category tabs
 * and a stored search history, a switchable pair of factory and goods lists, two child fragments,
 * and shortcut icons that open other screens. Listing data comes from EasyHttp posts that try the
 * network first and can fall back to a disk cache under a fixed key. The goods and factory success
 * handlers replace a list field and then build a fresh adapter over it. Search state is shared
 * through searchIsFactory, searchTabList and stringList, and both panels read the same adapters.
 * Pull-to-refresh reloads the item types, and that success refreshes the child fragments and the
 * banner. The chat and apply shortcuts first check the stored token with the server and send
 * failures to a login dialog.
 */
package com.alretro.factoryhouse.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.MZBanner.MZBannerView;
import com.alretro.factoryhouse.MZBanner.holder.MZHolderCreator;
import com.alretro.factoryhouse.MZBanner.holder.MZViewHolder;
import com.alretro.factoryhouse.adapter.FactoryRVAdapter;
import com.alretro.factoryhouse.adapter.MainGoodsAdapter;
import com.alretro.factoryhouse.adapter.SearchAdapter;
import com.alretro.factoryhouse.adapter.SearchTabAdapter;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.base.BaseFragment;
import com.alretro.factoryhouse.coustom.CustomUpdateParser;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.AllFactory;
import com.alretro.factoryhouse.model.AllRelease;
import com.alretro.factoryhouse.model.AllSearchTab;
import com.alretro.factoryhouse.model.BannerBean;
import com.alretro.factoryhouse.model.BannerList;
import com.alretro.factoryhouse.model.FactoryInfo;
import com.alretro.factoryhouse.model.MainItem;
import com.alretro.factoryhouse.model.OrderInfo;
import com.alretro.factoryhouse.model.SearchTab;
import com.alretro.factoryhouse.model.UserInfo;
import com.alretro.factoryhouse.ui.AActivity;
import com.alretro.factoryhouse.ui.AllGoodsActivity;
import com.alretro.factoryhouse.ui.ApplyActivity;
import com.alretro.factoryhouse.ui.BBSActivity;
import com.alretro.factoryhouse.ui.ChatListActivity;
import com.alretro.factoryhouse.ui.FactoryInfoActivity;
import com.alretro.factoryhouse.ui.GoodsInfoActivity;
import com.alretro.factoryhouse.ui.LoginActivity;
import com.alretro.factoryhouse.ui.MainActivity;
import com.alretro.factoryhouse.ui.SearchActivity;
import com.alretro.factoryhouse.ui.TailingListActivity;
import com.alretro.factoryhouse.ui.WebViewActivity;
import com.alretro.factoryhouse.utils.GridSpacingItemDecoration;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.TextLayoutManager;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.alretro.factoryhouse.view.CircleImageView;
import com.alretro.factoryhouse.view.LoginDialog;
import com.alretro.factoryhouse.view.ObservableScrollView;
import com.alretro.factoryhouse.zxing.android.CaptureActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xuexiang.xupdate.XUpdate;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Home fragment whose views are bound by ButterKnife from fragment_main and whose clicks all
 * funnel through onViewClicked; every network callback that touches views either runs while
 * attached or checks getContext first.
 */
public class MainFragment extends BaseFragment {
    @BindView(R.id.main_diss)
    ImageView diss;
    @BindView(R.id.diss2)
    ImageView diss2;
    @BindView(R.id.iv_chat_message)
    CircleImageView ivChatMessage;
    @BindView(R.id.iv_chat_red)
    CircleImageView ivChatRed;
    @BindView(R.id.rc_main_goods)
    RecyclerView rvMainGoods;
    @BindView(R.id.rc_main_factory)
    RecyclerView rvMainFactory;
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.tv_h)
    TextView tvH;
    @BindView(R.id.iv_h)
    ImageView ivH;
    @BindView(R.id.ll_main_tab)
    RelativeLayout llMainTab;
    /**
     * Views ending in M form a second search panel, opened from edtMainSearch, that mirrors the
     * unsuffixed panel opened from edtMainTab; the scroll listener moves an open panel between the
     * two.
     */
    @BindView(R.id.ll_main_tab_search)
    LinearLayout llMainTabSearch;
    @BindView(R.id.ll_main_tab_search_m)
    LinearLayout llMainTabSearchM;
    @BindView(R.id.iv_search_tab1_m)
    ImageView ivSearchTab1M;
    @BindView(R.id.tv_search_tab1_m)
    TextView tvSearchTab1M;
    @BindView(R.id.ll_search_tab1_m)
    LinearLayout llSearchTab1M;
    @BindView(R.id.iv_search_tab2_m)
    ImageView ivSearchTab2M;
    @BindView(R.id.tv_search_tab2_m)
    TextView tvSearchTab2M;
    @BindView(R.id.ll_search_tab2_m)
    LinearLayout llSearchTab2M;
    @BindView(R.id.rv_search_m)
    RecyclerView rvSearchM;
    @BindView(R.id.lv_search_m)
    ListView lvSearchM;
    @BindView(R.id.ll_search_clear_m)
    LinearLayout llSearchClearM;
    @BindView(R.id.edt_main_tab)
    EditText edtMainTab;
    @BindView(R.id.edt_main_search)
    EditText edtMainSearch;
    @BindView(R.id.iv_search_tab1)
    ImageView ivSearchTab1;
    @BindView(R.id.tv_search_tab1)
    TextView tvSearchTab1;
    @BindView(R.id.ll_search_tab1)
    LinearLayout llSearchTab1;
    @BindView(R.id.iv_search_tab2)
    ImageView ivSearchTab2;
    @BindView(R.id.tv_search_tab2)
    TextView tvSearchTab2;
    @BindView(R.id.ll_search_tab2)
    LinearLayout llSearchTab2;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.lv_search)
    ListView lvSearch;
    @BindView(R.id.ll_search_clear)
    LinearLayout llSearchClear;
    @BindView(R.id.rl_tab1)
    RelativeLayout rlTab1;
    @BindView(R.id.rl_tab2)
    RelativeLayout rlTab2;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.iv_factory)
    ImageView ivFactory;
    @BindView(R.id.tv_main_order_more)
    TextView tvMainOrderMore;
    @BindView(R.id.iv_main_order1)
    ImageView ivMainOrder1;
    @BindView(R.id.iv_main_order3)
    ImageView ivMainOrder3;
    @BindView(R.id.iv_main_order2)
    ImageView ivMainOrder2;
    @BindView(R.id.tv_main_goods_more)
    TextView tvMainGoodsMore;
    @BindView(R.id.iv_main_goods1)
    ImageView ivMainGoods1;
    @BindView(R.id.iv_main_goods2)
    ImageView ivMainGoods2;
    @BindView(R.id.iv_main_goods3)
    ImageView ivMainGoods3;
    @BindView(R.id.smartRefreshLayout)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.sv_main)
    ObservableScrollView svMain;
    @BindView(R.id.iv_main_old_factory)
    ImageView ivMainOldFactory;
    @BindView(R.id.iv_main_scan)
    CircleImageView ivMainScan;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    @BindView(R.id.iv_tailing)
    ImageView ivTailing;
    @BindView(R.id.iv_bbs)
    ImageView ivBbs;
    @BindView(R.id.iv_main_goods_more)
    ImageView ivMainGoodsMore;
    @BindView(R.id.iv_main_order_more)
    ImageView ivMainOrderMore;
    @BindView(R.id.fl_main_message)
    FrameLayout flMainMessage;
    @BindView(R.id.fl_main_item)
    FrameLayout flMainItem;
    @BindView(R.id.rl_chat)
    RelativeLayout rlChat;
    /**
     * Goods shown in rvMainGoods; replaced wholesale on each successful goods load, and the click
     * handler reads this field at click time, so it must stay the same list the adapter was built
     * on.
     */
    private List<OrderInfo> goodsList = new ArrayList<>();
    /**
     * Category tabs for the factory search (listCom from the server); searchTabListO holds the
     * product-side tabs (listPro).
     */
    List<SearchTab> searchTabListF = new ArrayList<>();
    List<SearchTab> searchTabListO = new ArrayList<>();
    /**
     * Points at whichever of the two tab lists is active; tab item clicks resolve their name
     * through this field, not through the adapter.
     */
    List<SearchTab> searchTabList = new ArrayList<>();
    private MainGoodsAdapter adapter;
    private FactoryRVAdapter factoryAdapter;
    private SearchTabAdapter searchTabAdapter;
    /**
     * Search history, parsed from the JSON string stored under "searchList"; both history
     * ListViews share one adapter over this list.
     */
    List<String> stringList = new ArrayList<>();
    private SearchAdapter searchAdapter;
    /**
     * Banner entries in page order; the banner click handler indexes into this list by page
     * position, so it must match what was passed to setPages.
     */
    List<BannerBean> bannerBeanList = new ArrayList<>();
    /**
     * Banner height in pixels, captured once after the first layout and used as the base of the
     * scroll threshold.
     */
    private int imageHeight;
    /**
     * True when searches target factories, false for the other tab; sent to SearchActivity as the
     * isFactory extra and toggled by either panel's tabs.
     */
    private boolean searchIsFactory = true;
    private MainActivity mainActivity;
    private LoginDialog.Builder builder;
    private LoginDialog mDialog;
    private Gson gson = new Gson();
    /**
     * Item types passed in through newInstance and replaced after a refresh; gotoGoodsList reads
     * its third entry.
     */
    private List<MainItem> mainItemLists = new ArrayList<>();
    private List<FactoryInfo> factoryList = new ArrayList<>();
    private MainMessageFragment mainMessageFragment;
    RxPermissions rxPermissions;
    /**
     * Builds a fresh ProgressDialog with a loading message each time the HTTP layer asks for one.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog dialog = new ProgressDialog(getContext());
            dialog.setMessage("正在加载...");
            return dialog;
        }
    };
    /**
     * Child fragment created on the first mainItem call; later calls reuse it so a refresh does
     * not stack a second copy in fl_main_item.
     */
    private MainItemFragment mainItemFragment;

    /**
     * Stores the list under the "array" key as a Serializable, so the list passed in must be a
     * serializable implementation such as ArrayList; initView reads it back with the same key.
     */
    public static MainFragment newInstance(List<MainItem> lists) {
        MainFragment mainFragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("array", (Serializable) lists);
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Wires the screen: caches the hosting MainActivity (the cast requires the fragment to live in
     * one), restores the item list, sets up both search boxes, the scroll behaviour and the child
     * message fragment, starts the tab request, and installs pull-to-refresh.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mainActivity = ((MainActivity) getActivity());
        mainItemLists = (List<MainItem>) getArguments().getSerializable("array");
        Glide.with(getContext()).load("https://www.shop.example/images/baiwan.png").into(ivMainOldFactory);
        initEdit();
        initListeners();
        addFragment();
        setSearch();
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // The refresh work runs 2000 ms after the pull starts, on the main thread through
                // the layout's handler.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Glide's disk cache can only be cleared off the main thread, hence the
                        // throwaway thread; it runs in parallel with the reload below.
                        new Thread(){
                            @Override
                            public void run() {
                                Glide.get(getContext()).clearDiskCache();
                            }
                        }.start();
                        // Empties the activity's copy before the reload; getTypeItem fills it
                        // again only when the request succeeds.
                        mainActivity.mainItemLists = new ArrayList<>();
                        getTypeItem();
                        // Refresh ends as soon as the request is started, without waiting for its
                        // result, and resetNoMoreData re-enables loading more.
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Builds the goods grid with 2 columns, the 2 passed to the spacing decoration matching that
     * span count; called after each goods response, so it always wraps the newest goodsList.
     */
    private void setMainRVData() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, 25, false);
        rvMainGoods.setLayoutManager(manager);
        rvMainGoods.addItemDecoration(decoration);
        rvMainGoods.setHasFixedSize(true);
        // The grid sits inside svMain, so its own nested scrolling is turned off and it scrolls
        // with the outer page.
        rvMainGoods.setNestedScrollingEnabled(false);
        adapter = new MainGoodsAdapter(getContext(), goodsList);
        // Opens the goods detail screen for the tapped row; SINGLE_TOP keeps a second tap from
        // stacking another copy if that screen is already on top.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), GoodsInfoActivity.class);
                intent.putExtra("goodsId", goodsList.get(position).getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        rvMainGoods.setAdapter(adapter);
    }

    /**
     * Builds the vertical factory list with row dividers over the newest factoryList; called after
     * each factory response, and a tap opens that factory's detail screen by id.
     */
    private void setMainRVData2() {
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(RecyclerView.VERTICAL);
        rvMainFactory.setLayoutManager(manager1);
        rvMainFactory.addItemDecoration(new DividerItemDecoration(getContext(), RecyclerView.VERTICAL));
        factoryAdapter = new FactoryRVAdapter(getActivity(), factoryList);
        factoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), FactoryInfoActivity.class);
                intent.putExtra("factoryId", factoryList.get(position).getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        rvMainFactory.setAdapter(factoryAdapter);
    }

    /**
     * Starts the independent loads for the banner, factory list, goods list, item fragment and
     * update check; none waits on another, so their callbacks may land in any order.
     */
    @Override
    protected void initData() {
        initBanner();
        mainFList();
        mainGoodsList();
        mainItem();
        getVersion();
    }

    /**
     * Configures both search boxes the same way: the keyboard's search action submits non-empty
     * text, a tap makes the box focusable again, and gaining focus reloads the history and opens
     * that box's panel.
     */
    private void initEdit() {
        edtMainTab.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is handled; an empty box shows a prompt instead of
                // searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (edtMainTab.getText().toString().equals(""))
                        ToastUtil.showShortToast("请输入搜索内容");
                    else
                        gotoSearch(edtMainTab.getText().toString());
                }
                // Returning false lets the editor's default handling of the action run as well.
                return false;
            }
        });
        edtMainTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focusability is restored here because every dismissal path (gotoSearch, the diss
                // buttons) turns it off to push focus onto the banner.
                edtMainTab.setFocusableInTouchMode(true);
                edtMainTab.setFocusable(true);
                edtMainTab.requestFocus();
            }
        });
        edtMainSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtMainSearch.setFocusableInTouchMode(true);
                edtMainSearch.setFocusable(true);
                edtMainSearch.requestFocus();
            }
        });
        edtMainTab.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reloads history on every focus so entries saved elsewhere since the last open
                // are shown.
                if (hasFocus) {
                    setSearchH();
                    llMainTabSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        edtMainSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setSearchH();
                    llMainTabSearchM.setVisibility(View.VISIBLE);
                }
            }
        });
        edtMainSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (edtMainSearch.getText().toString().equals(""))
                        ToastUtil.showShortToast("请输入搜索内容");
                    else
                        gotoSearch(edtMainSearch.getText().toString());
                }
                return false;
            }
        });
    }

    /**
     * Hides both panels, then waits for the banner's first layout to learn its height before
     * hooking the page scroll, since getHeight is 0 until layout has run.
     */
    private void initListeners() {
        llMainTabSearchM.setVisibility(View.GONE);
        llMainTabSearch.setVisibility(View.GONE);
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the height is read and the scroll listener installed only
                // once, not on every later layout pass.
                banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = banner.getHeight();
                //设置滑动监听
                svMain.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                        // Threshold is banner height minus the header box, twice the bottom image
                        // height and the status bar; with a 600 px banner, an 80 px box, a 40 px
                        // image and a 60 px bar, the header stays transparent until y reaches
                        // 600-80-40-40-60 = 380.
                        if (y < imageHeight - edtMainTab.getHeight() - ivBottom.getHeight() - ivBottom.getHeight() - getStatusBarHeight()) {
                            // Near the top the header is transparent and its box hidden; an open
                            // header panel moves to the inline panel so the user keeps it.
                            llMainTab.setBackgroundColor(0);
                            edtMainTab.setVisibility(View.GONE);
                            // Both boxes are cleared on every scroll callback, in either branch,
                            // so any typed text is lost once the page moves.
                            edtMainTab.setText("");
                            edtMainSearch.setText("");
                            if (llMainTabSearch.getVisibility() == View.VISIBLE) {
                                llMainTabSearchM.setVisibility(View.VISIBLE);
                                llMainTabSearch.setVisibility(View.GONE);
                            }
                        } else {
                            // Past the threshold the header takes the status bar colour and shows
                            // its box; an open inline panel moves up into the header.
                            llMainTab.setBackgroundColor(getResources().getColor(R.color.statusBarView));
                            edtMainTab.setVisibility(View.VISIBLE);
                            edtMainTab.setText("");
                            edtMainSearch.setText("");
                            if (llMainTabSearchM.getVisibility() == View.VISIBLE) {
                                llMainTabSearch.setVisibility(View.VISIBLE);
                                llMainTabSearchM.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the factory and product search tabs and shows the factory set in both panels. The
     * request tries the network first and can fall back to the cached copy under "main_search",
     * kept for 24 * 60 * 60 = 86400, one day in seconds.
     */
    private void setSearch() {
        EasyHttp.post("sysInfoType/list")
                .cacheMode(CacheMode.FIRSTREMOTE)
                .cacheTime(24 * 60 * 60)
                .cacheDiskConverter(new SerializableDiskConverter())
                .cacheKey("main_search")
        .execute(new CallBackProxy<BaseApiResult<AllSearchTab>, AllSearchTab>(new SimpleCallBack<AllSearchTab>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(AllSearchTab allSearchTab) {
                // A response can arrive after the fragment has detached; without a context no view
                // or adapter can be touched.
                if (getContext() == null) return;  // the home has closed since the request went out
                searchTabListF = allSearchTab.getListCom();
                searchTabListO = allSearchTab.getListPro();
                // Two managers are needed because a LayoutManager can be attached to only one
                // RecyclerView at a time.
                TextLayoutManager manager = new TextLayoutManager();
                TextLayoutManager manager1 = new TextLayoutManager();
                manager.setAutoMeasureEnabled(true);
                manager1.setAutoMeasureEnabled(true);
                rvSearchM.setLayoutManager(manager);
                rvSearch.setLayoutManager(manager1);
                searchTabList = searchTabListF;
                // One adapter serves both panels, so switching tabs with setList updates both at
                // once.
                searchTabAdapter = new SearchTabAdapter(getContext(), searchTabList);
                searchTabAdapter.setOnItemClickLitener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Looks the name up in searchTabList at click time, so after a tab switch
                        // a click searches the name from the now-active list.
                        gotoSearch(searchTabList.get(position).getTypeName());
                    }
                });
                rvSearchM.setAdapter(searchTabAdapter);
                rvSearch.setAdapter(searchTabAdapter);
                setSearchH();
            }
        }) {
        });
    }

    /**
     * Rebuilds the history adapter from storage; Gson returns null for the empty string stored as
     * the default or after a clear, which the check below turns into an empty list.
     */
    private void setSearchH() {
        stringList = gson.fromJson(SPUtils.get("searchList", ""), new TypeToken<List<String>>() {
        }.getType());
        if (stringList == null)
            stringList = new ArrayList<>();
        // A new adapter on each call replaces the one both lists showed; the clear handlers call
        // notifyDataSetChanged on whichever adapter this last set.
        searchAdapter = new SearchAdapter(getContext(), stringList);
        lvSearchM.setAdapter(searchAdapter);
        lvSearch.setAdapter(searchAdapter);
        lvSearchM.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gotoSearch(stringList.get(position));
            }
        });
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gotoSearch(stringList.get(position));
            }
        });
    }

    /**
     * On the first call adds MainMessageFragment into fl_main_message; once it exists, later calls
     * (after a refresh) re-run its initData instead of adding a duplicate.
     */
    private void addFragment() {
        if (mainMessageFragment != null)
            mainMessageFragment.initData();
        else {
            // commit schedules the add rather than running it at once, so the child is not ready
            // until the transaction executes.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            mainMessageFragment = new MainMessageFragment();
            transaction.add(R.id.fl_main_message, mainMessageFragment);
            transaction.commit();
        }
    }

    /**
     * Refresh path: fetches the item types (cached as "main_type"), then reloads both child
     * fragments and the banner and stores the new items on the activity and this fragment.
     */
    private void getTypeItem() {
        EasyHttp.post("queryParam/get")
                .cacheMode(CacheMode.FIRSTREMOTE)
                .cacheTime(24 * 60 * 60)
                .cacheDiskConverter(new SerializableDiskConverter())
                .cacheKey("main_type")
        .execute(new CallBackProxy<BaseApiResult<List<MainItem>>, List<MainItem>>(new SimpleCallBack<List<MainItem>>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(List<MainItem> mainItems) {
                // The child fragments and the banner reload before the new items are assigned
                // below.
                addFragment();
                mainItem();
                initBanner();
                mainActivity.mainItemLists = mainItems;
                mainItemLists = mainItems;
            }
        }) {
        });
    }

    /**
     * Public hook for the hosting activity: true shows the unread dot over the chat icon, false
     * hides it.
     */
    public void setIvChatRed(boolean b) {
        if (b)
            ivChatRed.setVisibility(View.VISIBLE);
        else
            ivChatRed.setVisibility(View.GONE);
    }

    /**
     * Every bound click lands here; the two panel containers have no case, so a tap on a panel's
     * background is consumed and does nothing.
     */
    @OnClick({R.id.ll_search_tab1, R.id.ll_search_tab2, R.id.ll_search_clear, R.id.tv_main_order_more, R.id.iv_main_order1, R.id.iv_main_order3, R.id.iv_main_order2, R.id.iv_chat_message, R.id.tv_main_goods_more, R.id.iv_main_goods1, R.id.iv_main_goods2, R.id.iv_main_goods3, R.id.rl_tab1, R.id.rl_tab2, R.id.diss2, R.id.main_diss, R.id.iv_main_old_factory, R.id.ll_search_clear_m, R.id.ll_search_tab1_m, R.id.ll_search_tab2_m, R.id.iv_main_scan, R.id.iv_bbs, R.id.iv_main_goods_more, R.id.iv_main_order_more, R.id.iv_tailing, R.id.ll_main_tab_search, R.id.ll_main_tab_search_m})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // diss2 and main_diss both close search: focus moves to the banner, both boxes become
            // unfocusable so their requestFocus calls fail and focus stays put, and both panels
            // hide.
            case R.id.diss2:
                banner.setFocusable(true);
                banner.setFocusableInTouchMode(true);
                banner.requestFocus();
                edtMainTab.setFocusable(false);
                edtMainTab.requestFocus();
                edtMainSearch.setFocusable(false);
                edtMainSearch.requestFocus();
                llMainTabSearch.setVisibility(View.GONE);
                llMainTabSearchM.setVisibility(View.GONE);
                break;
            case R.id.main_diss:
                banner.setFocusable(true);
                banner.setFocusableInTouchMode(true);
                banner.requestFocus();
                edtMainTab.setFocusable(false);
                edtMainTab.requestFocus();
                edtMainSearch.setFocusable(false);
                edtMainSearch.requestFocus();
                llMainTabSearch.setVisibility(View.GONE);
                llMainTabSearchM.setVisibility(View.GONE);
                break;
            case R.id.iv_main_scan:
                goScan();
                break;
            // The "more" entries pass 0 and the three images pass 1 to 3 as the num extra to the
            // goods screen.
            case R.id.tv_main_goods_more:
                gotoGoodsList(0);
                break;
            case R.id.iv_main_goods_more:
                gotoGoodsList(0);
                break;
            case R.id.iv_tailing:
                Intent intent0 = new Intent(getContext(), TailingListActivity.class);
                intent0.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent0);
                break;
            case R.id.iv_main_goods1:
                gotoGoodsList(1);
                break;
            case R.id.iv_main_goods2:
                gotoGoodsList(2);
                break;
            case R.id.iv_main_goods3:
                gotoGoodsList(3);
                break;
            // Order shortcuts are handed to MainActivity with the same 0 to 3 numbering.
            case R.id.tv_main_order_more:
                gotoOrderFragment(0);
                break;
            case R.id.iv_bbs:
                Intent intent1 = new Intent(getContext(), BBSActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);
                break;
            case R.id.iv_main_order_more:
                gotoOrderFragment(0);
                break;
            case R.id.iv_main_order1:
                gotoOrderFragment(1);
                break;
            case R.id.iv_main_order2:
                gotoOrderFragment(2);
                break;
            case R.id.iv_main_order3:
                gotoOrderFragment(3);
                break;
            case R.id.iv_chat_message:
                gotoChat();
                break;
            // The tab choice applies to both panels; setSearchTab recolours both sets and swaps
            // the shared tab list.
            case R.id.ll_search_tab1:
                searchIsFactory = true;
                setSearchTab();
                break;
            case R.id.ll_search_tab2:
                searchIsFactory = false;
                setSearchTab();
                break;
            case R.id.ll_search_tab1_m:
                searchIsFactory = true;
                setSearchTab();
                break;
            case R.id.ll_search_tab2_m:
                searchIsFactory = false;
                setSearchTab();
                break;
            // Clearing writes an empty string, which setSearchH later reads back as null and turns
            // into an empty list, and empties the live list so the open panel updates at once.
            case R.id.ll_search_clear:
                SPUtils.put("searchList", "");
                stringList.clear();
                searchAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_search_clear_m:
                SPUtils.put("searchList", "");
                stringList.clear();
                searchAdapter.notifyDataSetChanged();
                break;
            // rl_tab1 shows the factory list and rl_tab2 the goods list; each fetches only when
            // its list is still empty, so switching back and forth does not refetch.
            case R.id.rl_tab1:
                tvGoods.setTextColor(getResources().getColor(R.color.bg_name));
                ivGoods.setVisibility(View.GONE);
                tvFactory.setTextColor(getResources().getColor(R.color.mainTab));
                ivFactory.setVisibility(View.VISIBLE);
                rvMainFactory.setVisibility(View.VISIBLE);
                rvMainGoods.setVisibility(View.GONE);
                if (factoryList.size() == 0)
                    mainFList();
                break;
            case R.id.rl_tab2:
                tvFactory.setTextColor(getResources().getColor(R.color.bg_name));
                ivFactory.setVisibility(View.GONE);
                tvGoods.setTextColor(getResources().getColor(R.color.mainTab));
                ivGoods.setVisibility(View.VISIBLE);
                rvMainFactory.setVisibility(View.GONE);
                rvMainGoods.setVisibility(View.VISIBLE);
                if (goodsList.size() == 0)
                    mainGoodsList();
                break;
            // Opens the web page screen with a fixed address and title.
            case R.id.iv_main_old_factory:
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", "https://api.shop.example/millions_grid2.htm");
                intent.putExtra("title", "百万格子");
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
        }
    }

    /**
     * Applies searchIsFactory to both panels at once: the active tab text takes the status bar
     * colour and its marker is shown, the other is dimmed and hidden, and the shared adapter
     * switches lists.
     */
    private void setSearchTab() {
        if (searchIsFactory) {
            tvSearchTab1.setTextColor(getResources().getColor(R.color.statusBarView));
            tvSearchTab2.setTextColor(getResources().getColor(R.color.main_bottom_unSelect));
            tvSearchTab1M.setTextColor(getResources().getColor(R.color.statusBarView));
            tvSearchTab2M.setTextColor(getResources().getColor(R.color.main_bottom_unSelect));
            ivSearchTab1.setVisibility(View.VISIBLE);
            ivSearchTab2.setVisibility(View.GONE);
            ivSearchTab1M.setVisibility(View.VISIBLE);
            ivSearchTab2M.setVisibility(View.GONE);
            searchTabList = searchTabListF;
            // The adapter exists only after the tab request succeeds, so a tab tapped earlier
            // changes colours but not content; setSearch then starts on the factory list.
            if (searchTabAdapter != null)
                searchTabAdapter.setList(searchTabList);
        } else {
            tvSearchTab2.setTextColor(getResources().getColor(R.color.statusBarView));
            tvSearchTab1.setTextColor(getResources().getColor(R.color.main_bottom_unSelect));
            tvSearchTab2M.setTextColor(getResources().getColor(R.color.statusBarView));
            tvSearchTab1M.setTextColor(getResources().getColor(R.color.main_bottom_unSelect));
            ivSearchTab2.setVisibility(View.VISIBLE);
            ivSearchTab1.setVisibility(View.GONE);
            ivSearchTab2M.setVisibility(View.VISIBLE);
            ivSearchTab1M.setVisibility(View.GONE);
            searchTabList = searchTabListO;
            if (searchTabAdapter != null)
                searchTabAdapter.setList(searchTabList);
        }
    }

    /**
     * Installs the page click routing and then requests the banner images (cached as
     * "main_banner"); called at start and again on refresh, which replaces the listener and
     * reloads the pages.
     */
    private void initBanner() {
        banner.setIndicatorVisible(false);
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // Type 1 opens a factory only when the entry carries a non-empty company id; type
                // 2 goes through the account check in gotoApply; type 3 closes any search panel
                // and opens the forum; any other type does nothing.
                if (bannerBeanList.get(position).getType() == 1)
                    if (bannerBeanList.get(position).getCompanyid() != null && bannerBeanList.get(position).getCompanyid().length() > 0) {
                        Intent intent = new Intent(getContext(), FactoryInfoActivity.class);
                        intent.putExtra("factoryId", bannerBeanList.get(position).getCompanyid());
                        startActivity(intent);
                    }
                if (bannerBeanList.get(position).getType() == 2) {
                    gotoApply();
                }
                if (bannerBeanList.get(position).getType() == 3) {
                    llMainTabSearch.setVisibility(View.GONE);
                    llMainTabSearchM.setVisibility(View.GONE);
                    Intent intent = new Intent(getContext(), BBSActivity.class);
                    startActivity(intent);
                }
            }
        });
        EasyHttp.post("homeimg/get")
                .cacheMode(CacheMode.FIRSTREMOTE)
                .cacheTime(24 * 60 * 60)
                .cacheDiskConverter(new SerializableDiskConverter())
                .cacheKey("main_banner")
        .execute(new CallBackProxy<BaseApiResult<BannerList>, BannerList>(new SimpleCallBack<BannerList>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(BannerList bannerList) {
                if (getContext() == null) return;  // the home has closed since the request went out
                // The list is stored before setPages so that page clicks index the same entries
                // that are displayed.
                bannerBeanList = bannerList.getList();
                initBannerData(bannerBeanList);
            }
        }) {
        });
    }

    /**
     * Same create-once pattern as addFragment, for MainItemFragment in fl_main_item: reuse and
     * reload if present, otherwise add it.
     */
    private void mainItem() {
        if (mainItemFragment != null)
            mainItemFragment.initData();
        else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            mainItemFragment = new MainItemFragment();
            transaction.add(R.id.fl_main_item, mainItemFragment);
            transaction.commit();
        }
    }

    /**
     * Resets the search UI the same way as the diss buttons (clear both boxes, focus to the
     * banner, hide both panels) before opening the results screen with the query and the current
     * factory/product choice.
     */
    private void gotoSearch(String search) {
        edtMainSearch.setText("");
        edtMainTab.setText("");
        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
        edtMainTab.setFocusable(false);
        edtMainTab.requestFocus();
        edtMainSearch.setFocusable(false);
        edtMainSearch.requestFocus();
        llMainTabSearchM.setVisibility(View.GONE);
        llMainTabSearch.setVisibility(View.GONE);
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("search", search);
        intent.putExtra("isFactory", searchIsFactory);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * 聊天，各种判断
     */
    private void gotoChat() {
        // Checks the stored token with the server; only a response code of 1000 opens the chat
        // list, with request code 1019, and any other code clears the stored session and shows the
        // server message through gotoLogin.
        EasyHttp.post("app/validToken")
                .params("token", SPUtils.get("token", ""))
        .execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                // This call has no result wrapper, so the raw string is parsed here to read code
                // and msg.
                BaseApiResult2 result = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                if (result.getCode() == 1000) {
                    Intent intent = new Intent(getContext(), ChatListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(intent, 1019);
                } else {
                    gotoLogin(result.getMsg());
                }
            }
        });
    }

    /**
     * Thin relay to MainActivity so the fragment itself does not switch tabs.
     */
    private void gotoFactoryFragment(int i) {
        mainActivity.gotoFactoryFragment(i);
    }

    private void gotoOrderFragment(int i) {
        mainActivity.gotoOrderFragment(i);
    }

    /**
     * With no items yet it shows a wait prompt; otherwise it opens the full goods screen with the
     * tapped number and the third item entry (index 2), so the list must hold at least three items
     * whenever it is not empty.
     */
    private void gotoGoodsList(int i) {
        if (mainItemLists.size() == 0) {
            ToastUtil.showShortToast("正在加载，请稍后");
        } else {
            Intent intent0 = new Intent(getContext(), AllGoodsActivity.class);
            intent0.putExtra("num", i);
            intent0.putExtra("array", mainItemLists.get(2));
            intent0.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent0);
        }
    }

    /**
     * Asks for the camera permission at runtime; only a grant opens the scanner with request code
     * 2000, and a denial does nothing.
     */
    private void goScan() {
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Boolean granted) throws Exception {
                if (granted) {
                    Intent intent = new Intent(getContext(), CaptureActivity.class);
                    startActivityForResult(intent, 2000);
                }
            }
        });
    }

    /**
     * Loads the first page of up to 50 goods with fixed type filters (cached as "main_goods") and
     * rebuilds the grid over the result.
     */
    private void mainGoodsList() {
        EasyHttp.post("releaseinfo/listNew")
                .params("pageNum", "1")
                .params("pageSize", "50")
                .params("type", "3").params("type1", "1")
                .cacheMode(CacheMode.FIRSTREMOTE)
                .cacheTime(24 * 60 * 60)
                .cacheDiskConverter(new SerializableDiskConverter())
                .cacheKey("main_goods")
        .execute(new CallBackProxy<BaseApiResult<AllRelease>, AllRelease>(new SimpleCallBack<AllRelease>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(AllRelease listall) {
                if (getContext() == null) return;  // the home has closed since the request went out
                // Reassigned before setMainRVData so the new adapter and the click handler share
                // this list.
                goodsList = listall.getList();
                setMainRVData();
            }
        }) {
        });
    }

    /**
     * Loads the first page of up to 50 factories (cached as "main_factory") and rebuilds the
     * factory list over the result; rl_tab1 also calls this when the list is empty.
     */
    private void mainFList() {
        EasyHttp.post("company/listNew")
                .params("pageNum", "1")
                .params("pageSize", "50")
                .params("type1", "1")
                .cacheMode(CacheMode.FIRSTREMOTE)
                .cacheTime(24 * 60 * 60)
                .cacheDiskConverter(new SerializableDiskConverter())
                .cacheKey("main_factory")
        .execute(new CallBackProxy<BaseApiResult<AllFactory>, AllFactory>(new SimpleCallBack<AllFactory>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(AllFactory allFactory) {
                if (getContext() == null) return;  // the home has closed since the request went out
                factoryList = allFactory.getList();
                setMainRVData2();
            }
        }) {
        });
    }

    /**
     * Hands the entries to the banner, which calls the creator once per page to get a fresh
     * holder.
     */
    private void initBannerData(List<BannerBean> list) {
        banner.setIndicatorVisible(false);
        //设置数据
        banner.setPages(list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    /**
     * Starts an update check against the base URL plus the update path, with CustomUpdateParser
     * turning the server reply into update info.
     */
    private void getVersion() {
        XUpdate.newBuild(getActivity())
                .updateUrl(com.alretro.factoryhouse.base.BaseApplication.baseUrl() + "androidUpdate/getInfo")
                .updateParser(new CustomUpdateParser())
                .update();
    }

    /**
     * Per-page view holder: createView inflates the page layout and keeps its image view, and
     * onBind then loads that entry's image URL into it, so createView must run before onBind on
     * each holder.
     */
    private class BannerViewHolder implements MZViewHolder<BannerBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.main_banner_item, null);
            imageView = view.findViewById(R.id.iv_banner);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerBean data) {
            // 数据绑定
            Glide.with(getContext()).load(data.getUrl()).into(imageView);
        }
    }

    /**
     * Stops autoplay while the fragment is not visible; onResume restarts it.
     */
    @Override
    public void onPause() {
        super.onPause();
        //暂停轮播
        banner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        banner.start();
    }

    /**
     * 去申请
     */
    private void gotoApply() {
        // Fetches the user's profile with the stored token and caches its fields; any request
        // error is treated as a lost session and goes to gotoLogin.
        EasyHttp.post("user/getUserInfo")
                .params("token", SPUtils.get("token", ""))
        .execute(new CallBackProxy<BaseApiResult<UserInfo>, UserInfo>(new SimpleCallBack<UserInfo>() {
            @Override
            public void onError(ApiException e) {
                gotoLogin(e.getMessage());
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                SPUtils.put("cate", userInfo.getCate());
                SPUtils.put("name", userInfo.getName());
                SPUtils.put("headimg", userInfo.getHeadimg());
                SPUtils.put("companyId", userInfo.getCompanyid());
                SPUtils.put("applyStatus", userInfo.getApplyStatus());
                SPUtils.put("verified", userInfo.getVerified());
                // An apply status other than 2 opens the application screen and passes the status
                // as the "dast" extra; status 2 goes to the other screen instead.
                if (userInfo.getApplyStatus() != 2) {
                    llMainTabSearch.setVisibility(View.GONE);
                    llMainTabSearchM.setVisibility(View.GONE);
                    Intent intent = new Intent(getContext(), ApplyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("dast", userInfo.getApplyStatus());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), AActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            }
        }) {
        });
    }

    /**
     * 清空token，去登陆
     *
     * @param msg
     */
    private void gotoLogin(String msg) {
        // Removes the 13 stored session and profile keys before the dialog is shown, so the user
        // counts as logged out even if the dialog is dismissed.
        SPUtils.remove("token");
        SPUtils.remove("mobile");
        SPUtils.remove("exp");
        SPUtils.remove("id");
        SPUtils.remove("headimg");
        SPUtils.remove("name");
        SPUtils.remove("XQ");
        SPUtils.remove("pid");
        SPUtils.remove("cate");
        SPUtils.remove("companyId");
        SPUtils.remove("applyStatus");
        SPUtils.remove("verified");
        SPUtils.remove("alipayAuth");
        showSingleButtonDialog(msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SPUtils.remove("exp");
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        // Started from the activity, so its result with code 1011 is delivered to
                        // the activity's onActivityResult, not this fragment's.
                        getActivity().startActivityForResult(intent, 1011);
                        // Both buttons dismiss through mDialog, which showSingleButtonDialog
                        // assigns before the dialog appears, so the field is set by any click.
                        mDialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * Builds and shows a LoginDialog with the message and the two listeners, keeping builder and
     * dialog in fields so the listeners can dismiss it later; despite the name it uses
     * createTwoButtonDialog.
     */
    private void showSingleButtonDialog(String msg, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        builder = new LoginDialog.Builder(getContext());
        //设置确定按钮，并设置监听
        mDialog = builder.setMessage(msg).setPositiveButton(null, positiveListener)
                .setNegativeButton("", negativeListener).createTwoButtonDialog();
        mDialog.show();
    }
}
