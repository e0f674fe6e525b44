/*
 * Shows a paged list of messages from the news/getAll endpoint, 20 per request, with
 * pull-to-refresh and pull-up loading. initView wires the list widget to this class as its
 * listener and to an adapter over the list field, and initData requests the first page. Refresh
 * and load-more both go through getData. Its success callback advances the page counter, then
 * either replaces the list (first page) or appends to it, and passes the result to the adapter.
 * Tapping a row opens a detail screen chosen by the message's type.
 */
package com.alretro.factoryhouse.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.MessageRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.MainMessage;
import com.alretro.factoryhouse.model.MainMessageList;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.lv_message_list)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    /**
     * Inner RecyclerView of the pull-to-refresh widget, kept here only to turn on its scroll bar.
     */
    private RecyclerView recyclerView;
    @BindView(R.id.statusBar)
    View statusBar;
    /**
     * Backing list for the adapter. A first-page response points this field at the response's own
     * list, so the adapter receives the live list again through setData after every load.
     */
    private List<MainMessage> list = new ArrayList<>();
    /**
     * Pages loaded so far; the next request asks for page + 1, so 0 means nothing is loaded yet.
     */
    private int page = 0;//页数
    /**
     * Total page count from the last successful response; it is 0 until then, so a load-more
     * before any answer stops at once because 0 >= 0.
     */
    private int pages;
    private MessageRVAdapter adapter;

    @BindView(R.id.iv_break)
    ImageView ivBreak;


    /**
     * Builds the loading dialog handed to the request callback; a new ProgressDialog is created on
     * each getDialog call.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog dialog = new ProgressDialog(MessageListActivity.this);
            dialog.setMessage("正在加载...");
            return dialog;
        }

    };

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        setListView();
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
        // The adapter starts with the list object that exists now; later loads pass the current
        // list through setData.
        adapter = new MessageRVAdapter(this, list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Type 1 opens a factory using the message's comId, while types 2 and 3 both send
                // oid, as an order id or a goods id; any other type does nothing.
                if (list.get(position).getType() == 1) {
                    Intent intent = new Intent(MessageListActivity.this, FactoryInfoActivity.class);
                    intent.putExtra("factoryId", list.get(position).getComId());
                    startActivity(intent);
                } else if (list.get(position).getType() == 2) {
                    Intent intent = new Intent(MessageListActivity.this, OrderInfoActivity.class);
                    intent.putExtra("orderId", list.get(position).getOid());
                    startActivity(intent);
                } else if (list.get(position).getType() == 3) {
                    Intent intent = new Intent(MessageListActivity.this, GoodsInfoActivity.class);
                    intent.putExtra("goodsId", list.get(position).getOid());
                    startActivity(intent);
                }
            }
        });
        pullLoadMoreRecyclerView.setAdapter(adapter);
        // Ends the refreshing state set above right after setup; from here on each request's
        // callbacks signal completion.
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the request ask for page 1, and the success handler then replaces
        // the list instead of appending, so old rows stay until the new first page arrives.
        page = 0;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Stop once loaded pages reach the total, e.g. totalPage 3 after three successful loads.
        // Completion is still signalled so the footer stops spinning.
        if (page >= pages) {
            ToastUtil.showLongToast("已经到底了");
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        } else {
            getData();
        }

    }


    /**
     * Requests page page + 1 with 20 rows. The counter moves only in onSuccess, so a failed
     * request leaves it unchanged and the next pull asks for the same page. The proxy is an
     * anonymous subclass (the empty braces), which records its generic result types in the class
     * signature.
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
                        // Completion is signalled on failure as well, so the spinner stops even
                        // though no rows changed.
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onSuccess(MainMessageList data) {
                        // Example: after a refresh page is 0, so this response makes it 1 and
                        // takes the replace branch; the next load-more sends pageNum 2 and appends
                        // that page's rows.
                        page++;
                        pages = data.getTotalPage();
                        if (page == 1) {
                            list = data.getList();
                            pages = data.getTotalPage();
                        } else {
                            list.addAll(data.getList());
                        }
                        adapter.setData(list);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                }) {});
    }

    /**
     * Only the back icon is bound here, and tapping it closes the screen.
     */
    @OnClick(R.id.iv_break)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }
}
