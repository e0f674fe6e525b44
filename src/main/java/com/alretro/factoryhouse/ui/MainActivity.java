/*
 * Runs the app's home screen with its bottom tabs, together with the chat plumbing behind it. On
 * creation it opens three SQLite databases and makes itself the listener of the shared
 * GlobalHandler. It then asks for storage permission, and once that is granted it loads the
 * category list, which builds the home tab and, if no chat client is running, starts openTcp to
 * fetch the chat server address. openTcp posts handler message 0, which starts a
 * NettyClientBootstrap on a new thread; each incoming frame reaches onNettyCallback, which drops
 * frames already stored and passes the rest to newRed to store, acknowledge and route to the
 * screen in front. The database handles, result lists and handler are static and shared with the
 * chat list and chat message screens, and an empty "token" preference is treated as logged out: it
 * stops the client and clears the unread dots.
 */
package com.alretro.factoryhouse.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.InterestRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.base.BaseApplication;
import com.alretro.factoryhouse.base.GlobalHandler;
import com.alretro.factoryhouse.db.HistoryDBHelp;
import com.alretro.factoryhouse.db.HistoryDBHelp2;
import com.alretro.factoryhouse.db.ListDBHelp;
import com.alretro.factoryhouse.interfaces.NettyCallback;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.ChatListBean;
import com.alretro.factoryhouse.model.ChatMessageBean;
import com.alretro.factoryhouse.model.MainItem;
import com.alretro.factoryhouse.model.TcpBean;
import com.alretro.factoryhouse.model.XQBean;
import com.alretro.factoryhouse.model.XQListBean;
import com.alretro.factoryhouse.netty.NettyClientBootstrap;
import com.alretro.factoryhouse.ui.fragment.FindFactoryFragment;
import com.alretro.factoryhouse.ui.fragment.FindOrderFragment;
import com.alretro.factoryhouse.ui.fragment.MainFragment;
import com.alretro.factoryhouse.ui.fragment.MeFragment;
import com.alretro.factoryhouse.utils.GridSpacingItemDecoration;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.alretro.factoryhouse.view.CircleImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements GlobalHandler.HandleMsgListener,NettyCallback{

    /**
     * Bottom bar views bound by ButterKnife. Each tab has an icon, a label and a clickable
     * container; onViewClicked handles the containers and setBottomTab recolours the icons and
     * labels.
     */
    @BindView(R.id.fl_main_content)
    FrameLayout flMainContent;
    @BindView(R.id.iv_main_home)
    ImageView ivMainHome;
    @BindView(R.id.tv_main_home)
    TextView tvMainHome;
    @BindView(R.id.ll_main_home)
    LinearLayout llMainHome;
    @BindView(R.id.iv_main_find_factory)
    ImageView ivMainFindFactory;
    @BindView(R.id.tv_main_find_factory)
    TextView tvMainFindFactory;
    @BindView(R.id.ll_main_find_factory)
    LinearLayout llMainFindFactory;
    @BindView(R.id.iv_main_release)
    CircleImageView ivMainRelease;
    @BindView(R.id.tv_main_release)
    TextView tvMainRelease;
    @BindView(R.id.rl_main_release)
    RelativeLayout rlMainRelease;
    @BindView(R.id.iv_main_find_order)
    ImageView ivMainFindOrder;
    @BindView(R.id.tv_main_find_order)
    TextView tvMainFindOrder;
    @BindView(R.id.ll_main_find_order)
    LinearLayout llMainFindOrder;
    @BindView(R.id.iv_main_me)
    ImageView ivMainMe;
    @BindView(R.id.tv_main_me)
    TextView tvMainMe;
    @BindView(R.id.ll_main_me)
    LinearLayout llMainMe;
    @BindView(R.id.ll_main_bottom)
    LinearLayout llMainBottom;

    /**
     * Static handle to the database holding the chat_list table, one row per conversation. It is
     * set in initView, and the static list helpers below use it, so they cannot run before an
     * instance has been created.
     */
    public static SQLiteDatabase listbase;

    /**
     * Static handle to the history_list table, the per-conversation message history read by
     * queryHistory and written by insetHistory.
     */
    public static SQLiteDatabase hisbase;

    /**
     * Static handle to history_list2, which holds acknowledgements waiting to be resent:
     * insetHistory2 adds rows, deleteHistory2 removes a row once the server confirms it, and
     * handler message 5 resends what is left.
     */
    public static SQLiteDatabase hisbase2;

    public ListDBHelp listDBHelp;

    public HistoryDBHelp historyDBHelp;

    public HistoryDBHelp2 historyDBHelp2;

    /**
     * Last result of queryList. Each call assigns a new list instead of clearing this one, so a
     * caller still holding the older reference keeps the older rows.
     */
    public static List<ChatListBean> listBeans = new ArrayList<>();

    /**
     * Last result of queryHistory; handler message 3 passes it to ChatMessageActivity.upMessage.
     */
    public static List<ChatMessageBean> messageBeans = new ArrayList<>();

    /**
     * Rows read from history_list2 for resending by handler message 5.
     */
    public static List<ChatMessageBean> messageBeans2 = new ArrayList<>();

    /**
     * Time of the last back press that showed the exit toast. It starts at zero, so the first
     * press always shows the toast.
     */
    private long mExitTime;
    /**
     * Tab fragments cached after first use. They stay null until their tab opens, and
     * onActivityResult sets some back to null so the next visit rebuilds them.
     */
    private MeFragment meFragment;
    private FindOrderFragment findOrderFragment;
    private FindFactoryFragment findFactoryFragment;
    private InterestRVAdapter interestRVAdapter;

    private View popView;
    private RecyclerView rvInterest;
    private MainFragment mainFragment;
    /**
     * The fragment now on screen. initFragment hides it before showing the next one, and the back
     * key compares it with mainFragment.
     */
    private Fragment currentFragment;
    private PopupWindow pop;
    /**
     * True once connectChat has started the client. It is static, so it outlives this instance;
     * stopTcp resets it.
     */
    private static boolean isChat = false;
    /**
     * Chat server address saved by openTcp. connectChat reads it later on its own thread.
     */
    private int port;
    private String ip;
    RxPermissions rxPermissions;
    /**
     * Interest options returned by getXQ and shown in the popup grid.
     */
    private List<XQBean> xqBeanList = new ArrayList<>();
    /**
     * Interests the user has picked in the popup; saveXQ sends their ids.
     */
    private List<XQBean> xqSaveList = new ArrayList<>();
    /**
     * Separate and empty until the first tap; after that it refers to the same list object as
     * xqSaveList, so its size is that list's size.
     */
    private List<XQBean> xqSaveList2 = new ArrayList<>();
    /**
     * Becomes true once the interest popup has been closed or the window loses focus, which stops
     * onWindowFocusChanged from fetching the interests again.
     */
    boolean isShowXQ = false;
    /**
     * Chat client. It is null until connectChat runs, and handler messages 4 and 5 and stopTcp use
     * it.
     */
    NettyClientBootstrap nettyClientBootstrap;
    /**
     * Static GlobalHandler singleton. This activity is its listener from initView until onDestroy,
     * and the static helpers post messages to it.
     */
    public static GlobalHandler handler;

    /**
     * Category groups from queryParam/get. Entry 0 feeds the find factory tab and entry 1 the find
     * order tab; the list stays empty until loaded, which the tab guards check with size() == 0.
     */
    public List<MainItem> mainItemLists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
    }

    /**
     * The databases are opened first so that the static helpers have handles before any chat
     * traffic arrives. Then the handler listener is set and push is initialised, and the
     * permission request starts the chain that leads to getTypeItem.
     */
    @Override
    protected void initView() {
        listDBHelp = new ListDBHelp(this);

        historyDBHelp = new HistoryDBHelp(this);

        historyDBHelp2 = new HistoryDBHelp2(this);

        // getWritableDatabase creates each database on first use and opens it for reading and
        // writing.
        listbase = listDBHelp.getWritableDatabase();

        hisbase = historyDBHelp.getWritableDatabase();

        hisbase2 = historyDBHelp2.getWritableDatabase();

        // The handler is a singleton, so setting the listener points every message posted from
        // anywhere in the app at this instance.
        handler = GlobalHandler.getInstance();

        handler.setHandleMsgListener(this);

        JPushInterface.init(getApplicationContext());
        getPermissions();
    }

    /**
     * Loads the categories with CacheMode.FIRSTREMOTE: the network is tried first and the copy
     * cached under "main_type" is the fallback. The cache is kept for 24 * 60 * 60 = 86400
     * seconds, one day. Only this load builds the home tab and starts chat.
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
                        // Without this check a late reply would add a fragment to a finished
                        // activity and open a chat connection for it.
                        if (isDestroyed()) return;  // the home has closed since the request went out
                        // Replaces the list, so the tab guards in onViewClicked stop showing the
                        // loading toast from now on.
                        mainItemLists = mainItems;
                        // The home tab is built here rather than in initView because
                        // MainFragment.newInstance needs the loaded categories.
                        initFragment(0,0,false);
                        // isChat is static, so a client started by an earlier instance of this
                        // activity stops a second connection from being opened.
                        if (!isChat) {
                            openTcp();
                        }
                    }


                }) {
                });
    }

    /**
     * Fetches the categories without the cache and appends them to mainItemLists instead of
     * replacing it, so each call adds the whole response again after whatever is already there.
     */
    public void getTypeItem2() {

        EasyHttp.post("queryParam/get")
                .execute(new CallBackProxy<BaseApiResult<List<MainItem>>, List<MainItem>>(new SimpleCallBack<List<MainItem>>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<MainItem> mainItems) {
                        mainItemLists.addAll(mainItems);
                    }


                }) {
                });
    }

    /**
     * Switches the content area to a bottom tab: 0 home, 1 find factory, 3 find order, 4 me; 2 is
     * the release button and has no fragment. param is passed to the fragment factory, and refresh
     * builds a new fragment instead of showing the cached one (the me tab reloads its profile in
     * place). Tab 1 reads mainItemLists.get(0)
     * and tab 3 reads mainItemLists.get(1), so the list needs two entries before those tabs open.
     */
    public void initFragment(int bottomItem,int param,boolean refresh) {


        // One transaction is begun per call and committed inside the chosen case. A bottomItem
        // other than 0, 1, 3 or 4 leaves it uncommitted, and nothing changes on screen.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        switch (bottomItem) {

            //首页
            case 0:

                setBottomTab(0);

                // On the first call currentFragment is still null, which is why this branch only
                // adds the home fragment and hides nothing.
                if (mainFragment == null) {

                    mainFragment = MainFragment.newInstance(mainItemLists);

                    transaction.add(R.id.fl_main_content, mainFragment);

                } else {

                    // When home is already current, this hides and shows the same fragment, and it
                    // stays visible.
                    transaction.hide(currentFragment).show(mainFragment);

                }

                currentFragment = mainFragment;

                // commitAllowingStateLoss lets the switch go through even after the activity's
                // state has been saved, as can happen from network callbacks and activity results,
                // instead of throwing IllegalStateException.
                transaction.commitAllowingStateLoss();

                break;

            case 1:

                setBottomTab(1);

                // On refresh a new instance is added. The earlier one is not removed and stays
                // hidden in the container, because it was hidden either when the user left it or
                // by hide(currentFragment) here.
                if (findFactoryFragment == null||refresh) {

                    findFactoryFragment = FindFactoryFragment.newInstance(mainItemLists.get(0).getArray(),param);

                    // hide(currentFragment) needs a current fragment, which holds once home has
                    // been shown by getTypeItem.
                    transaction.add(R.id.fl_main_content, findFactoryFragment).hide(currentFragment);

                } else {

                    transaction.hide(currentFragment).show(findFactoryFragment);

                }

                currentFragment = findFactoryFragment;

                transaction.commitAllowingStateLoss();

                break;

            case 3:

                setBottomTab(3);

                if (findOrderFragment == null||refresh) {

                    // Order search receives the whole second category group, while factory search
                    // receives only the array inside the first.
                    findOrderFragment = FindOrderFragment.newInstance(mainItemLists.get(1),param);

                    transaction.add(R.id.fl_main_content, findOrderFragment).hide(currentFragment);

                } else {

                    transaction.hide(currentFragment).show(findOrderFragment);

                }

                currentFragment = findOrderFragment;

                transaction.commitAllowingStateLoss();


                break;

            case 4:

                setBottomTab(4);

                // The me tab ignores param. refresh only reloads the profile of an existing
                // instance; a new instance is simply added.
                if (meFragment == null) {

                    meFragment = new MeFragment();

                    transaction.add(R.id.fl_main_content, meFragment).hide(currentFragment);

                } else {

                    transaction.hide(currentFragment).show(meFragment);

                    if (refresh) {
                        meFragment.getUserInfo();
                    }
                }

                currentFragment = meFragment;

                transaction.commitAllowingStateLoss();

                break;


        }
    }


    /**
     * Resets all four tabs to grey icons and the unselected colour, then highlights only the
     * chosen one. Item 2 or any other value leaves all four grey.
     */
    private void setBottomTab(int bottomItem) {

        ivMainHome.setImageResource(R.mipmap.ic_home_gray);

        ivMainFindFactory.setImageResource(R.mipmap.ic_find_factory_gray);

        ivMainFindOrder.setImageResource(R.mipmap.ic_order_gray);

        ivMainMe.setImageResource(R.mipmap.ic_me_gray);

        tvMainFindFactory.setTextColor(getResources().getColor(R.color.main_bottom_unSelect));

        tvMainFindOrder.setTextColor(getResources().getColor(R.color.main_bottom_unSelect));

        tvMainHome.setTextColor(getResources().getColor(R.color.main_bottom_unSelect));

        tvMainMe.setTextColor(getResources().getColor(R.color.main_bottom_unSelect));

        switch (bottomItem) {

            case 0:

                ivMainHome.setImageResource(R.mipmap.ic_home_blue);

                tvMainHome.setTextColor(getResources().getColor(R.color.main_bottom_select));

                break;

            case 1:

                ivMainFindFactory.setImageResource(R.mipmap.ic_find_factory_blue);

                tvMainFindFactory.setTextColor(getResources().getColor(R.color.main_bottom_select));

                break;

            case 3:

                ivMainFindOrder.setImageResource(R.mipmap.ic_order_blue);

                tvMainFindOrder.setTextColor(getResources().getColor(R.color.main_bottom_select));

                break;

            case 4:

                ivMainMe.setImageResource(R.mipmap.ic_me_blue);

                tvMainMe.setTextColor(getResources().getColor(R.color.main_bottom_select));

                break;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // getRepeatCount() == 0 ignores the repeats produced while the key is held, so holding
        // back cannot pass the double-press exit on its own.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            // Back from any other tab returns to home; only on home does it lead toward leaving
            // the app.
            if (currentFragment == mainFragment) {

                exit();

            } else {

                initFragment(0,0,false);

            }

            // Returning true consumes the key, so the default handling never finishes the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Quits when back is pressed twice within 2000 ms. For example, a press at t=10000 shows the
     * toast and stores 10000; a press at 11500 gives 1500, which is not over 2000, so the app
     * finishes; a press at 12500 instead would give 2500 and show the toast again, starting a new
     * window.
     */
    public void exit() {

        if ((System.currentTimeMillis() - mExitTime) > 2000) {

            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();

            mExitTime = System.currentTimeMillis();

        } else {

            finish();

            // System.exit ends the process, so static state such as isChat, the database handles
            // and the lists does not carry over to a later launch.
            System.exit(0);

        }


    }


    /**
     * RxPermissions emits a single Boolean, true only when both storage permissions are granted.
     * If they are refused the categories never load, so the tabs that check mainItemLists keep
     * showing the loading toast.
     */
    private void getPermissions() {
        // 判断是否全都允许权限
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean granted) throws Exception {
                        if (granted) {
                            getTypeItem();
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                });
    }


    @OnClick({R.id.ll_main_home, R.id.ll_main_find_factory, R.id.rl_main_release,
            R.id.ll_main_find_order, R.id.ll_main_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_main_home:

                initFragment(0,0,false);

                break;
            case R.id.ll_main_find_factory:

                // Tabs 1, 3 and 4 wait for the categories, because initFragment reads entries 0
                // and 1 for the search tabs. The release button needs no data and opens directly.
                if (mainItemLists.size()==0){

                    ToastUtil.showShortToast("正在加载，请稍后");

                } else{
                    initFragment(1,-1,false);
                }


                break;
            case R.id.ll_main_find_order:

                if (mainItemLists.size()==0){

                    ToastUtil.showShortToast("正在加载，请稍后");

                }else {
                    initFragment(3,0,false);
                }


                break;
            case R.id.ll_main_me:

                if (mainItemLists.size()==0){

                    ToastUtil.showShortToast("正在加载，请稍后");

                }else{
                    // The me tab always reloads its profile (refresh true). Find factory passes -1
                    // as its param.
                    initFragment(4,0,true);
                }


                break;
            case R.id.rl_main_release:

                gotoRelease();

                break;
        }
    }


    /**
     * Opens find factory filtered by type. refresh is true, so a new fragment is built with that
     * parameter even if one is already cached.
     */
    public void gotoFactoryFragment(int type) {

        if (mainItemLists.size()==0){

            ToastUtil.showShortToast("正在加载，请稍后");

        }else{

            initFragment(1,type,true);

        }


    }

    /**
     * Same as gotoFactoryFragment, for the find order tab.
     */
    public void gotoOrderFragment(int type) {

        if (mainItemLists.size()==0){

            ToastUtil.showShortToast("正在加载，请稍后");

        }else{
            initFragment(3,type,true);

        }


    }

    /**
     * Opens ReleaseActivity, sliding it in from the bottom while this screen uses the
     * bottom_silent animation.
     */
    private void gotoRelease() {
        startActivity(new Intent(this, ReleaseActivity.class));

        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; any other result code leaves the screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            // Request 1011 returns to home and drops the cached search and me fragments so they
            // are rebuilt for the new login state. It then shows the interest popup if logged in
            // with no interests saved, and starts or stops chat to match the token.
            if (requestCode == 1011) {

                initFragment(0,0,false);

                meFragment = null;
                findOrderFragment = null;
                findFactoryFragment = null;
                // The "XQ" preference is set to true by saveXQ once the server has stored the
                // user's interests.
                if (!"".equals(SPUtils.get("token", "")) && !(boolean) SPUtils.get("XQ", false)) {
                    getXQ();
                }


                if ("".equals(SPUtils.get("token", ""))) {
                    stopTcp();
                    if (mainFragment != null) {
                        mainFragment.setIvChatRed(false);

                    }
                    // meFragment has just been set to null above, so in this branch only the home
                    // dot is cleared.
                    if (meFragment != null) {
                        meFragment.setIvChatRed(false);

                    }
                } else {
                    // isChat stops a second connection from opening when one is already running.
                    if (!isChat)
                        openTcp();
                }
            }
            // Request 1014 reloads the profile through meFragment, so the me tab must exist by
            // then. When the token is gone, the search fragments are dropped, chat stops and both
            // dots are cleared.
            if (requestCode == 1014) {
                meFragment.getUserInfo();

                if ("".equals(SPUtils.get("token", ""))) {

                    findOrderFragment = null;
                    findFactoryFragment = null;
                    stopTcp();

                    if (mainFragment != null) {
                        mainFragment.setIvChatRed(false);

                    }
                    if (meFragment != null) {
                        meFragment.setIvChatRed(false);

                    }
                }

            }
            if (requestCode == 1016) {

                meFragment.getUserInfo();

            }
            // Request 8088 reloads the profile, shows the interest popup if it is still needed,
            // and opens chat if it is not running. The chat is opened even without a token, in
            // which case openTcp's error branch clears the stored login.
            if (requestCode == 8088) {
                meFragment.getUserInfo();
                if (!"".equals(SPUtils.get("token", "")) && !(boolean) SPUtils.get("XQ", false)) {
                    getXQ();
                }

                if (!isChat)
                    openTcp();

            }
            // Request 1019 recomputes the unread dots from chat_list: both are cleared, then set
            // again if any conversation still has an empty look_time.
            if (requestCode == 1019) {
                listBeans = queryList();

                if (mainFragment != null) {
                    mainFragment.setIvChatRed(false);

                }
                if (meFragment != null) {
                    meFragment.setIvChatRed(false);

                }

                for (int i = 0; i < listBeans.size(); i++) {

                    // An empty look_time marks an unread conversation. insetList writes "" and
                    // insetListTime writes the current time in milliseconds.
                    if ("".equals(listBeans.get(i).getLook_time())) {

                        if (mainFragment != null) {
                            mainFragment.setIvChatRed(true);

                        }
                        if (meFragment != null) {
                            meFragment.setIvChatRed(true);

                        }

                    }

                }
            }
        }

    }

    /**
     * Fetches the interest options and shows them in a new full-screen popup. Each call builds a
     * fresh PopupWindow, but picks already in xqSaveList are kept.
     */
    public void getXQ() {
        EasyHttp.post("interest/get")
                .execute(new CallBackProxy<BaseApiResult<XQListBean>, XQListBean>(new SimpleCallBack<XQListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(XQListBean xqListBean) {
                        xqBeanList = xqListBean.getList();

                        initInterest();

                        // The popup is placed at 0,0 with no gravity and fills the window through
                        // its MATCH_PARENT size.
                        pop.showAtLocation(popView, Gravity.NO_GRAVITY, 0, 0);

                    }


                }) {
                });
    }

    /**
     * Sends the picked interest ids as a JSON array made by Gson; for example, picks with ids "3"
     * and "7" give in_id "[3,7]". The reply is parsed by hand, and only code 1000 stores "XQ" as
     * true so the popup is not offered again.
     */
    private void saveXQ() {
        List<Integer> xqIds = new ArrayList<>();
        for (int i = 0; i < xqSaveList.size(); i++) {
            xqIds.add(Integer.valueOf(xqSaveList.get(i).getId()));
        }

        EasyHttp.post("interestLog/add")
                .params("token", SPUtils.get("token", ""))
                .params("in_id", GsonUtil.GsonString(xqIds))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {

                        BaseApiResult2 baseApiResult = GsonUtil.GsonToBean(response, BaseApiResult2.class);

                        if (baseApiResult.getCode() == 1000) {
                            ToastUtil.showShortToast("设置成功");

                            SPUtils.put("XQ", true);
                        }

                    }
                });
    }

    private void initInterest() {
        // The popup is rebuilt on every getXQ call, so its listeners and adapter always refer to
        // the current xqBeanList.
        pop = new PopupWindow(this);
        popView = getLayoutInflater().inflate(R.layout.pop_interest, null);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Colour 0x50000000 is black with alpha 0x50, a partly transparent backdrop over the
        // screen.
        pop.setBackgroundDrawable(new ColorDrawable(0x50000000));
        // A focusable popup takes key focus, so back closes it, and together with outside touch a
        // tap on the backdrop closes it too.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        rvInterest = popView.findViewById(R.id.rv_interest);
        TextView tvSave = popView.findViewById(R.id.tv_save);
        ImageView ivDelete = popView.findViewById(R.id.iv_delete);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both close paths set isShowXQ so that the focus returning to the window does not
                // fetch and show the popup again.
                isShowXQ = true;
                pop.dismiss();

            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowXQ = true;

                // Saving with nothing picked only closes the popup without sending a request, and
                // "XQ" stays false.
                if (xqSaveList.size() == 0) {
                    pop.dismiss();

                } else {
                    saveXQ();
                    pop.dismiss();
                }
            }
        });
        // Three items per row, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvInterest.setLayoutManager(manager);
        rvInterest.addItemDecoration(new GridSpacingItemDecoration(2, 2, false));
        rvInterest.setHasFixedSize(true);
        rvInterest.setNestedScrollingEnabled(false);
        interestRVAdapter = new InterestRVAdapter(this, xqBeanList);
        interestRVAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                interestRVAdapter.setSelect(pos);
                if (xqSaveList2.size() == 0) {
                    xqSaveList.add(xqBeanList.get(pos));
                } else if (!xqSaveList.remove(xqBeanList.get(pos))) {
                    // A tap deselects a chosen interest, else adds it (looping here re-added and dropped it).
                    xqSaveList.add(xqBeanList.get(pos));
                }

                // From here on both fields refer to one list, so the size check above is non-zero
                // whenever anything is picked.
                xqSaveList2 = xqSaveList;

            }
        });
        rvInterest.setAdapter(interestRVAdapter);
        pop.setContentView(popView);
    }

    /**
     * Asks the server, with the token, for the chat server address. On success the address is
     * stored both in BaseApplication and locally for connectChat, and baseUrl2 is set from
     * tcpBean.getIp() with a trailing slash.
     */
    private void openTcp() {
        EasyHttp.post("userTalk/get")
                .params("token", SPUtils.get("token", ""))
                .execute(new CallBackProxy<BaseApiResult<TcpBean>, TcpBean>(new SimpleCallBack<TcpBean>() {

                    @Override
                    public void onSuccess(TcpBean tcpBean) {
                        BaseApplication.IP = tcpBean.getTalkServerIp();
                        BaseApplication.SERVER_PORT = tcpBean.getTalkServerPort();//获取后台动态的socket端口

                        BaseApplication.baseUrl2 = tcpBean.getIp() + "/";

                        Log.d(TAG, "onSuccessbaseUrl2: " + BaseApplication.baseUrl2);

                        ip = tcpBean.getTalkServerIp();

                        port = tcpBean.getTalkServerPort();

                        // A port of 0 means no chat server, so no connection is started and
                        // handler message 4 will not send anything either.
                        if (tcpBean.getTalkServerPort() != 0) {
                            // Message 0 makes handleMsg run connectChat on a new thread.
                            handler.sendEmptyMessage(0);
                        }


                    }

                    @Override
                    public void onError(ApiException e) {

                        // Any ApiException here removes every stored login and profile key,
                        // including "XQ", so the app treats the user as logged out afterwards.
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

                    }


                }) {
                });
    }

    /**
     * Reads the current user's conversations from chat_list, grouped by from_user_id so each
     * sender appears once, with the groups sorted newest send_time first. It assigns a new list to
     * the static listBeans and returns it, so it needs listbase to be open.
     */
    public static List<ChatListBean> queryList() {

        listBeans = new ArrayList<>();
        Cursor cursor = listbase.query("chat_list", new String[]{"from_user_id", "msg_content", "name", "send_time",
                        "logo_url", "look_time"}, "user_id = ?",
                new String[]{
                        SPUtils.get("id", "")},
                "from_user_id", null, "send_time desc");
        // The column indexes are looked up once, before the loop, and reused for every row.
        int isContent = cursor.getColumnIndex("msg_content");
        int isId = cursor.getColumnIndex("from_user_id");
        int isname = cursor.getColumnIndex("name");
        int isTime = cursor.getColumnIndex("send_time");
        int isbackUrl = cursor.getColumnIndex("logo_url");
        int isIsRed = cursor.getColumnIndex("look_time");

        while (cursor.moveToNext()) {

            ChatListBean chatListBean = new ChatListBean();

            String content = cursor.getString(isContent);

            String id = cursor.getString(isId);

            String name = cursor.getString(isname);

            String time = cursor.getString(isTime);

            String backUrl = cursor.getString(isbackUrl);

            String isRed = cursor.getString(isIsRed);

            chatListBean.setFrom_user_id(id);
            chatListBean.setLogo_url(backUrl);
            chatListBean.setLook_time(isRed);
            chatListBean.setMsg_content(content);
            chatListBean.setName(name);
            chatListBean.setSend_time(time);
            // user_id is not read from the cursor but set from the stored "id" preference, which
            // the query already filters on.
            chatListBean.setUser_id(SPUtils.get("id", ""));
            listBeans.add(chatListBean);

            Log.d("1507", "msg_content: " + content + ", from_user_id: " + id + ", name: " + name + ", send_time: " + time + ", logo_url: " + backUrl + ", look_time: " + isRed);

        }
        // The cursor is closed after the loop, once every row has been copied into the beans.
        cursor.close();
        return listBeans;
    }


    /**
     * Adds a chat_list row for a message from another user, marked unread with an empty look_time.
     * It inserts rather than updates, so callers first delete the sender's old row; upChat and
     * newRed do this.
     */
    public static void insetList(ChatMessageBean chatMessageBean, String fromUserId, String fromUserName, String headImg) {

        // Messages whose sender is the current user never get a conversation row.
        if (!SPUtils.get("id", "").equals(fromUserId)) {
            ContentValues valuesList = new ContentValues();

            valuesList.put("user_id", SPUtils.get("id", ""));

            valuesList.put("from_user_id", fromUserId);

            valuesList.put("msg_content", chatMessageBean.getMsg_content());

            valuesList.put("send_time", chatMessageBean.getSend_time());

            valuesList.put("look_time", "");

            valuesList.put("name", fromUserName);

            valuesList.put("logo_url", headImg);

            listbase.insert("chat_list", null, valuesList);

        }


    }

    /**
     * Stores an incoming message in history_list unless the sender is the current user or a row
     * with the same msg_id already exists in that conversation. The current user's own logo is
     * taken from the "headimg" preference.
     */
    public static void insetHistory(ChatMessageBean chatMessageBean, String orderUserId, String orderUserName, String orderCompanyId, String lookTime, String historyType, String logo) {

        if (!SPUtils.get("id", "").equals(orderUserId)) {

            // This lookup is what keeps a resent message from being stored twice.
            List<ChatMessageBean> historyChatBeanList = queryHistoryByMsgId(orderUserId, chatMessageBean.getMsg_id());

            if (historyChatBeanList.size() == 0) {

                ContentValues valuesHistory = new ContentValues();


                valuesHistory.put("user_id", SPUtils.get("id", ""));

                valuesHistory.put("order_user_id", orderUserId);

                valuesHistory.put("order_user_name", orderUserName);

                valuesHistory.put("msg_id", chatMessageBean.getMsg_id());

                valuesHistory.put("info_type", chatMessageBean.getInfo_type());

                valuesHistory.put("msg_type", chatMessageBean.getMsg_type());

                valuesHistory.put("msg_content", chatMessageBean.getMsg_content());

                valuesHistory.put("send_time", chatMessageBean.getSend_time());

                valuesHistory.put("look_time", lookTime);

                valuesHistory.put("history_type", historyType);

                valuesHistory.put("user_logo", SPUtils.get("headimg", ""));

                valuesHistory.put("order_user_logo", logo);

                valuesHistory.put("order_company_id", orderCompanyId);


                valuesHistory.put("english_msg_content", chatMessageBean.getEnglish_msg_content());

                valuesHistory.put("with_obj_id", chatMessageBean.getWith_obj_id());

                valuesHistory.put("with_obj_type", chatMessageBean.getWith_obj_type());

                valuesHistory.put("with_obj_title", chatMessageBean.getWith_obj_title());

                valuesHistory.put("with_obj_img", chatMessageBean.getWith_obj_img());

                valuesHistory.put("with_obj_url", chatMessageBean.getWith_obj_url());

                valuesHistory.put("extend_params", chatMessageBean.getExtend_params());

                //插入数据库聊天
                hisbase.insert("history_list", null, valuesHistory);

            }


        }


    }

    /**
     * Queues a whole copy of the message in history_list2 for resending, unless fromUserId is the
     * current user or the same msg_id is already queued anywhere in the table.
     */
    public static void insetHistory2(ChatMessageBean chatMessageBean, String fromUserId) {

        if (!SPUtils.get("id", "").equals(fromUserId)) {

            List<ChatMessageBean> historyChatBeanList2 = queryHistory2ByMsgId(chatMessageBean.getMsg_id());

            if (historyChatBeanList2.size() == 0) {

                ContentValues valuesHistory = new ContentValues();


                valuesHistory.put("app_type", chatMessageBean.getApp_type());

                valuesHistory.put("msg_id", chatMessageBean.getMsg_id());

                valuesHistory.put("msg_type", chatMessageBean.getMsg_type());

                valuesHistory.put("msg_content", chatMessageBean.getMsg_content());

                valuesHistory.put("from_user_token", chatMessageBean.getFrom_user_token());

                valuesHistory.put("from_user_id", chatMessageBean.getFrom_user_id());

                valuesHistory.put("from_user_name", chatMessageBean.getFrom_user_name());

                valuesHistory.put("from_company_id", chatMessageBean.getFrom_company_id());


                valuesHistory.put("from_company_name", chatMessageBean.getFrom_company_name());

                valuesHistory.put("from_company_logo", chatMessageBean.getFrom_company_logo());

                valuesHistory.put("to_user_id", chatMessageBean.getTo_user_id());

                valuesHistory.put("to_user_name", chatMessageBean.getTo_user_name());

                valuesHistory.put("to_company_id", chatMessageBean.getTo_company_id());

                valuesHistory.put("to_company_name", chatMessageBean.getTo_company_name());

                valuesHistory.put("send_time", chatMessageBean.getSend_time());

                valuesHistory.put("to_user_logo", chatMessageBean.getTo_user_logo());

                valuesHistory.put("from_user_logo", chatMessageBean.getFrom_user_logo());

                valuesHistory.put("info_type", chatMessageBean.getInfo_type());

                valuesHistory.put("english_msg_content", chatMessageBean.getEnglish_msg_content());

                valuesHistory.put("with_obj_id", chatMessageBean.getWith_obj_id());

                valuesHistory.put("with_obj_type", chatMessageBean.getWith_obj_type());

                valuesHistory.put("with_obj_title", chatMessageBean.getWith_obj_title());

                valuesHistory.put("with_obj_img", chatMessageBean.getWith_obj_img());

                valuesHistory.put("with_obj_url", chatMessageBean.getWith_obj_url());

                valuesHistory.put("extend_params", chatMessageBean.getExtend_params());


                //插入数据库聊天
                hisbase2.insert("history_list2", null, valuesHistory);

            }

        }


    }


    /**
     * Removes the queued row with this msg_id; onNettyCallback calls it when the server reports
     * the message with result "1".
     */
    public static void deleteHistory2(String msgId) {

        hisbase2.delete("history_list2", "msg_id = ?", new String[]{msgId});

        Log.d("我要删除数据", "我要删除数据" + msgId);

    }


    /**
     * Removes all of the current user's chat_list rows for one sender, so a single call clears
     * every duplicate row for that sender.
     */
    public static void deleteList(String listId) {
        listbase.delete("chat_list", "user_id = ? AND from_user_id = ?", new String[]{SPUtils.get("id", ""), listId});
    }

    /**
     * Like insetList, but look_time is the current time in milliseconds rather than "", so the
     * conversation counts as read by the dot checks that look for an empty look_time.
     */
    public static void insetListTime(String fromUserId, String msgContent, String sendTime, String name, String fromUserIcon) {

        if (!SPUtils.get("id", "").equals(fromUserId)) {
            ContentValues valuesList = new ContentValues();

            valuesList.put("user_id", SPUtils.get("id", ""));

            valuesList.put("from_user_id", fromUserId);

            valuesList.put("msg_content", msgContent);

            valuesList.put("send_time", sendTime);

            valuesList.put("look_time", System.currentTimeMillis());

            valuesList.put("name", name);

            valuesList.put("logo_url", fromUserIcon);

            listbase.insert("chat_list", null, valuesList);

        }

    }

    /**
     * Returns one conversation's history, oldest first by row id, and stores it in the static
     * messageBeans that handler message 3 passes to the chat screen.
     */
    public static List<ChatMessageBean> queryHistory(String orderUserId) {

        messageBeans = new ArrayList<>();

        Cursor cursor = hisbase.query("history_list", new String[]{"msg_id", "user_id", "order_user_id", "order_user_name", "msg_type", "msg_content", "send_time", "look_time", "user_logo",
                        "english_msg_content", "with_obj_id", "with_obj_type", "with_obj_title", "with_obj_img", "with_obj_url", "extend_params", "order_company_id", "order_user_logo", "history_type"},
                "user_id = ? AND order_user_id = ?",
                new String[]{SPUtils.get("id", ""), orderUserId},
                null, null, "id asc");

        int isMid = cursor.getColumnIndex("msg_id");
        int isType = cursor.getColumnIndex("msg_type");
        int userId = cursor.getColumnIndex("user_id");
        int orderId = cursor.getColumnIndex("order_user_id");
        int infoType = cursor.getColumnIndex("info_type");
        int orderUserName = cursor.getColumnIndex("order_user_name");
        int isContent = cursor.getColumnIndex("msg_content");
        int isTime = cursor.getColumnIndex("send_time");
        int isLook = cursor.getColumnIndex("look_time");
        int isUseLogo = cursor.getColumnIndex("user_logo");
        int isHistoryType = cursor.getColumnIndex("history_type");
        int isOrderUserLogo = cursor.getColumnIndex("order_user_logo");
        int englishMsgContent = cursor.getColumnIndex("english_msg_content");
        int withObjId = cursor.getColumnIndex("with_obj_id");
        int withObjType = cursor.getColumnIndex("with_obj_type");
        int withObjTitle = cursor.getColumnIndex("with_obj_title");
        int withObjImg = cursor.getColumnIndex("with_obj_img");
        int withObjUrl = cursor.getColumnIndex("with_obj_url");
        int extendParams = cursor.getColumnIndex("extend_params");
        int orderCompanyId = cursor.getColumnIndex("order_company_id");
        while (cursor.moveToNext()) {

            ChatMessageBean chatMessageBean = new ChatMessageBean();

            String content = cursor.getString(isContent);

            String type = cursor.getString(isType);

            String iMid = cursor.getString(isMid);

            String id = cursor.getString(userId);

            String orderId2 = cursor.getString(orderId);

            String orderUserName2 = cursor.getString(orderUserName);

            String orderUserLogo = cursor.getString(isOrderUserLogo);

            String time = cursor.getString(isTime);

            String isRed = cursor.getString(isLook);

            String userIcon = cursor.getString(isUseLogo);

            String historyType = cursor.getString(isHistoryType);

            String englishMsgContent2 = cursor.getString(englishMsgContent);

            String withObjId2 = cursor.getString(withObjId);
            String withObjType2 = cursor.getString(withObjType);
            String withObjTitle2 = cursor.getString(withObjTitle);
            String withObjImg2 = cursor.getString(withObjImg);
            String withObjUrl2 = cursor.getString(withObjUrl);
            String extendParams2 = cursor.getString(extendParams);
            String orderCompanyId2 = cursor.getString(orderCompanyId);

            chatMessageBean.setMsg_id(iMid);
            chatMessageBean.setMsg_type(type);
            chatMessageBean.setFrom_user_name(orderUserName2);
            chatMessageBean.setHistory_type(historyType);
            chatMessageBean.setMsg_content(content);
            chatMessageBean.setSend_time(time);
            chatMessageBean.setTo_user_logo(userIcon);
            chatMessageBean.setFrom_user_logo(orderUserLogo);
            chatMessageBean.setFrom_company_logo(orderUserLogo);


            chatMessageBean.setEnglish_msg_content(englishMsgContent2);
            chatMessageBean.setWith_obj_id(withObjId2);
            chatMessageBean.setWith_obj_type(withObjType2);
            chatMessageBean.setWith_obj_title(withObjTitle2);
            chatMessageBean.setWith_obj_img(withObjImg2);
            chatMessageBean.setWith_obj_url(withObjUrl2);
            chatMessageBean.setExtend_params(extendParams2);

            // history_type "1" marks an incoming row, so the other user becomes the sender. For a
            // row with user_id "A", order_user_id "B" and type "1", the bean reads from B to A
            // with B's company id; for any other type it reads from A to B with the company id
            // taken from the "companyId" preference.
            if (historyType.equals("1")) {
                chatMessageBean.setFrom_user_id(orderId2);
                chatMessageBean.setTo_user_id(id);
                chatMessageBean.setFrom_company_id(orderCompanyId2);
            } else {
                chatMessageBean.setFrom_user_id(id);
                chatMessageBean.setTo_user_id(orderId2);
                chatMessageBean.setFrom_company_id(SPUtils.get("companyId", "").toString());
            }


            // The check does not depend on the row, so asking for one's own id as the conversation
            // returns an empty list.
            if (!orderUserId.equals((String) SPUtils.get("id", "")) ) {
                messageBeans.add(chatMessageBean);
            }
        }
        cursor.close();
        return messageBeans;
    }


    /**
     * Returns every row queued in history_list2, in table order, with no filter by user, and
     * stores them in messageBeans2 for resending.
     */
    public static List<ChatMessageBean> queryHistory2() {

        messageBeans2 = new ArrayList<>();

        Cursor cursor2 = hisbase2.query("history_list2", new String[]{"msg_id", "app_type", "msg_type", "msg_content", "from_user_token",
                        "from_user_id", "from_user_name", "from_company_id", "from_company_name", "from_company_logo", "to_user_id",
                        "to_user_name", "to_company_id", "to_company_name", "send_time", "to_user_logo", "from_user_logo", "info_type",
                        "english_msg_content", "english_msg_content", "with_obj_id", "with_obj_type", "with_obj_title", "with_obj_img",
                        "with_obj_url", "extend_params"},
                null,
                null,
                null, null, null);

        int isMid = cursor2.getColumnIndex("msg_id");
        int isType = cursor2.getColumnIndex("msg_type");
        int isContent = cursor2.getColumnIndex("msg_content");
        int fromUserToken = cursor2.getColumnIndex("from_user_token");
        int fromUserId = cursor2.getColumnIndex("from_user_id");
        int fromUserName = cursor2.getColumnIndex("from_user_name");
        int fromCompanyId = cursor2.getColumnIndex("from_company_id");
        int fromCompanyName = cursor2.getColumnIndex("from_company_name");
        int toCompanyId = cursor2.getColumnIndex("to_company_id");
        int toUserName = cursor2.getColumnIndex("to_user_name");
        int toUserId = cursor2.getColumnIndex("to_user_id");
        int toCompanyName = cursor2.getColumnIndex("to_company_name");
        int isTime = cursor2.getColumnIndex("send_time");
        int toUserLogo = cursor2.getColumnIndex("to_user_logo");
        int fromUserLogo = cursor2.getColumnIndex("from_user_logo");
        int infoType = cursor2.getColumnIndex("info_type");
        int englishMsgContent = cursor2.getColumnIndex("english_msg_content");
        int withObjId = cursor2.getColumnIndex("with_obj_id");
        int withObjType = cursor2.getColumnIndex("with_obj_type");
        int withObjTitle = cursor2.getColumnIndex("with_obj_title");
        int withObjImg = cursor2.getColumnIndex("with_obj_img");
        int withObjUrl = cursor2.getColumnIndex("with_obj_url");
        int extendParams = cursor2.getColumnIndex("extend_params");

        while (cursor2.moveToNext()) {

            ChatMessageBean chatMessageBean2 = new ChatMessageBean();

            String iMid = cursor2.getString(isMid);

            String type = cursor2.getString(isType);

            String content = cursor2.getString(isContent);

            String fromUserName2 = cursor2.getString(fromUserName);

            String fromUserLogo2 = cursor2.getString(fromUserLogo);

            String fromUserToken2 = cursor2.getString(fromUserToken);

            String fromCompanyId2 = cursor2.getString(fromCompanyId);

            String fromCompanyName2 = cursor2.getString(fromCompanyName);

            String fromUserId2 = cursor2.getString(fromUserId);

            String toUserId2 = cursor2.getString(toUserId);

            String toUserName2 = cursor2.getString(toUserName);

            String toCompanyId2 = cursor2.getString(toCompanyId);

            String toCompanyName2 = cursor2.getString(toCompanyName);

            String time = cursor2.getString(isTime);

            String toUserLogo2 = cursor2.getString(toUserLogo);

            String infoType2 = cursor2.getString(infoType);

            String englishMsgContent2 = cursor2.getString(englishMsgContent);

            String withObjId2 = cursor2.getString(withObjId);
            String withObjType2 = cursor2.getString(withObjType);
            String withObjTitle2 = cursor2.getString(withObjTitle);
            String withObjImg2 = cursor2.getString(withObjImg);
            String withObjUrl2 = cursor2.getString(withObjUrl);
            String extendParams2 = cursor2.getString(extendParams);

            chatMessageBean2.setMsg_id(iMid);
            chatMessageBean2.setMsg_type(type);
            chatMessageBean2.setInfo_type(infoType2);
            chatMessageBean2.setFrom_user_name(fromUserName2);
            chatMessageBean2.setFrom_company_id(fromCompanyId2);
            chatMessageBean2.setFrom_user_id(fromUserId2);
            chatMessageBean2.setFrom_company_name(fromCompanyName2);
            chatMessageBean2.setTo_user_name(toUserName2);
            chatMessageBean2.setTo_user_id(toUserId2);
            chatMessageBean2.setFrom_user_token(fromUserToken2);
            chatMessageBean2.setTo_user_logo(toUserLogo2);
            chatMessageBean2.setTo_company_name(toCompanyName2);
            chatMessageBean2.setMsg_content(content);
            chatMessageBean2.setTo_company_id(toCompanyId2);
            chatMessageBean2.setSend_time(time);
            chatMessageBean2.setFrom_user_logo(fromUserLogo2);
            chatMessageBean2.setFrom_company_logo(fromUserLogo2);
            chatMessageBean2.setEnglish_msg_content(englishMsgContent2);
            chatMessageBean2.setWith_obj_id(withObjId2);
            chatMessageBean2.setWith_obj_type(withObjType2);
            chatMessageBean2.setWith_obj_title(withObjTitle2);
            chatMessageBean2.setWith_obj_img(withObjImg2);
            chatMessageBean2.setWith_obj_url(withObjUrl2);
            chatMessageBean2.setExtend_params(extendParams2);

            // Rows stored with info_type "1" are sent with the token current now rather than the
            // stored from_user_token.
            if (infoType2.equals("1")) {
                chatMessageBean2.setFrom_user_token(SPUtils.get("token", ""));
            }
            messageBeans2.add(chatMessageBean2);

        }

        cursor2.close();
        return messageBeans2;
    }

    /**
     * Same mapping as queryHistory, limited to one msg_id. Callers use it only to test whether a
     * message is already stored, where an empty result means it is new.
     */
    public static List<ChatMessageBean> queryHistoryByMsgId(String orderUserId, String msgId) {

        List<ChatMessageBean> historyChatBeanList = new ArrayList<>();

        Cursor cursor = hisbase.query("history_list", new String[]{"msg_id", "user_id", "order_user_id", "order_user_name", "msg_type", "msg_content", "send_time", "look_time", "user_logo",
                        "english_msg_content", "with_obj_id", "with_obj_type", "with_obj_title", "with_obj_img", "with_obj_url", "extend_params", "order_company_id", "order_user_logo", "history_type"},
                "user_id = ? AND order_user_id = ? AND msg_id = ? ",
                new String[]{SPUtils.get("id", ""), orderUserId, msgId},
                null, null, "id asc");

        int isMid = cursor.getColumnIndex("msg_id");
        int isType = cursor.getColumnIndex("msg_type");
        int userId = cursor.getColumnIndex("user_id");
        int orderId = cursor.getColumnIndex("order_user_id");
        int orderUserName = cursor.getColumnIndex("order_user_name");
        int isContent = cursor.getColumnIndex("msg_content");
        int isTime = cursor.getColumnIndex("send_time");
        int isLook = cursor.getColumnIndex("look_time");
        int isUseLogo = cursor.getColumnIndex("user_logo");
        int isHistoryType = cursor.getColumnIndex("history_type");
        int isOrderUserLogo = cursor.getColumnIndex("order_user_logo");
        int englishMsgContent = cursor.getColumnIndex("english_msg_content");
        int withObjId = cursor.getColumnIndex("with_obj_id");
        int withObjType = cursor.getColumnIndex("with_obj_type");
        int withObjTitle = cursor.getColumnIndex("with_obj_title");
        int withObjImg = cursor.getColumnIndex("with_obj_img");
        int withObjUrl = cursor.getColumnIndex("with_obj_url");
        int extendParams = cursor.getColumnIndex("extend_params");
        int orderCompanyId = cursor.getColumnIndex("order_company_id");

        while (cursor.moveToNext()) {

            ChatMessageBean chatMessageBean1 = new ChatMessageBean();

            String content = cursor.getString(isContent);

            String type = cursor.getString(isType);

            String iMid = cursor.getString(isMid);

            String id = cursor.getString(userId);

            String orderId2 = cursor.getString(orderId);

            String orderUserName2 = cursor.getString(orderUserName);

            String orderUserLogo = cursor.getString(isOrderUserLogo);

            String time = cursor.getString(isTime);

            String isRed = cursor.getString(isLook);

            String userIcon = cursor.getString(isUseLogo);

            String historyType = cursor.getString(isHistoryType);

            String englishMsgContent2 = cursor.getString(englishMsgContent);

            String withObjId2 = cursor.getString(withObjId);
            String withObjType2 = cursor.getString(withObjType);
            String withObjTitle2 = cursor.getString(withObjTitle);
            String withObjImg2 = cursor.getString(withObjImg);
            String withObjUrl2 = cursor.getString(withObjUrl);
            String extendParams2 = cursor.getString(extendParams);
            String orderCompanyId2 = cursor.getString(orderCompanyId);

            chatMessageBean1.setMsg_id(iMid);
            chatMessageBean1.setMsg_type(type);
            chatMessageBean1.setFrom_user_name(orderUserName2);
            chatMessageBean1.setHistory_type(historyType);
            chatMessageBean1.setMsg_content(content);
            chatMessageBean1.setSend_time(time);
            chatMessageBean1.setTo_user_logo(userIcon);
            chatMessageBean1.setFrom_user_logo(orderUserLogo);
            chatMessageBean1.setFrom_company_logo(orderUserLogo);
            chatMessageBean1.setEnglish_msg_content(englishMsgContent2);
            chatMessageBean1.setWith_obj_id(withObjId2);
            chatMessageBean1.setWith_obj_type(withObjType2);
            chatMessageBean1.setWith_obj_title(withObjTitle2);
            chatMessageBean1.setWith_obj_img(withObjImg2);
            chatMessageBean1.setWith_obj_url(withObjUrl2);
            chatMessageBean1.setExtend_params(extendParams2);

            if (historyType.equals("1")) {

                chatMessageBean1.setFrom_user_id(orderId2);
                chatMessageBean1.setTo_user_id(id);
                chatMessageBean1.setFrom_company_id(orderCompanyId2);
            } else {

                chatMessageBean1.setFrom_user_id(id);
                chatMessageBean1.setTo_user_id(orderId2);
                chatMessageBean1.setFrom_company_id(SPUtils.get("companyId", "").toString());
            }


            if (!orderUserId.equals((String) SPUtils.get("id", ""))) {
                historyChatBeanList.add(chatMessageBean1);
            }
        }
        cursor.close();
        return historyChatBeanList;
    }

    /**
     * Finds queued rows in history_list2 by msg_id alone; insetHistory2 uses it to avoid queuing
     * the same acknowledgement twice.
     */
    public static List<ChatMessageBean> queryHistory2ByMsgId(String msgId) {

        List<ChatMessageBean> historyChatBeanList2 = new ArrayList<>();

        Cursor cursor2 = hisbase2.query("history_list2", new String[]{"msg_id", "app_type", "msg_type", "msg_content", "from_user_token",
                        "from_user_id", "from_user_name", "from_company_id", "from_company_name", "from_company_logo", "to_user_id",
                        "to_user_name", "to_company_id", "to_company_name", "send_time", "to_user_logo", "from_user_logo", "info_type",
                        "english_msg_content", "english_msg_content", "with_obj_id", "with_obj_type", "with_obj_title", "with_obj_img",
                        "with_obj_url", "extend_params"},
                "msg_id = ? ",
                new String[]{msgId},
                null, null, null);

        int isMid = cursor2.getColumnIndex("msg_id");
        int isType = cursor2.getColumnIndex("msg_type");
        int isContent = cursor2.getColumnIndex("msg_content");
        int fromUserToken = cursor2.getColumnIndex("from_user_token");
        int fromUserId = cursor2.getColumnIndex("from_user_id");
        int fromUserName = cursor2.getColumnIndex("from_user_name");
        int fromCompanyId = cursor2.getColumnIndex("from_company_id");
        int fromCompanyName = cursor2.getColumnIndex("from_company_name");
        int toCompanyId = cursor2.getColumnIndex("to_company_id");
        int toUserName = cursor2.getColumnIndex("to_user_name");
        int toUserId = cursor2.getColumnIndex("to_user_id");
        int toCompanyName = cursor2.getColumnIndex("to_company_name");
        int isTime = cursor2.getColumnIndex("send_time");
        int toUserLogo = cursor2.getColumnIndex("to_user_logo");
        int fromUserLogo = cursor2.getColumnIndex("from_user_logo");
        int infoType = cursor2.getColumnIndex("info_type");
        int englishMsgContent = cursor2.getColumnIndex("english_msg_content");
        int withObjId = cursor2.getColumnIndex("with_obj_id");
        int withObjType = cursor2.getColumnIndex("with_obj_type");
        int withObjTitle = cursor2.getColumnIndex("with_obj_title");
        int withObjImg = cursor2.getColumnIndex("with_obj_img");
        int withObjUrl = cursor2.getColumnIndex("with_obj_url");
        int extendParams = cursor2.getColumnIndex("extend_params");

        while (cursor2.moveToNext()) {

            ChatMessageBean chatMessageBean2 = new ChatMessageBean();

            String iMid = cursor2.getString(isMid);

            String type = cursor2.getString(isType);

            String content = cursor2.getString(isContent);

            String fromUserName2 = cursor2.getString(fromUserName);

            String fromUserLogo2 = cursor2.getString(fromUserLogo);

            String fromUserToken2 = cursor2.getString(fromUserToken);

            String fromCompanyId2 = cursor2.getString(fromCompanyId);

            String fromCompanyName2 = cursor2.getString(fromCompanyName);
            String fromUserId2 = cursor2.getString(fromUserId);
            String toUserId2 = cursor2.getString(toUserId);
            String toUserName2 = cursor2.getString(toUserName);
            String toCompanyId2 = cursor2.getString(toCompanyId);
            String toCompanyName2 = cursor2.getString(toCompanyName);

            String time = cursor2.getString(isTime);

            String toUserLogo2 = cursor2.getString(toUserLogo);

            String infoType2 = cursor2.getString(infoType);

            String englishMsgContent2 = cursor2.getString(englishMsgContent);

            String withObjId2 = cursor2.getString(withObjId);
            String withObjType2 = cursor2.getString(withObjType);
            String withObjTitle2 = cursor2.getString(withObjTitle);
            String withObjImg2 = cursor2.getString(withObjImg);
            String withObjUrl2 = cursor2.getString(withObjUrl);
            String extendParams2 = cursor2.getString(extendParams);

            chatMessageBean2.setMsg_id(iMid);
            chatMessageBean2.setMsg_type(type);
            chatMessageBean2.setInfo_type(infoType2);
            chatMessageBean2.setFrom_user_name(fromUserName2);
            chatMessageBean2.setFrom_company_id(fromCompanyId2);
            chatMessageBean2.setFrom_user_id(fromUserId2);
            chatMessageBean2.setFrom_company_name(fromCompanyName2);
            chatMessageBean2.setTo_user_name(toUserName2);
            chatMessageBean2.setTo_user_id(toUserId2);
            chatMessageBean2.setFrom_user_token(fromUserToken2);
            chatMessageBean2.setTo_user_logo(toUserLogo2);
            chatMessageBean2.setTo_company_name(toCompanyName2);
            chatMessageBean2.setMsg_content(content);
            chatMessageBean2.setTo_company_id(toCompanyId2);
            chatMessageBean2.setSend_time(time);
            chatMessageBean2.setFrom_user_logo(fromUserLogo2);
            chatMessageBean2.setFrom_company_logo(fromUserLogo2);
            chatMessageBean2.setEnglish_msg_content(englishMsgContent2);
            chatMessageBean2.setWith_obj_id(withObjId2);
            chatMessageBean2.setWith_obj_type(withObjType2);
            chatMessageBean2.setWith_obj_title(withObjTitle2);
            chatMessageBean2.setWith_obj_img(withObjImg2);
            chatMessageBean2.setWith_obj_url(withObjUrl2);
            chatMessageBean2.setExtend_params(extendParams2);

            if (infoType2.equals("1")) {
                chatMessageBean2.setFrom_user_token(SPUtils.get("token", ""));
            }

            historyChatBeanList2.add(chatMessageBean2);
        }

        cursor2.close();
        return historyChatBeanList2;
    }


    /**
     * Records this screen as the front one so that newRed routes incoming messages here. It then
     * either stops chat when logged out, or recomputes the unread dots from chat_list; it does not
     * reopen chat.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        BaseApplication.activityName = getClass().getSimpleName();


        if ("".equals(SPUtils.get("token", ""))) {
            stopTcp();
            if (mainFragment != null) {
                mainFragment.setIvChatRed(false);
            }
            if (meFragment != null) {
                meFragment.setIvChatRed(false);
            }
        } else {


            // queryList assigns the static listBeans itself, so the loop below reads the fresh
            // rows even though the return value is ignored.
            queryList();
            if (mainFragment != null) {
                mainFragment.setIvChatRed(false);
            }
            if (meFragment != null) {
                meFragment.setIvChatRed(false);
            }

            for (int i = 0; i < listBeans.size(); i++) {

                if ("".equals(listBeans.get(i).getLook_time())) {

                    if (mainFragment != null) {
                        mainFragment.setIvChatRed(true);
                    }
                    if (meFragment != null) {
                        meFragment.setIvChatRed(true);

                    }

                }

            }


        }


    }

    /**
     * Handles messages posted to the shared handler: 0 connects, 1 turns both dots on, 2 refreshes
     * the chat list screen, 3 pushes messageBeans to the chat screen, 4 sends the bean in obj, and
     * 5 resends everything in history_list2.
     */
    @Override
    public void handleMsg(Message message) {
        switch (message.what) {
            case 0:
                // connectChat runs on a new thread, so opening the connection does not run on the
                // handler's thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        connectChat();
                    }
                }).start();
                break;

            case 1:

                // The dots go on only for fragments that already exist; a tab opened later relies
                // on its own state or on the next recount.
                if (mainFragment != null) {
                    mainFragment.setIvChatRed(true);
                }


                if (meFragment != null) {
                    meFragment.setIvChatRed(true);

                }

                break;
            case 2:
                ChatListActivity.upList();
                break;
            case 3:

                ChatMessageActivity.upMessage(messageBeans);

                break;

            case 4:

                // The send needs a non-zero port and a client created by connectChat. Without a
                // port, the acknowledgement stays queued in history_list2 for message 5 to resend.
                if (BaseApplication.SERVER_PORT != 0) {
                    nettyClientBootstrap.send((ChatMessageBean) message.obj);
                }
                break;
            case 5:

                // Message 5 is posted by newRed when a frame with info_type "0" arrives; it sends
                // every queued acknowledgement again.
                messageBeans2 = queryHistory2();

                int length = messageBeans2.size();

                Log.d(TAG, "handleMsg: 查询重发"+length);

                if (messageBeans2.size() == 0) {

                } else {

                    for (int i = 0; i < messageBeans2.size(); i++) {

                        // Each runnable captures its own bean, so reassigning messageBeans2 later
                        // does not change what the delayed sends deliver.
                        final ChatMessageBean resendBean = messageBeans2.get(i);

                        // Resends are posted one second apart, so with five queued rows the last
                        // goes out about four seconds later without blocking the handler's thread.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                nettyClientBootstrap.send(resendBean);
                            }
                        }, i * 1000L);
                    }
                }

                break;

        }
    }


    /**
     * Builds the client from the port and ip saved by openTcp, starts it, and then registers this
     * activity for incoming frames. It marks chat as running and recounts the dots on the main
     * thread.
     */
    public void connectChat() {

        nettyClientBootstrap = new NettyClientBootstrap(this, port, ip);

        nettyClientBootstrap.start();

        nettyClientBootstrap.setReceiveMsgCallback(this);

        // isChat becomes true only after start, so openTcp callers arriving before this point can
        // still start a second client.
        isChat = true;
        // The dots are views, so they are set on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
        listBeans = queryList();
        // A later unread row turns the dots back on after the first row has cleared them. With
        // rows [read, unread], row 0 clears the dots and row 1 sets them, so they end on; with no
        // rows the dots are not touched.
        for (int i = 0; i < listBeans.size(); i++) {
            if ("".equals(listBeans.get(i).getLook_time())) {
                if (mainFragment != null) {
                    mainFragment.setIvChatRed(true);
                }

                if (meFragment != null) {
                    meFragment.setIvChatRed(true);

                }
            } else if (i == 0) {
                if (mainFragment != null) {
                    mainFragment.setIvChatRed(false);
                }

                if (meFragment != null) {
                    meFragment.setIvChatRed(false);

                }
            }

        }
            }
        });


    }

    /**
     * Replaces the sender's conversation row with the new message, marked unread, and turns the
     * dots on through handler message 1 when the message is addressed to the current user.
     */
    public static void upChat(ChatMessageBean chatMessageBean) {


        listBeans = queryList();

        // The loop calls deleteList once per matching row. The first call already removes every
        // row for that sender, and later calls remove nothing more.
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).getFrom_user_id().equals(chatMessageBean.getFrom_user_id())) {

                deleteList(chatMessageBean.getFrom_user_id());
            }
        }
        insetList(chatMessageBean, chatMessageBean.getFrom_user_id(), chatMessageBean.getFrom_user_name(), chatMessageBean.getFrom_company_logo());

        if (chatMessageBean.getTo_user_id().equals(SPUtils.get("id", ""))) {
            handler.sendEmptyMessage(1);
        }


    }

    public void newRed(ChatMessageBean chatMessageBean) {
        // The rewrite below changes the argument itself, not a copy, so it is visible to the
        // caller and to upChat and insetList further down.

        String activityName = BaseApplication.activityName;

        // Only a chat message (info_type "1") addressed to the current user, and not itself an
        // acknowledgement (msg_type "15"), is stored and acknowledged.
        if ("1".equals(chatMessageBean.getInfo_type()) && chatMessageBean.getTo_user_id().equals(SPUtils.get("id", "")) && !"15".equals(chatMessageBean.getMsg_type())) {

            // The message is stored in history before the bean is rewritten, so history keeps the
            // original type fields.
            insetHistory(chatMessageBean, chatMessageBean.getFrom_user_id(),
                    chatMessageBean.getFrom_user_name(), chatMessageBean.getFrom_company_id(), "", chatMessageBean.getHistory_type(), chatMessageBean.getFrom_company_logo());

            // The bean becomes the acknowledgement, with msg_type "15" and info_type "4". It is
            // queued for resend and then sent through handler message 4.
            chatMessageBean.setMsg_type("15");

            chatMessageBean.setInfo_type("4");

            // Queuing before sending means a failed send is still retried by handler message 5
            // until the server confirms it and deleteHistory2 removes the row.
            insetHistory2(chatMessageBean, chatMessageBean.getFrom_user_id());

            Message nettyMessage = new Message();
            nettyMessage.what = 4;
            nettyMessage.obj = chatMessageBean;
            handler.sendMessage(nettyMessage);

            Log.d(TAG, "告诉后台我收到了" + chatMessageBean.toString());


            // activityName is set by whichever screen is in front, as onRestart does here, and it
            // decides how the conversation row is updated.
            if ("MainActivity".equals(activityName)) {
                //发送主界面
                upChat(chatMessageBean);

            } else if ("ChatListActivity".equals(activityName)) {
                // In the chat list, the row is replaced as upChat does, but message 2 refreshes
                // that screen's list instead of lighting the dots.
                listBeans = queryList();
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).getFrom_user_id().equals(chatMessageBean.getFrom_user_id())) {

                        deleteList(chatMessageBean.getFrom_user_id());
                    }
                }
                insetList(chatMessageBean, chatMessageBean.getFrom_user_id(), chatMessageBean.getFrom_user_name(), chatMessageBean.getFrom_company_logo());

                if (chatMessageBean.getTo_user_id().equals(SPUtils.get("id", ""))) {
                    handler.sendEmptyMessage(2);
                }

                //发送消息列表界面
            } else if ("ChatMessageActivity".equals(activityName)) {
                // In a chat, a message from the open conversation (BaseApplication.chatId) is
                // stored as read, the history is reloaded and message 3 updates the screen. A
                // message from anyone else is stored unread without lighting any dot.
                listBeans = queryList();
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).getFrom_user_id().equals(chatMessageBean.getFrom_user_id())) {

                        deleteList(chatMessageBean.getFrom_user_id());
                    }
                }
                //判断是不是同一个人
                if (BaseApplication.chatId.equals(chatMessageBean.getFrom_user_id())) {
                    //是的话发到消息详情界面
                    insetListTime(chatMessageBean.getFrom_user_id(), chatMessageBean.getMsg_content(), chatMessageBean.getSend_time(), chatMessageBean.getFrom_user_name(), chatMessageBean.getFrom_company_logo());

                    messageBeans = queryHistory(chatMessageBean.getFrom_user_id());
                    if (chatMessageBean.getTo_user_id().equals(SPUtils.get("id", ""))) {
                        handler.sendEmptyMessage(3);

                    }

                } else {
                    insetList(chatMessageBean, chatMessageBean.getFrom_user_id(), chatMessageBean.getFrom_user_name(), chatMessageBean.getFrom_company_logo());
                }
            } else {
                // Any other screen in front: the conversation row and the dot, as for MainActivity.
                upChat(chatMessageBean);
            }

        } else if ("0".equals(chatMessageBean.getInfo_type())) {

            // A frame with info_type "0" triggers a resend of every queued acknowledgement; all
            // other info_type values are ignored here.
            handler.sendEmptyMessage(5);

        }

    }


    /**
     * The client is closed only if it was started and a port is known. isChat is cleared in every
     * case, so the next openTcp can connect again.
     */
    public void stopTcp() {
        if (isChat && nettyClientBootstrap != null && BaseApplication.SERVER_PORT != 0)
            nettyClientBootstrap.close();
        isChat = false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is a singleton that outlives this activity, so pending messages, including
        // delayed resends, are cancelled and the listener is detached before the client stops.
        handler.removeCallbacksAndMessages(null);
        handler.setHandleMsgListener(null);
        stopTcp();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The popup is fetched once per instance: on a focus gain while logged in, with no
            // interests saved and the popup not yet shown. Any other focus change, including the
            // loss of focus when the focusable popup opens, sets isShowXQ.
            if (!"".equals(SPUtils.get("token", "")) && !(boolean) SPUtils.get("XQ", false) && !isShowXQ) {
                getXQ();

            } else {
                isShowXQ = true;
            }
        } else {
            isShowXQ = true;
        }
    }

    /**
     * Parses each frame into a ChatMessageBean, tags it, and clears confirmed acknowledgements
     * from the resend queue. It passes the frame to newRed only when history_list has no row with
     * the same sender and msg_id.
     */
    @Override
    public void onNettyCallback(String msg) {

        ChatMessageBean chatMessageBean = GsonUtil.GsonToBean(msg, ChatMessageBean.class);
        Log.d(TAG, "onCallback: " + chatMessageBean.toString());

        // A null with_obj_id fails the second test, so both null and "" lead to history_type "1";
        // any other value gives "3".
        if (!"".equals(chatMessageBean.getWith_obj_id()) && chatMessageBean.getWith_obj_id() != null) {
            chatMessageBean.setHistory_type("3");
        } else {
            chatMessageBean.setHistory_type("1");
        }


        // A frame with info_type "2" and result "1" is the server confirming one acknowledgement,
        // so its queued copy is deleted by msg_id.
        if ("2".equals(chatMessageBean.getInfo_type()) && "1".equals(chatMessageBean.getResult())) {
            deleteHistory2(chatMessageBean.getMsg_id());
        }

        // Checking history first keeps a message that the server delivers again from being stored,
        // acknowledged or shown twice.
        List<ChatMessageBean> historyChatBeanList = queryHistoryByMsgId(chatMessageBean.getFrom_user_id(), chatMessageBean.getMsg_id());

        if (historyChatBeanList.size() == 0) {
            newRed(chatMessageBean);
        }
    }
}
