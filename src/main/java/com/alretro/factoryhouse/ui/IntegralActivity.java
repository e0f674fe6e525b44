/*
 * Shows a user's balance screen in one of two modes chosen by the stored "cate" value: 2 for
 * points, 3 for coins, while any other value leaves the labels unset and loads nothing. Three
 * summary figures come from the intent extra when one is passed, otherwise from score/getByUser or
 * coin/getByUser. Two paged history lists, one per tab, come from scoreLog/listPage or
 * coinLog/listPage with type "1" or "2". Both lists share one page counter, one page total and the
 * current type, so tab switches, pull-to-refresh and a successful return from withdrawal all reset
 * the counter before fetching. A list reply is dropped when the current type no longer matches the
 * type it was requested with.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.CoinRVAdapter;
import com.alretro.factoryhouse.adapter.IntegralRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.model.Coin;
import com.alretro.factoryhouse.model.CoinBean;
import com.alretro.factoryhouse.model.CoinBean2;
import com.alretro.factoryhouse.model.CoinList;
import com.alretro.factoryhouse.model.Integral2;
import com.alretro.factoryhouse.model.IntegralBean;
import com.alretro.factoryhouse.model.IntegralBean2;
import com.alretro.factoryhouse.model.IntegralList;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.rv_list2)
    PullLoadMoreRecyclerView rvList2;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money_all_name)
    TextView tvMoneyAllName;
    @BindView(R.id.tv_money_all)
    TextView tvMoneyAll;
    @BindView(R.id.tv_money_month_name)
    TextView tvMoneyMonthName;
    @BindView(R.id.tv_money_month)
    TextView tvMoneyMonth;
    @BindView(R.id.tv_money_now_name)
    TextView tvMoneyNowName;
    @BindView(R.id.tv_money_now)
    TextView tvMoneyNow;
    @BindView(R.id.iv_tixian)
    ImageView ivTixian;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.rl_tab1)
    RelativeLayout rlTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.rl_tab2)
    RelativeLayout rlTab2;
    @BindView(R.id.rv_list)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.tv_goto_rule)
    TextView tvGotoRule;
    /**
     * The inner RecyclerView of each pull-to-load view, kept so that the first page of a fresh
     * load can scroll its list back to the top.
     */
    private RecyclerView recyclerView;
    private RecyclerView recyclerView2;
    /**
     * Only one adapter pair is built per screen: the IntegralRVAdapter pair when cate is 2, the
     * CoinRVAdapter pair when cate is 3; the other pair stays null.
     */
    private IntegralRVAdapter adapter;
    private IntegralRVAdapter adapter2;
    private CoinRVAdapter coinRVAdapter;
    private CoinRVAdapter coinRVAdapter2;
    /**
     * Points rows for the type "1" and type "2" tabs, filled page by page in getJData.
     */
    private List<IntegralBean> list = new ArrayList<>();
    private List<IntegralBean> list2 = new ArrayList<>();
    /**
     * Coin rows for the type "1" and type "2" tabs, filled page by page in getGData.
     */
    private List<CoinBean> gList = new ArrayList<>();
    private List<CoinBean> gList2 = new ArrayList<>();
    /**
     * Number of pages loaded for the current tab; the next request asks for pageNum page+1. Both
     * tabs share it, and it is reset to 0 whenever a list is reloaded from the start.
     */
    private int page = 0;
    /**
     * Total page count reported with the first page of the current tab. It is 1 until then, so the
     * load-more check on a fresh list (page 0 < pages 1) lets one request through.
     */
    private int pages = 1;
    /**
     * Which tab is shown and which log type is requested: "1" for the first tab, "2" for the
     * second. The screen starts on the first tab.
     */
    private String type="1";
    /**
     * Summary figures passed in by the caller under "jifen" and "jinbi". When the one for the
     * current mode is absent, initData fetches the figures from the server instead.
     */
    private IntegralBean2 integralBean2;
    /**
     * Passed unchanged to TaskActivity when the withdraw button is used in points mode.
     */
    private String filePath;
    private CoinBean2 coinBean2;
    /**
     * max is set from the "jinbi" extra or from coin/getByUser. It is passed to ExtractActivity as "max".
     */
    private int max;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    /**
     * Reads the extras and sets the title, tab labels, figure labels and button image for the
     * current mode, then prepares both lists.
     */
    @Override
    protected void initView() {
        setStatusBarShow(true,statusBar);
        integralBean2= (IntegralBean2) getIntent().getSerializableExtra("jifen");
        coinBean2= (CoinBean2) getIntent().getSerializableExtra("jinbi");
        filePath= getIntent().getStringExtra("filePath");

        // cate is read from storage again at each check and not cached in a field, so every branch
        // in this class follows the value stored at that moment.
        if (((int)SPUtils.get("cate",0))==2){
            tvTitle.setText("我的积分");

            tvTab1.setText("获得");
            tvTab2.setText("扣除");

            // The figure under this label, tvMoneyAll, is filled from getDed_amount in points mode
            // and from getAccAmount in coin mode.
            tvMoneyAllName.setText("扣除积分");
            tvMoneyMonthName.setText("本月积分");
            tvMoneyNowName.setText("当前积分");

            ivTixian.setImageResource(R.mipmap.bg_tixian2);
            // The rule link is shown only in coin mode.
            tvGotoRule.setVisibility(View.GONE);
        }else if (((int)SPUtils.get("cate",0))==3){
            tvTitle.setText("我的金币");

            tvTab1.setText("收入");
            tvTab2.setText("提现");

            tvMoneyAllName.setText("累计金币");
            tvMoneyMonthName.setText("本月金币");
            tvMoneyNowName.setText("当前金币");

            ivTixian.setImageResource(R.mipmap.bg_tixian1);
            tvGotoRule.setVisibility(View.VISIBLE);
        }
        // Both lists are set up, although the tab clicks show only one of them at a time.
        setListView();
        setListView2();
    }

    /**
     * Fills the three figures and starts loading the current tab's first page. It runs at start-up
     * and again after a successful withdrawal, when coinBean2 has been cleared so that the coin
     * figures are fetched fresh.
     */
    @Override
    protected void initData() {
        if (((int) SPUtils.get("cate",0))==3){
           // With no extra, getJinBi supplies the figures and sets max. With an extra, max and the
           // current figure both come from its amount.
           if (coinBean2==null){
               getJinBi();
           }else {
               max=coinBean2.getAmount();
               tvMoneyNow.setText(""+coinBean2.getAmount());
               // A null month or all-time figure is shown as "0", because string concatenation
               // would otherwise display "null".
               if (coinBean2.getSameMonthAmount()!=null){
                   tvMoneyMonth.setText(""+coinBean2.getSameMonthAmount());
               }else {
                   tvMoneyMonth.setText("0");
               }
               if (coinBean2.getAccAmount()!=null){
                   tvMoneyAll.setText(""+coinBean2.getAccAmount());
               }else {
                   tvMoneyAll.setText("0");
               }
           }
            // The list load starts whether or not the figures come from the server, and the two
            // requests run independently.
            getGData();
        }else if (((int) SPUtils.get("cate",0))==2){
            // Points mode mirrors coin mode but sets no max, because only the coin withdraw path
            // passes max on.
            if (integralBean2==null){
                getJiFen();
            }else {
                tvMoneyNow.setText(""+integralBean2.getAmount());
                if (integralBean2.getSameMonthAmount()!=null){
                    tvMoneyMonth.setText(""+integralBean2.getSameMonthAmount());
                }else {
                    tvMoneyMonth.setText("0");
                }
                if (integralBean2.getDed_amount()!=null){
                    tvMoneyAll.setText(""+integralBean2.getDed_amount());
                }else {
                    tvMoneyAll.setText("0");
                }
            }
            getJData();
        }
    }
    /**
     * Sets up the type "1" list. This activity is the load listener for both lists, so a pull on
     * either view reaches onRefresh and onLoadMore, which act on the current type.
     */
    private void setListView()
    {
        recyclerView=pullLoadMoreRecyclerView.getRecyclerView();
        pullLoadMoreRecyclerView.getRecyclerView().setVerticalScrollBarEnabled(true);
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        pullLoadMoreRecyclerView.setFooterViewText("正在加载。。。");
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        // The adapter is chosen by mode; when cate is any other value, no adapter is set.
        if (((int)SPUtils.get("cate",0))==2) {
            adapter=new IntegralRVAdapter(this,list);
            pullLoadMoreRecyclerView.setAdapter(adapter);
        }else if (((int)SPUtils.get("cate",0))==3){
            coinRVAdapter=new CoinRVAdapter(this,gList);
            pullLoadMoreRecyclerView.setAdapter(coinRVAdapter);
        }
        // Ends the refreshing state turned on above; the first data request comes from initData,
        // not from here.
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * Same setup as setListView, for the type "2" list backed by list2 or gList2.
     */
    private void setListView2()
    {
        recyclerView2=rvList2.getRecyclerView();
        rvList2.getRecyclerView().setVerticalScrollBarEnabled(true);
        rvList2.setRefreshing(true);
        rvList2.setPullRefreshEnable(true);
        rvList2.setPushRefreshEnable(true);
        rvList2.setFooterViewText("正在加载。。。");
        rvList2.setLinearLayout();
        rvList2.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList2.setOnPullLoadMoreListener(this);
        if (((int)SPUtils.get("cate",0))==2) {
            adapter2=new IntegralRVAdapter(this,list2);
            rvList2.setAdapter(adapter2);
        }else if (((int)SPUtils.get("cate",0))==3){
            coinRVAdapter2=new CoinRVAdapter(this,gList2);
            rvList2.setAdapter(coinRVAdapter2);
        }
        rvList2.setPullLoadMoreCompleted();
    }

    /**
     * Handles the back button, the withdraw button, the two tabs and the rule link.
     */
    @OnClick({R.id.iv_break, R.id.iv_tixian, R.id.rl_tab1, R.id.rl_tab2, R.id.tv_goto_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goto_rule:
                startActivity(new Intent(this,GoldRuleActivity.class));
                break;
            case R.id.iv_break:
                finish();
                break;
            // The withdraw target depends on the mode, and each path checks a different stored
            // flag: applyStatus 2 for points, verified 1 for coins. Any other case, including any
            // other mode, only shows a toast.
            case R.id.iv_tixian:
                if (((int)SPUtils.get("cate",0))==2) {
                    if ((int)SPUtils.get("applyStatus",0)==2) {
                        // Points mode opens TaskActivity with the filePath extra and does not wait
                        // for a result.
                        Intent intent = new Intent(this, TaskActivity.class);
                        intent.putExtra("filePath", filePath);
                        startActivity(intent);
                    }else {
                        ToastUtil.showShortToast("请先申请实名认证");
                    }
                }else if (((int)SPUtils.get("cate",0))==3){
                    if ((int)SPUtils.get("verified",0)==1) {
                        Intent intent = new Intent(this, ExtractActivity.class);
                        intent.putExtra("max", max);
                        // Request code 1008 is matched in onActivityResult, which reloads the
                        // figures and lists when ExtractActivity returns RESULT_OK.
                        startActivityForResult(intent,1008);
                    }else {
                        ToastUtil.showShortToast("请先申请实名认证");
                    }
                }else {
                    ToastUtil.showShortToast("请先申请实名认证");
                }
                break;
            // Switches to the first tab: highlights it, shows its list and hides the second, then
            // reloads it from the first page.
            case R.id.rl_tab1:
                tvTab1.setTextColor(getResources().getColor(R.color.bg_title));
                tvTab2.setTextColor(getResources().getColor(R.color.bg_name));
                ivTab1.setVisibility(View.VISIBLE);
                ivTab2.setVisibility(View.GONE);
                // type changes before the fetch, so the request asks for type "1" and any type "2"
                // reply still in flight is dropped in onSuccess.
                type ="1";
                pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                rvList2.setVisibility(View.GONE);
                //刷新数据
                page=0;
                // pages goes back to 1, so onLoadMore allows requests until the new first page
                // reports its total. Only this tab's lists are cleared; the second tab's lists are
                // cleared when that tab is selected.
                pages=1;
                list.clear();
                gList.clear();
                if (((int)SPUtils.get("cate",0))==2) {
                    getJData();
                }else if (((int)SPUtils.get("cate",0))==3){
                    getGData();
                }
                break;
            // Mirror of the first tab for type "2", reloading the second list from its first page.
            case R.id.rl_tab2:
                tvTab2.setTextColor(getResources().getColor(R.color.bg_title));
                tvTab1.setTextColor(getResources().getColor(R.color.bg_name));
                ivTab2.setVisibility(View.VISIBLE);
                ivTab1.setVisibility(View.GONE);
                type ="2";
                rvList2.setVisibility(View.VISIBLE);
                pullLoadMoreRecyclerView.setVisibility(View.GONE);
                //刷新数据
                page=0;
                pages=1;
                list2.clear();
                gList2.clear();
                if (((int)SPUtils.get("cate",0))==2) {
                    getJData();
                }else if (((int)SPUtils.get("cate",0))==3){
                    getGData();
                }
                break;
        }
    }

    /**
     * Pull-to-refresh from either list clears all four lists, resets paging and fetches the first
     * page of the current type only.
     */
    @Override
    public void onRefresh() {
        page=0;
        pages=1;
        list2.clear();
        gList.clear();
        gList2.clear();
        list.clear();
        if (((int)SPUtils.get("cate",0))==2) {
            getJData();
        }else if (((int)SPUtils.get("cate",0))==3){
            getGData();
        }
    }

    /**
     * A load-more pull from either list fetches the next page of the current type. The two type
     * branches behave the same, and only the mode decides which request is made.
     */
    @Override
    public void onLoadMore() {
        if (((int)SPUtils.get("cate",0))==2) {
            if ("1".equals(type)) {
                // page counts the pages already loaded, so the end is reached once it reaches
                // totalPage. For example, with totalPage 3, three successful loads make page 3 and
                // further pulls only show the toast.
                if (page >= pages) {
                    ToastUtil.showShortToast("已经到底了");
                } else {
                    getJData();
                }
            }else if ("2".equals(type)){
                if (page >= pages) {
                    ToastUtil.showShortToast("已经到底了");
                } else {
                    getJData();
                }
            }
        }else if (((int)SPUtils.get("cate",0))==3){
            if ("1".equals(type)) {
                if (page >= pages) {
                    ToastUtil.showShortToast("已经到底了");
                } else {
                    getGData();
                }
            }else if ("2".equals(type)){
                if (page >= pages) {
                    ToastUtil.showShortToast("已经到底了");
                } else {
                    getGData();
                }
            }
        }
    }
    /**
     * 获得积分页面数据
     */
    private void getJData() {
        // The type at request time is captured so that onSuccess can tell whether the reply still
        // belongs to the tab being shown.
        final String reqType=type;
        // Asks for page page+1 with 100 rows per page. On a fresh tab page is 0, so pageNum is
        // "1"; once that page arrives page becomes 1, and the next pull asks for "2".
        EasyHttp.post("scoreLog/listPage")
                .params("token", SPUtils.get("token", ""))
                .params("pageNum", (page+1)+"")
                .params("pageSize", "100")
                .params("type",type)
                .execute(new CallBackProxy<BaseApiResult<IntegralList>, IntegralList>(new SimpleCallBack<IntegralList>() {
                    // The failed tab is not known here, so both lists stop their loading
                    // indicators. page is unchanged, so the next pull retries the same page.
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        rvList2.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onSuccess(IntegralList integralList) {
                        // A response sent for a tab other than the one now shown is dropped, so it
                        // touches neither the shown tab's list nor the shared page.
                        if (!reqType.equals(type)){
                            return;
                        }
                        // page advances only after a matching reply, and rows are appended rather
                        // than replaced, so earlier pages stay in the list.
                        if ("1".equals(type)){
                            page++;
                            list.addAll(integralList.getList());
                            adapter.setData(list);
                            // The total is taken from the first page only. For example, a reply
                            // with totalPage 2 on a fresh tab leaves page 1 and pages 2, so
                            // exactly one more page can be fetched.
                            if (page==1) {
                                pages=integralList.getTotalPage();
                                recyclerView.scrollToPosition(0);
                            }
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        }else if ("2".equals(type)){
                            page++;
                            list2.addAll(integralList.getList());
                            adapter2.setData(list2);
                            if (page==1) {
                                pages=integralList.getTotalPage();
                                recyclerView2.scrollToPosition(0);
                            }
                            rvList2.setPullLoadMoreCompleted();
                        }

                    }

                }) {});
    }

    /**
     * 获得积分消息
     */
    private void getJiFen() {
        // Fetches the points summary when no "jifen" extra was passed. The trailing {} makes the
        // CallBackProxy an anonymous subclass, whose generic type arguments stay readable by
        // reflection at runtime.
        EasyHttp.post("score/getByUser")
                .params("token", SPUtils.get("token", ""))
                .execute(new CallBackProxy<BaseApiResult<Integral2>, Integral2>(new SimpleCallBack<Integral2>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Integral2 integral2) {
                        // A missing score object, or any missing figure inside it, is shown as
                        // "0".
                        if (integral2.getScore()!=null){
                            if (integral2.getScore().getAmount()!=null){
                                tvMoneyNow.setText(""+integral2.getScore().getAmount());
                            }else {
                                tvMoneyNow.setText("0");
                            }
                            if (integral2.getScore().getSameMonthAmount()!=null){
                                tvMoneyMonth.setText(""+integral2.getScore().getSameMonthAmount());
                            }else {
                                tvMoneyMonth.setText("0");
                            }
                            if (integral2.getScore().getDed_amount()!=null){
                                tvMoneyAll.setText(""+integral2.getScore().getDed_amount());
                            }else {
                                tvMoneyAll.setText("0");
                            }
                        }else {
                            tvMoneyNow.setText("0");
                            tvMoneyMonth.setText("0");
                            tvMoneyAll.setText("0");
                        }
                    }
                }) {});
    }

    /**
     * 获得金币页面数据
     */
    private void getGData() {
        // Captures the type so that the reply can be matched to its tab, as in getJData.
        final String reqType=type;
        // Asks for pageNum page+1 with 100 rows and the current type; the reply is a CoinList
        // rather than an IntegralList.
        EasyHttp.post("coinLog/listPage")
                .params("token", SPUtils.get("token", ""))
                .params("pageNum", (page+1)+"")
                .params("pageSize", "100")
                .params("type",type)
                .execute(new CallBackProxy<BaseApiResult<CoinList>, CoinList>(new SimpleCallBack<CoinList>() {
                    // As in getJData, both lists stop loading and page is left as it was.
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        rvList2.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onSuccess(CoinList coinList) {
                        // The same rules apply here as in getJData: a response for another tab is
                        // dropped, page advances only on success, and totalPage comes from the
                        // first page.
                        if (!reqType.equals(type)){
                            return;
                        }
                        // Rows go into gList or gList2 and into the coin adapter for the matching
                        // tab.
                        if ("1".equals(type)){
                            page++;
                            gList.addAll(coinList.getList());
                            coinRVAdapter.setData(gList);
                            if (page==1) {
                                pages=coinList.getTotalPage();
                                recyclerView.scrollToPosition(0);
                            }
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        }else if ("2".equals(type)){
                            page++;
                            gList2.addAll(coinList.getList());
                            coinRVAdapter2.setData(gList2);
                            if (page==1) {
                                pages=coinList.getTotalPage();
                                recyclerView2.scrollToPosition(0);
                            }
                            rvList2.setPullLoadMoreCompleted();
                        }
                    }
                }) {});
    }

    /**
     * 获取金币信息
     */
    private void getJinBi() {
        // Fetches the coin summary when no "jinbi" extra was passed. Apart from initData, this is
        // the only place that sets max.
        EasyHttp.post("coin/getByUser")
                .params("token", SPUtils.get("token", ""))
                .execute(new CallBackProxy<BaseApiResult<Coin>, Coin>(new SimpleCallBack<Coin>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Coin coin) {
                        // A missing coin object, or any missing figure inside it, is shown as "0".
                        if (coin.getCoin()!=null) {
                            if (coin.getCoin().getAmount()!=null) {
                                // max follows the current amount. When the amount is null, max
                                // keeps the value it held before, which is 0 on the first load.
                                max=coin.getCoin().getAmount();
                                tvMoneyNow.setText("" + coin.getCoin().getAmount());
                            }else {
                                tvMoneyNow.setText("0");
                            }
                            if (coin.getCoin().getSameMonthAmount()!=null) {
                                tvMoneyMonth.setText("" + coin.getCoin().getSameMonthAmount());
                            }else {
                                tvMoneyMonth.setText("0");
                            }
                            if (coin.getCoin().getAccAmount()!=null) {
                                tvMoneyAll.setText("" + coin.getCoin().getAccAmount());
                            }else {
                                tvMoneyAll.setText("0");
                            }
                        }else {
                            tvMoneyNow.setText("0");
                            tvMoneyMonth.setText("0");
                            tvMoneyAll.setText("0");
                        }
                    }
                }) {});
    }


    /**
     * Runs when an activity started for a result returns, including ExtractActivity started with
     * 1008.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK&&requestCode==1008){
            // Clearing the extra makes initData fetch fresh coin figures through getJinBi instead
            // of showing the values passed in at start.
            coinBean2=null;
            // pages and type are kept. With page at 0, the next matching reply sets pages again,
            // and the reload stays on the current tab.
            page=0;
            list.clear();
            list2.clear();
            gList.clear();
            gList2.clear();
            // initData reloads only the current tab's list; the other tab's cleared list is
            // refilled when that tab is selected.
            initData();
        }
    }
}
