/*
 * Shows the user's own forum posts, identified by the stored token, in a paged list with
 * pull-to-refresh and load-more, and lets the user open a post's comments, delete a post or go
 * write a new one. Every load goes through getAriData, which asks the server for page + 1 and on
 * success either replaces the list (first page) or appends to it. The counters page and pages are
 * shared state: refresh, delete and a successful return from the release screen reset page to 0,
 * and load-more compares page with pages. After each load or delete, the list, the adapter and the
 * empty-state views are brought back into step.
 */
package com.alretro.factoryhouse.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.BBSMyAriRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.interfaces.OnBBSItemClickListener;
import com.alretro.factoryhouse.model.BBSAriBean;
import com.alretro.factoryhouse.model.BBSAriList;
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

import java.util.ArrayList;
import java.util.List;

public class MyBBSActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tv_release)
    TextView tvRelease;

    /**
     * Backing data for the adapter. A first-page load replaces this reference with the server's
     * list, so each change is handed to the adapter again through setData.
     */
    private List<BBSAriBean> list = new ArrayList<>();
    private BBSMyAriRVAdapter adapter;
    /**
     * Number of pages loaded so far, 0 before any load; the next request always asks for page + 1.
     * pages holds the total page count from the last successful response.
     */
    private int page = 0;
    private int pages;

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new BBSMyAriRVAdapter(this, list);
        adapter.setOnBBSItemClickListener(new OnBBSItemClickListener() {
            @Override
            public void onShareItemClick(View view, int position) {

            }

            @Override
            public void onPLItemClick(View view, int position) {
                // Opens the comment dialog for the tapped post, passing its id as a string; if the
                // dialog reports that nobody is logged in, its message is passed on to gotoLogin.
                CommentDialogFragment dialogFragment = CommentDialogFragment.newInstance(list.get(position).getId() + "");
                dialogFragment.setNoLoginListener(new CommentDialogFragment.NoLoginListener() {
                    @Override
                    public void noLogin(String message) {
                        gotoLogin(message);
                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "CommentDialog");
            }

            // The adapter's OK callback serves as the delete action here: islike is ignored and a
            // confirmation dialog is shown for the row.
            @Override
            public void onOKClickListener(View v, int position, int islike) {
                showDeleteDialog(position);
            }
        });
        rvList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The reload runs after 2000 ms. Setting page to 0 makes getAriData request page
                // 1, which replaces the list, and resetNoMoreData turns load-more back on after an
                // earlier no-more-data state.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        getAriData();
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
                        // Example: with pages = 3 and page = 3 the footer switches to no more data
                        // and no request is sent; with page = 2, page 3 is fetched and appended.
                        if (page >= pages) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            getAriData();
                        }
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void initData() {
        // First load when the screen opens; page is still 0, so page 1 is requested.
        getAriData();
    }

    /**
     * Requests the page after the last one loaded. An error shows a toast and ends the refresh or
     * load-more, and page stays the same, so the next attempt asks for the same page again.
     */
    private void getAriData() {
        // Sends the stored token (empty string if none), the 1-based page number page + 1 and a
        // fixed page size of 20. CallBackProxy unwraps the BaseApiResult envelope so the callback
        // receives the BBSAriList itself.
        EasyHttp.post("bagBbsArticle/myListPage")
                .params("token", SPUtils.get("token", ""))
                .params("pageNum", (page + 1) + "")
                .params("pageSize", "20")
                .execute(new CallBackProxy<BaseApiResult<BBSAriList>, BBSAriList>(new SimpleCallBack<BBSAriList>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                        // Both indicators are finished because the failed request may have come
                        // from either a refresh or a load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(BBSAriList bbsAriList) {
                        // page is advanced before the check, so page == 1 means this response
                        // answered a request for the first page.
                        page++;
                        pages = bbsAriList.getTotalPage();
                        if (page == 1) {
                            // First page: the server's list becomes the backing list, and the view
                            // scrolls back to the top.
                            list = bbsAriList.getList();
                            adapter.setData(list);
                            rvList.scrollToPosition(0);
                            refreshLayout.finishRefresh();
                        } else {
                            list.addAll(bbsAriList.getList());
                            adapter.setData(list);
                            refreshLayout.finishLoadMore();
                        }
                        // With no posts, the list and refresh layout are hidden and the
                        // placeholder image and release button are shown; otherwise the reverse.
                        if (list.size() == 0) {
                            rvList.setVisibility(View.GONE);
                            ivNo.setVisibility(View.VISIBLE);
                            tvRelease.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            rvList.setVisibility(View.VISIBLE);
                            ivNo.setVisibility(View.GONE);
                            tvRelease.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }) {
                });
    }

    /**
     * Deletes the post at index i on the server. The local row is removed only when the returned
     * code is 1000, and network errors only show their message. Index i is read again on
     * success, so it must still point at the same post.
     */
    private void delete(final int i) {
        EasyHttp.post("bagBbsArticle/delete")
                .params("token", SPUtils.get("token", ""))
                .params("id", list.get(i).getId() + "")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The raw body is parsed here into BaseApiResult2 so its message can be
                        // shown whether or not the code signals success.
                        BaseApiResult2 apiResult2 = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                        ToastUtil.showShortToast(apiResult2.getMsg());
                        if (apiResult2.getCode() == 1000) {
                            // After the local removal, page is reset and page 1 requested again,
                            // so the list is reloaded from the server; the visibility switch below
                            // uses the size right after the removal.
                            list.remove(i);
                            adapter.setData(list);
                            page = 0;
                            getAriData();
                            if (list.size() == 0) {
                                rvList.setVisibility(View.GONE);
                                ivNo.setVisibility(View.VISIBLE);
                                tvRelease.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            } else {
                                rvList.setVisibility(View.VISIBLE);
                                ivNo.setVisibility(View.GONE);
                                tvRelease.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Asks the user to confirm deleting the post at index i. Only the positive button calls
     * delete; both buttons dismiss the dialog.
     */
    private void showDeleteDialog(final int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否确认删除该帖子");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delete(i);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @OnClick({R.id.iv_break, R.id.tv_release})
    public void onViewClicked(View view) {
        // The back arrow closes the screen; the release button opens ReleaseBBSActivity with
        // request code 1022, which onActivityResult checks for.
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_release:
                Intent intent = new Intent(MyBBSActivity.this, ReleaseBBSActivity.class);
                startActivityForResult(intent, 1022);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1022 reloads from page 1, so a cancelled release leaves
        // the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1022) {
                page = 0;
                getAriData();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bbs;
    }
}
