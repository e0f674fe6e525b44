/*
 * Shows two server-paged lists, job-wanted resume entries and recruit entries, in two
 * RecyclerViews that share one SmartRefreshLayout. The isRecruit flag decides which list
 * pull-to-refresh and load-more act on. initView builds the adapters, the item taps that open a
 * detail screen with the tapped bean, and the delayed refresh callbacks; initData then loads the
 * first resume page. getWorkData and getRecruitData each request the page after their counter, 20
 * rows at a time, advance the counter on success, and replace the list on the first page or append
 * to it otherwise. The two tabs swap which RecyclerView is visible, reset that list's counter and
 * reload it from page 1.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.RecruitRVAdapter;
import com.alretro.factoryhouse.adapter.ResumeRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.RecruitBean;
import com.alretro.factoryhouse.model.RecruitList;
import com.alretro.factoryhouse.model.ResumeBean;
import com.alretro.factoryhouse.model.ResumeList;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecruitListActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.rc_recruit)
    RecyclerView rvRecruit;
    @BindView(R.id.rc_work)
    RecyclerView rvWork;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RecruitRVAdapter recruitAdapter;
    private ResumeRVAdapter resumeAdapter;
    /**
     * Count of pages loaded so far for the resume list (page1) and the recruit list (page2); 0
     * means nothing is loaded, so the next request asks for page 1.
     */
    private int page1 = 0, page2 = 0;
    /**
     * Total pages last reported by the server. Starting at 1 lets the first load-more pass the
     * check, since 0 >= 1 is false.
     */
    private int pages1 = 1, pages2 = 1;
    /**
     * Starts false to match initData, which loads the resume list first.
     */
    private boolean isRecruit = false;

    /**
     * Each list is handed to its adapter at construction; a first-page response later swaps in the
     * server's list and passes it on through setData.
     */
    private List<RecruitBean> recruitList = new ArrayList<>();
    private List<ResumeBean> resumeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit_list;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        recruitAdapter = new RecruitRVAdapter(this, recruitList);
        resumeAdapter = new ResumeRVAdapter(this, resumeList);

        recruitAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(RecruitListActivity.this, RecruitInfoActivity.class);
                // The tapped bean is sent as the "data" extra and must implement Serializable, or
                // the cast throws ClassCastException. The position indexes recruitList, which
                // setData keeps in step with what the adapter shows.
                intent.putExtra("data", (Serializable) recruitList.get(position));
                startActivity(intent);
            }
        });
        resumeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same pattern as the recruit tap, opening ResumeInfoActivity with the tapped
                // resume bean.
                Intent intent = new Intent(RecruitListActivity.this, ResumeInfoActivity.class);
                intent.putExtra("data", (Serializable) resumeList.get(position));
                startActivity(intent);
            }
        });

        // Each RecyclerView gets its own LayoutManager, because one LayoutManager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecruit.setLayoutManager(layoutManager);
        rvRecruit.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.VERTICAL));
        rvRecruit.setAdapter(recruitAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvWork.setLayoutManager(layoutManager2);
        rvWork.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.VERTICAL));
        rvWork.setAdapter(resumeAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The request starts 2000 ms after the pull, and the spinner keeps running until
                // the request callback calls finishRefresh.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both counters are reset, not only the visible one, so the other list
                        // also restarts from page 1 the next time it loads.
                        page1 = 0;
                        page2 = 0;
                        if (isRecruit) {
                            getRecruitData();
                        } else {
                            getWorkData();
                        }
                        // Re-enables load-more after an earlier finishLoadMoreWithNoMoreData on
                        // either list.
                        refreshlayout.resetNoMoreData();
                    }
                }, 2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isRecruit) {
                            // Example: with totalPage 3, three successful loads leave page2 = 3,
                            // so a fourth pull ends with no-more-data and sends no request.
                            if (page2 >= pages2) {
                                refreshlayout.finishLoadMoreWithNoMoreData();
                            } else {
                                getRecruitData();
                            }
                        } else {
                            if (page1 >= pages1) {
                                refreshlayout.finishLoadMoreWithNoMoreData();
                            } else {
                                getWorkData();
                            }
                        }
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void initData() {
        getWorkData();
    }

    private void getWorkData() {
        // The page number is the counter plus one, sent as a string: page1 = 0 sends "1". On
        // success the response is unwrapped from BaseApiResult into a ResumeList.
        EasyHttp.post("jobWanted/listPage")
                .params("pageNum", "" + (page1 + 1))
                .params("pageSize", "20").execute(new CallBackProxy<BaseApiResult<ResumeList>, ResumeList>(new SimpleCallBack<ResumeList>() {
            @Override
            public void onError(ApiException e) {
                // The counter is not advanced on error, so the next attempt asks for the same
                // page. Both finish calls stop whichever indicator started the request.
                ToastUtil.showShortToast(e.getMessage());
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(ResumeList list) {
                // Advancing only after success keeps page1 equal to the number of pages actually
                // shown.
                page1++;
                pages1 = list.getTotalPage();
                // page1 == 1 means this response is the first page after a reset or a tab switch.
                // The list is then replaced and scrolled to the top; any later page is appended.
                if (page1 == 1) {
                    resumeList = list.getList();
                    resumeAdapter.setData(resumeList);
                    rvWork.scrollToPosition(0);
                } else {
                    resumeList.addAll(list.getList());
                    resumeAdapter.setData(resumeList);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }) {
        });
    }

    /**
     * Mirrors getWorkData for the recruit endpoint, using page2, pages2, recruitList and
     * rvRecruit.
     */
    private void getRecruitData() {
        EasyHttp.post("recruit/listPage")
                .params("pageNum", "" + (page2 + 1))
                .params("pageSize", "20").execute(new CallBackProxy<BaseApiResult<RecruitList>, RecruitList>(new SimpleCallBack<RecruitList>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(RecruitList list) {
                page2++;
                pages2 = list.getTotalPage();
                if (page2 == 1) {
                    recruitList = list.getList();
                    recruitAdapter.setData(recruitList);
                    rvRecruit.scrollToPosition(0);
                } else {
                    recruitList.addAll(list.getList());
                    recruitAdapter.setData(recruitList);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }) {
        });
    }


    /**
     * ButterKnife routes clicks on the back icon and both tabs here, through
     * RecruitListActivity_ViewBinding.
     */
    @OnClick({R.id.iv_break, R.id.tv_tab1, R.id.tv_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_tab1:
                // Tab 1 shows the resume list. Only page1 is reset, so getWorkData asks for page
                // 1, and its page1 == 1 branch replaces resumeList.
                rvRecruit.setVisibility(View.GONE);
                rvWork.setVisibility(View.VISIBLE);
                isRecruit = false;
                page1 = 0;
                // Both lists are emptied, so the hidden list has nothing left and is refetched
                // from page 1 when its tab is chosen.
                recruitList.clear();
                resumeList.clear();
                getWorkData();
                break;
            case R.id.tv_tab2:
                // Tab 2 sets the flag first, so any refresh or load-more after this acts on the
                // recruit list.
                isRecruit = true;
                rvWork.setVisibility(View.GONE);
                rvRecruit.setVisibility(View.VISIBLE);
                page2 = 0;
                recruitList.clear();
                resumeList.clear();
                getRecruitData();
                break;
        }
    }
}
