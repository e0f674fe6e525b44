/*
 * Shows two paged lists behind two tabs on one screen: messages from news/getAll and articles from
 * technology/get, each fetched 20 items per request. The isMessage flag is set from the "is"
 * intent extra (default true) and by tab clicks. It decides which list is visible and which one
 * onRefresh and onLoadMore act on, because both list widgets share this activity as their
 * listener. Each list keeps its own page counter, total and adapter, and its first page is
 * requested when its tab is selected while nothing is loaded for it yet. Returning from an article
 * or from the release screen with RESULT_OK reloads list data.
 */
package com.alretro.factoryhouse.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.ArticleRVAdapter;
import com.alretro.factoryhouse.adapter.MessageRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.AllArticle;
import com.alretro.factoryhouse.model.ArticleBean;
import com.alretro.factoryhouse.model.MainMessage;
import com.alretro.factoryhouse.model.MainMessageList;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageListActivity2 extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.lv_message_list)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private RecyclerView recyclerView;
    @BindView(R.id.statusBar)
    View statusBar;
    /**
     * Message rows. This same object is cleared and refilled on refresh, unlike list2, which is
     * replaced.
     */
    private List<MainMessage> list = new ArrayList<>();
    /**
     * Article rows; a first-page article response replaces this field with the response's list.
     */
    private List<ArticleBean> list2 = new ArrayList<>();
    private int page = 0;//页数
    /**
     * Same role as page, for the article tab: pages loaded so far, with page2 + 1 sent next.
     */
    private int page2 = 0;//页数
    /**
     * Total message pages, updated from every successful message response.
     */
    private int pages;
    /**
     * Total article pages, read only from a first-page response; later pages do not update it.
     */
    private int pages2;
    private MessageRVAdapter adapter;
    private ArticleRVAdapter adapter2;

    @BindView(R.id.iv_break)
    ImageView ivBreak;

    @BindView(R.id.lv_article_list)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView2;
    private RecyclerView recyclerView2;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.iv_release)
    ImageView ivRelease;

    /**
     * True while the message tab is shown; it routes the shared refresh and load-more callbacks to
     * the right list.
     */
    private boolean isMessage;

    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog dialog = new ProgressDialog(MessageListActivity2.this);
            dialog.setMessage("正在加载...");
            return dialog;
        }

    };

    @Override
    protected void initData() {
        // Only the selected tab's first page is fetched here; the other tab loads when it is first
        // clicked.
        setIsMessage(getIntent().getBooleanExtra("is",true));
        if (isMessage) {
            getData();
        } else {
            getData2();

        }
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        setListView();
        setListView2();
    }

    private void setListView() {
        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();
        // 设置显示垂直滚动条
        recyclerView.setVerticalScrollBarEnabled(true);
        // 设置为起始刷新
        pullLoadMoreRecyclerView.setRefreshing(true);
        // 设置是否可以下拉刷新
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        // 设置是否可以上拉刷新
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        // 设置更多加载中文字
        pullLoadMoreRecyclerView.setFooterViewText("正在加载。。。");
        // 添加分割线
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // 设置下拉刷新监听者
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        adapter = new MessageRVAdapter(this, list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A message with a url opens it in the web view. Without one, type 1 opens the
                // factory by comId, types 2 and 3 open an order or a goods item by oid, and other
                // types do nothing.
                if(list.get(position).getUrl()==null){
                    if (list.get(position).getType() == 1) {
                        Intent intent = new Intent(MessageListActivity2.this, FactoryInfoActivity.class);
                        intent.putExtra("factoryId", list.get(position).getComId());
                        startActivity(intent);
                    } else if (list.get(position).getType() == 2) {
                        Intent intent = new Intent(MessageListActivity2.this, OrderInfoActivity.class);
                        intent.putExtra("orderId", list.get(position).getOid());
                        startActivity(intent);
                    } else if (list.get(position).getType() == 3) {
                        Intent intent = new Intent(MessageListActivity2.this, GoodsInfoActivity.class);
                        intent.putExtra("goodsId", list.get(position).getOid());
                        startActivity(intent);
                    }
                }else{
                    Intent intent = new Intent(MessageListActivity2.this, WebViewActivity.class);
                    intent.putExtra("url", list.get(position).getUrl());
                    startActivity(intent);
                }

            }
        });
        pullLoadMoreRecyclerView.setAdapter(adapter);
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * Sets up the article list the same way as the message list. Both widgets register this
     * activity as their listener, so onRefresh and onLoadMore rely on isMessage to pick the list.
     */
    private void setListView2() {
        recyclerView2 = pullLoadMoreRecyclerView2.getRecyclerView();
        // 设置显示垂直滚动条
        recyclerView2.setVerticalScrollBarEnabled(true);
        // 设置为起始刷新
        pullLoadMoreRecyclerView2.setRefreshing(true);
        // 设置是否可以下拉刷新
        pullLoadMoreRecyclerView2.setPullRefreshEnable(true);
        // 设置是否可以上拉刷新
        pullLoadMoreRecyclerView2.setPushRefreshEnable(true);
        // 设置更多加载中文字
        pullLoadMoreRecyclerView2.setFooterViewText("正在加载。。。");
        // 添加分割线
        pullLoadMoreRecyclerView2.setLinearLayout();
        pullLoadMoreRecyclerView2.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // 设置下拉刷新监听者
        pullLoadMoreRecyclerView2.setOnPullLoadMoreListener(this);
        adapter2 = new ArticleRVAdapter(this, list2);
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the article's content, title and the bean itself to the web view, started
                // for result 2011 so that an OK result reloads the articles. The bean is cast to
                // Serializable for the extra, so ArticleBean must implement it or the tap throws.
                Intent intent = new Intent(MessageListActivity2.this, WebViewActivity.class);
                intent.putExtra("data",list2.get(position).getContent());
                intent.putExtra("title",list2.get(position).getTitle());
                intent.putExtra("articleBean",(Serializable) list2.get(position));
                startActivityForResult(intent,2011);
            }
        });
        pullLoadMoreRecyclerView2.setAdapter(adapter2);
        pullLoadMoreRecyclerView2.setPullLoadMoreCompleted();
    }

    @Override
    public void onRefresh() {
        // Messages are cleared at once because a first-page message response appends rather than
        // replaces; without the clear, a refresh would repeat every row. Articles need no clear,
        // since their first page replaces list2.
        if (isMessage) {
            list.clear();
            adapter.setData(list);
            page = 0;
            getData();
        } else {
            page2 = 0;
            getData2();
        }

    }

    @Override
    public void onLoadMore() {
        if (isMessage) {
            // The end check is the same as for articles: loaded pages reach the total. Completion
            // is signalled by the request's callbacks once it returns.
            if (page >= pages) {
                ToastUtil.showLongToast("已经到底了");
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            } else {
                getData();
            }

        } else {
            if (page2 >= pages2) {
                ToastUtil.showLongToast("已经到底了");
                pullLoadMoreRecyclerView2.setPullLoadMoreCompleted();
            } else {
                getData2();

            }
        }

    }


    /**
     * Requests message page page + 1 behind a progress dialog. As with articles, the counter moves
     * only on success, so a failed page is asked for again on the next pull.
     */
    private void getData() {
        EasyHttp.post("news/getAll")
                .params("pageNum", "" + (page + 1))
                .params("pageSize", "20")
                .execute(new CallBackProxy<BaseApiResult<MainMessageList>, MainMessageList>(new ProgressDialogCallBack<MainMessageList>(mProgressDialog) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtil.showShortToast(e.getMessage());
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onSuccess(MainMessageList data) {
                        page++;
                        pages = data.getTotalPage();
                        if (page == 1) {
                            // Extra entries from getObject, when present, go before the page's
                            // regular rows, so they sit at the top. Example: 2 such entries and 20
                            // regular rows give 22 rows after page 1, and page 2 then appends 20
                            // more for 42.
                            if (data.getObject().size() != 0) {
                                list.addAll(data.getObject());
                            }
                            list.addAll(data.getList());
                            pages = data.getTotalPage();
                            for (MainMessage m : list) {
                                Log.d(TAG, "onSuccess: " + m.toString());
                            }
                        } else {
                            list.addAll(data.getList());
                        }
                        adapter.setData(list);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                }) {});
    }

    /**
     * Loads article page page2 + 1 through SimpleCallBack, so no progress dialog is shown for
     * articles.
     */
    private void getData2() {
        EasyHttp.post("technology/get")
                .params("pageNum", "" + (page2 + 1))
                .params("pageSize", "20")
                .execute(new CallBackProxy<BaseApiResult<AllArticle>, AllArticle>(new SimpleCallBack<AllArticle>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                        // Completion is signalled on failure too, so the article spinner stops.
                        pullLoadMoreRecyclerView2.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onSuccess(AllArticle data) {
                        page2++;
                        // page2 is 1 only on the very first load or after a reset, and only then
                        // is the total page count read.
                        if (page2 == 1) {
                            list2 = data.getList();
                            pages2 = data.getTotalPage();
                        } else {
                            list2.addAll(data.getList());
                        }
                        adapter2.setData(list2);
                        pullLoadMoreRecyclerView2.setPullLoadMoreCompleted();
                    }

                }) {});
    }

    /**
     * The back icon closes the screen; the two tab labels switch which list is shown.
     */
    @OnClick({R.id.iv_break, R.id.tv_tab1, R.id.tv_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            // Switching tabs does not reset the page counters. A tab's first page is requested
            // only if none has been loaded yet.
            case R.id.tv_tab1:
                setIsMessage(true);
                if (page == 0) {
                    getData();
                }
                break;
            case R.id.tv_tab2:
                setIsMessage(false);
                if (page2 == 0) {
                    getData2();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Applies the tab state to the views. The selected tab gets its drawable ending in 1 and the
     * statusBarView text color, the other tab gets the drawable ending in 2 and white text, and
     * only the selected list stays visible. It touches the bound tab views, so they must be bound
     * before it runs.
     */
    private void setIsMessage(boolean isMessage) {
        this.isMessage = isMessage;
        if (isMessage) {
            tvTab1.setBackgroundResource(R.drawable.bg_chat_title1);
            tvTab2.setBackgroundResource(R.drawable.bg_article_title2);
            tvTab1.setTextColor(getResources().getColor(R.color.statusBarView));
            tvTab2.setTextColor(getResources().getColor(R.color.white));
            pullLoadMoreRecyclerView2.setVisibility(View.GONE);
            pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);

        } else {
            tvTab1.setBackgroundResource(R.drawable.bg_chat_title2);
            tvTab2.setBackgroundResource(R.drawable.bg_article_title1);
            tvTab2.setTextColor(getResources().getColor(R.color.statusBarView));
            tvTab1.setTextColor(getResources().getColor(R.color.white));
            pullLoadMoreRecyclerView.setVisibility(View.GONE);
            pullLoadMoreRecyclerView2.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list2;
    }

    /**
     * With RESULT_OK, request 2011 (back from an article) reloads the article tab from page 1.
     * Request 1022 (back from the release screen) reloads whichever tab is shown, clearing
     * messages first for the same reason as in onRefresh. Other results leave both lists alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            if(requestCode==2011){
                page2 = 0;
                getData2();
            }
            if(requestCode==1022){
                if (isMessage) {
                    list.clear();
                    adapter.setData(list);
                    page = 0;
                    getData();
                } else {
                    page2 = 0;
                    getData2();
                }
            }
        }


    }

    /**
     * Checks the stored token with the server before opening the release screen; this handler is
     * bound separately because it takes no View argument. The reply string is parsed as
     * BaseApiResult2. Only code 1000 opens ReleaseArticleActivity for result 1022, any other code
     * hands the reply's message to gotoLogin, and a request error only shows a toast.
     */
    @OnClick(R.id.iv_release)
    public void onViewClicked() {
        EasyHttp.post("app/validToken")
                .params("token", SPUtils.get("token",""))
                .execute(new SimpleCallBack<String>() {
                             @Override
                             public void onError(ApiException e) {
                                 ToastUtil.showShortToast(e.getMessage());
                             }

                             @Override
                             public void onSuccess(String s) {
                                 BaseApiResult2 baseApiResult2 = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                                 if(baseApiResult2.getCode()==1000){
                                     Intent intent = new Intent(MessageListActivity2.this, ReleaseArticleActivity.class);
                                     startActivityForResult(intent,1022);
                                 }else{
                                     gotoLogin(baseApiResult2.getMsg());
                                 }


                             }
                         }

                );

    }
}
