/*
 * Runs the forum screen. It loads a header with the forum name and description first, then a paged
 * article list shown through BBSAriRVAdapter. Pull-to-refresh and load-more share the `page` and
 * `pages` counters. The header request chains into the article request through setTopData, so the
 * list always loads after the header. Taps on an article open a comment dialog or toggle a like on
 * the server, and the local item changes only after the server confirms. The release and apply
 * buttons first check the stored token with app/validToken, and an invalid token leads to
 * gotoLogin.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.BBSAriRVAdapter;
import com.alretro.factoryhouse.adapter.BBSFirstRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.interfaces.OnBBSItemClickListener;
import com.alretro.factoryhouse.model.BBSAriBean;
import com.alretro.factoryhouse.model.BBSAriList;
import com.alretro.factoryhouse.model.BBSFirstBean;
import com.alretro.factoryhouse.model.BBSParam;
import com.alretro.factoryhouse.model.BBSParamBean;
import com.alretro.factoryhouse.model.UserInfo;
import com.alretro.factoryhouse.ui.fragment.CommentDialogFragment;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class BBSActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_goto_apply)
    TextView tvGotoApply;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.rv_list2)
    RecyclerView rvList2;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_release_bbs)
    LinearLayout llReleaseBbs;


    private BBSFirstRVAdapter firstRVAdapter;
    private BBSAriRVAdapter ariRVAdapter;

    private List<BBSFirstBean> firstBeanList = new ArrayList<>();
    /**
     * Backing list for the article adapter. onPLItemClick and setOK index it by adapter position,
     * so it must stay the same list that was last handed to ariRVAdapter.setData.
     */
    private List<BBSAriBean> ariBeansList = new ArrayList<>();
    /**
     * Number of article pages loaded so far. Zero means none, and the next request asks for
     * pageNum page + 1.
     */
    private int page = 0;

    /**
     * Total page count from the last article response; load-more stops once page reaches it.
     */
    private int pages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bbs;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList2.setLayoutManager(manager);
        rvList2.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        firstRVAdapter = new BBSFirstRVAdapter(this, firstBeanList);
        ariRVAdapter = new BBSAriRVAdapter(this, ariBeansList);
        ariRVAdapter.setOnBBSItemClickListener(new OnBBSItemClickListener() {
            @Override
            public void onShareItemClick(View v, int position) {

            }

            @Override
            public void onPLItemClick(View v, int position) {
                // Opens the comment dialog for the tapped article with its id as a string. A
                // not-logged-in callback from the dialog is routed to gotoLogin.
                CommentDialogFragment fragment = CommentDialogFragment.newInstance(ariBeansList.get(position).getId() +"");
                fragment.setNoLoginListener(new CommentDialogFragment.NoLoginListener() {
                    @Override
                    public void noLogin(String message) {
                        gotoLogin(message);
                    }
                });
                fragment.show(getSupportFragmentManager(), "CommentDialog");
            }

            @Override
            public void onOKClickListener(View view, int position, int islike) {
                // Toggles the like. isOk 0 sends type "1" and expects the new state 1, and isOk 1
                // sends type "2" and expects 0. Any other isOk value sends nothing.
                if (ariBeansList.get(position).getIsOk() == 0){
                    setOK(ariBeansList.get(position).getId() +"", "1",position,1);
                }else if (ariBeansList.get(position).getIsOk() == 1){
                    setOK(ariBeansList.get(position).getId() +"", "2",position,0);
                }
            }
        });
        rvList2.setAdapter(ariRVAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // After a 2000 ms delay, page is reset to 0 so the chain getFirstData, then
                // setTopData, then getAriData fetches page 1 and replaces the list.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        getFirstData();
                        // Clears a no-more-data state left by an earlier load-more, so loading
                        // more works again after the refresh.
                        refreshLayout.resetNoMoreData();
                    }
                }, 2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with page 1 and pages 3 the next request is pageNum 2. With
                        // page 3 and pages 3, the footer switches to no-more-data and no request
                        // is sent.
                        if (page >= pages){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            getAriData();
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        // The article list is requested only after this header request succeeds, via setTopData.
        getFirstData();

    }

    @OnClick({R.id.iv_break, R.id.ll_add, R.id.ll_release_bbs, R.id.tv_release, R.id.tv_goto_apply})
    public void onViewClicked(View view) {
        // ll_release_bbs and tv_release fall through to the same release path. Both release and
        // apply check the token with the server before navigating.
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.ll_add:
                startActivity(new Intent(this, MyBBSActivity.class));
                break;
            case R.id.ll_release_bbs:
            case R.id.tv_release:
                gotoRelese();
                break;
            case R.id.tv_goto_apply:
                validToken();
                break;
            default:
                break;
        }
    }

    private void getFirstData() {
        // Fetches the forum header. Only the error path ends the refresh here; on success the
        // indicator is ended later by getAriData's callback, reached through setTopData. The
        // trailing {} creates an anonymous subclass, so the BaseApiResult type arguments are
        // recorded in its generic superclass signature.
        EasyHttp.post("bagBbs/getByParam")
                .execute(new CallBackProxy<BaseApiResult<BBSParam>, BBSParam>(new SimpleCallBack<BBSParam>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(BBSParam data) {
                        if (data.getBagBbsWithBLOBs() != null) {
                            setTopData(data.getBagBbsWithBLOBs());
                        }
                    }
                }) {
                });
    }

    /**
     * Shows the header text and restarts article paging from the first page.
     */
    private void setTopData(BBSParamBean data) {
        tvMessage.setText(data.getBbsDesc());
        tvTitle.setText(data.getBbsName());
        page = 0;
        getAriData();
    }

    /**
     * Requests the page after the last loaded one, 20 articles per page, with the stored token or
     * an empty string when none is saved.
     */
    private void getAriData() {
        PostRequest request = EasyHttp.post("bagBbsArticle/listPage")
                .params("token", SPUtils.get("token", ""))
                .params("pageNum", page + 1 + "")
                .params("pageSize", "20");
        request.execute(new CallBackProxy<BaseApiResult<BBSAriList>, BBSAriList>(new SimpleCallBack<BBSAriList>() {
            @Override
            public void onError(ApiException e) {
                // Both indicators are finished because this request serves refresh and load-more
                // alike.
                ToastUtil.showShortToast(e.getMessage());
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(BBSAriList data) {
                // page advances only on success, so a failed request leaves the same pageNum for
                // the next try.
                page++;
                pages = data.getTotalPage();
                // Page 1 is a fresh load. The response list replaces ariBeansList, which keeps it
                // the same list the adapter holds, and the view scrolls to the top. Later pages
                // are appended instead.
                if (page == 1) {
                    ariBeansList = data.getList();
                    ariRVAdapter.setData(ariBeansList);
                    rvList2.scrollToPosition(0);
                    refreshLayout.finishRefresh();
                } else {
                    ariBeansList.addAll(data.getList());
                    ariRVAdapter.setData(ariBeansList);
                    refreshLayout.finishLoadMore();
                }
            }
        }) {
        });
    }

    /**
     * Sends a like (type "1") or unlike (type "2") for one article. The String payload is parsed
     * again with GsonUtil into BaseApiResult2, and the code decides the outcome. position and ok
     * are captured at tap time.
     */
    private void setOK(String id,String type,final int position,final int ok) {
        PostRequest request = EasyHttp.post("bagBbsArticleoklog/insert")
                .params("token", SPUtils.get("token", ""))
                .params("articleId", id)
                .params("type", type);
        request.execute(new CallBackProxy<BaseApiResult<String>, String>(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(String data) {
                BaseApiResult2 result2 = GsonUtil.GsonToBean(data,BaseApiResult2.class);
                // Code 1000 sets the item's isOk to ok and moves okNumber by one. For example,
                // okNumber 5 becomes 6 on a like and 4 on an unlike.
                if (result2.getCode() == 1000) {
                    ToastUtil.showShortToast(result2.getMsg());
                    ariBeansList.get(position).setIsOk(ok);
                    int okNu = ariBeansList.get(position).getOkNumber();
                    if (ok == 0){
                        ariBeansList.get(position).setOkNumber(okNu - 1);
                    }else {
                        ariBeansList.get(position).setOkNumber(okNu + 1);
                    }
                    ariRVAdapter.notifyDataSetChanged();
                }else if(result2.getCode() == 1007|| result2.getCode() == 1006 || result2.getCode() == 1005 || result2.getCode() == 1003 || result2.getCode() == 1008){
                    gotoLogin(result2.getMsg());
                }else {
                    ToastUtil.showShortToast(result2.getMsg());
                }
            }
        }) {
        });
    }

    /**
     * Checks the stored token before opening the release screen. Request code 1019 is what
     * onActivityResult matches to reload the list.
     */
    private void gotoRelese() {
        PostRequest request = EasyHttp.post("app/validToken")
                .params("token",SPUtils.get("token",""));
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(String data) {
                BaseApiResult2 result2 = GsonUtil.GsonToBean(data,BaseApiResult2.class);
                if (result2.getCode() == 1000){
                    Intent intent = new Intent(BBSActivity.this,ReleaseBBSActivity.class);
                    startActivityForResult(intent,1019);
                }else {
                    gotoLogin(result2.getMsg());
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return for request 1019 reloads the articles from page 1; the header is
        // not fetched again.
        if (resultCode == RESULT_OK){
            if (requestCode == 1019){
                page = 0;
                getAriData();
            }
        }
    }

    /**
     * Stores the user fields from user/getUserInfo in SPUtils, then opens ApplyActivity unless
     * cate is 3, or cate is 2 with applyStatus 2. Any request error goes to gotoLogin.
     */
    private void gotoApply() {
        PostRequest request = EasyHttp.post("user/getUserInfo")
                .params("token",SPUtils.get("token",""));
        request.execute(new CallBackProxy<BaseApiResult<UserInfo>,UserInfo>(new SimpleCallBack<UserInfo>() {
            @Override
            public void onError(ApiException e) {
                gotoLogin(e.getMessage());
            }

            @Override
            public void onSuccess(UserInfo data) {
                SPUtils.put("cate",data.getCate().intValue());
                SPUtils.put("name",data.getName());
                SPUtils.put("headimg",data.getHeadimg());
                SPUtils.put("companyId",data.getCompanyid());
                SPUtils.put("applyStatus",data.getApplyStatus().intValue());
                SPUtils.put("verified",data.getVerified().intValue());
                if (data.getCate() != 3){
                    if (data.getCate() != 2 || data.getApplyStatus() != 2){
                        Intent intent = new Intent(BBSActivity.this,ApplyActivity.class);
                        intent.putExtra("dast",data.getApplyStatus());
                        startActivity(intent);
                    }
                }
            }
        }){});
    }

    /**
     * Chooses the tv_goto_apply target from the cached applyStatus, the key gotoApply writes,
     * defaulting to 0 when never stored. Any status other than 2 opens ApplyActivity with that
     * status as "dast", and 2 opens AActivity. FLAG_ACTIVITY_SINGLE_TOP avoids stacking a second
     * instance when that activity is already on top.
     */
    private void validToken(){
        PostRequest request = EasyHttp.post("app/validToken")
                .params("token",SPUtils.get("token",""));
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(String data) {
                BaseApiResult2 result2 = GsonUtil.GsonToBean(data,BaseApiResult2.class);
                if (result2.getCode() == 1000){
                    if (SPUtils.get("applyStatus",0) != 2){
                        Intent intent = new Intent(BBSActivity.this,ApplyActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("dast",SPUtils.get("applyStatus",0));
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(BBSActivity.this, AActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }else {
                    gotoLogin(result2.getMsg());
                }
            }
        });
    }
}
