/*
 * Shows the signed-in user's own articles in a pull-to-refresh, load-more list, fetched 20 at a
 * time from a paged server endpoint, and lets the user select and delete several at once or open
 * the release screen. initView sets up the list and adapter, then initData resets the page
 * counters and requests the first page. Refresh, load-more, a successful delete and an OK result
 * from the release screen all go back through getData. In management mode, item taps toggle ids in
 * deleteList instead of opening the article, and idList joins those ids into one comma-separated
 * parameter for the delete request.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.MyArticleRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.interfaces.OnCollectionItemClickListener;
import com.alretro.factoryhouse.model.AllArticle;
import com.alretro.factoryhouse.model.ArticleBean;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class MyArticleActivity extends BaseActivity
    implements OnCollectionItemClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {


  @BindView(R.id.statusBar)
  View statusBar;
  @BindView(R.id.tv_change)
  TextView tvChange;
  @BindView(R.id.iv_break)
  ImageView ivBreak;
  @BindView(R.id.rv_goods)
  PullLoadMoreRecyclerView rvList;

  /**
   * Articles shown by the adapter; the same list object is passed to the adapter at construction
   * and again through setData after each change.
   */
  private List<ArticleBean> list = new ArrayList<>();
  /**
   * Copy of the loaded articles, searched on delete to find which ArticleBean objects match the
   * deleted ids.
   */
  private List<ArticleBean> list2 = new ArrayList<>();
  /**
   * Number of pages loaded so far; 0 means the next request fetches page 1, and its success
   * replaces the list.
   */
  private int page;
  /**
   * Total page count from the server's first-page response; it starts at 1 so the check in
   * onLoadMore has a bound before any reply.
   */
  private int pages;
  private MyArticleRVAdapter adapter;
  private RecyclerView recyclerView;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_article;
  }

  @Override
  protected void initView() {
    setStatusBarShow(true, statusBar);
    setListView();
  }

  @Override
  protected void initData() {
    page = 0;
    pages = 1;
    getData();
  }

  /**
   * Must run before getData, because the network callback uses adapter and rvList.
   */
  private void setListView() {
    recyclerView = rvList.getRecyclerView();
    recyclerView.setVerticalScrollBarEnabled(true);
    rvList.setRefreshing(true);
    rvList.setPullRefreshEnable(true);
    rvList.setPushRefreshEnable(true);
    rvList.setFooterViewText("正在加载。。。");
    //设置布局管理器
    rvList.setLinearLayout();
    rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    //设置刷新
    rvList.setOnPullLoadMoreListener(this);
    //设置adapter
    adapter = new MyArticleRVAdapter(this, list);
    adapter.setOnItemClickListener(this);
    rvList.setAdapter(adapter);
    //初始化完成
    rvList.setPullLoadMoreCompleted();
  }

  @OnClick({R.id.iv_break, R.id.tv_change, R.id.tv_all, R.id.iv_all, R.id.tv_delete,
      R.id.tv_release})
  public void onViewClicked(View view) {
    // Every clickable id wired by the binding arrives here, and the branch is chosen by view id.
    switch (view.getId()) {
      case R.id.iv_break:
        finish();
        break;
      case R.id.tv_change:
        // Toggles management mode: the label swaps, the adapter shows or hides its check marks,
        // and the bottom bar with select-all and delete appears or hides.
        if (isDelete) {
          isDelete = false;
          tvChange.setText("管理");
          adapter.showDelete(false);
          llBottom.setVisibility(View.GONE);
        } else {
          isDelete = true;
          tvChange.setText("完成");
          adapter.showDelete(true);
          llBottom.setVisibility(View.VISIBLE);
        }
        break;
      case R.id.tv_all:
      case R.id.iv_all:
        //全选/全不选
        if (deleteList.size() != list.size()) {
          deleteList.clear();
          for (int i = 0; i < list.size(); i++) {
            deleteList.add(list.get(i).getId());
          }
          adapter.setAll();
          ivAll.setImageResource(R.drawable.ic_gou_blue);
        } else {
          deleteList.clear();
          adapter.cel();
          ivAll.setImageResource(R.drawable.ic_gou_unselect);
        }
        break;
      case R.id.tv_delete:
        // Delete with nothing selected only leaves management mode, and no request is sent.
        if (deleteList.size() != 0) {
          deleteList();
        } else {
          isDelete = false;
          tvChange.setText("管理");
          adapter.showDelete(false);
          llBottom.setVisibility(View.GONE);
        }
        break;
      case R.id.tv_release:
        // Request code 1022 is matched in onActivityResult, which reloads the list after an
        // article is released.
        startActivityForResult(new Intent(this, ReleaseArticleActivity.class), 1022);
        break;
    }
  }

  @BindView(R.id.iv_all)
  ImageView ivAll;
  @BindView(R.id.tv_all)
  TextView tvAll;
  @BindView(R.id.tv_delete)
  TextView tvDelete;
  @BindView(R.id.ll_bottom)
  LinearLayout llBottom;


  /**
   * Ids of the articles currently checked in management mode, in tap order; idList joins them in
   * that order.
   */
  private List<String> deleteList = new ArrayList<>();

  /**
   * True while management mode is on; it changes what an item tap does.
   */
  private boolean isDelete = false;
  @BindView(R.id.iv_no)
  ImageView ivNo;
  @BindView(R.id.tv_release)
  TextView tvRelease;

  private void getData() {
    // Requests page page+1 with the stored token; the proxy callback unwraps the page data from
    // BaseApiResult before onSuccess sees it.
    EasyHttp.post("technology/listPageUser")
        .params("token", SPUtils.get("token", ""))
        .params("pageNum", "" + (page + 1))
        .params("pageSize", "20")
        .execute(
            new CallBackProxy<BaseApiResult<AllArticle>, AllArticle>(
                new SimpleCallBack<AllArticle>() {

                  @Override
                  public void onError(ApiException e) {
                    ToastUtil.showShortToast(e.getMessage());
                    // The pull or load state is completed on error too, so the progress indicator
                    // stops.
                    rvList.setPullLoadMoreCompleted();
                  }

                  @Override
                  public void onSuccess(AllArticle response) {
                    // page is incremented before the check: after a reset it goes from 0 to 1, so
                    // the list is replaced and the total page count is re-read, while later pages
                    // are appended.
                    page++;
                    if (page == 1) {
                      list.clear();
                      pages = response.getTotalPage();
                    }
                    list.addAll(response.getList());
                    list2.addAll(response.getList());
                    adapter.setData(list);
                    rvList.setPullLoadMoreCompleted();

                    // An empty result swaps the list and the manage button for the empty-state
                    // image and a release button.
                    if (list.size() == 0) {
                      rvList.setVisibility(View.GONE);
                      tvChange.setVisibility(View.GONE);
                      ivNo.setVisibility(View.VISIBLE);
                      tvRelease.setVisibility(View.VISIBLE);
                    } else {
                      rvList.setVisibility(View.VISIBLE);
                      tvChange.setVisibility(View.VISIBLE);
                      ivNo.setVisibility(View.GONE);
                      tvRelease.setVisibility(View.GONE);
                    }
                  }
                }) {
            });
  }

  @Override
  public void onRefresh() {
    // Resetting page to 0 makes the next success treat the reply as page 1 and replace the list.
    page = 0;
    getData();
  }

  @Override
  public void onLoadMore() {
    // With pages 3 and page 3 already loaded, no request is sent, and only the toast shows and the
    // footer completes.
    if (page >= pages) {
      ToastUtil.showShortToast("已经到底了");
      rvList.setPullLoadMoreCompleted();
    } else {
      getData();
    }
  }

  @Override
  public void onCollectionItemClickListener(View view, int position, boolean collection) {
    // In management mode, the collection flag chooses the action: when it is false the id is
    // added, and when it is true matching ids are removed from deleteList.
    if (isDelete) {
      if (!collection) {
        deleteList.add(list.get(position).getId());
      } else {
        for (int i = 0; i < deleteList.size(); i++) {
          if (deleteList.get(i).equals(list.get(position).getId())) {
            deleteList.remove(i);
          }
        }
      }
      adapter.setDelete(position);
      // The select-all icon shows blue only while every loaded item is selected.
      if (deleteList.size() == list.size()) {
        ivAll.setImageResource(R.drawable.ic_gou_blue);
      } else {
        ivAll.setImageResource(R.drawable.ic_gou_unselect);
      }
    } else {
      // Outside management mode, a tap opens the article in WebViewActivity with its content, its
      // title and the bean itself.
      Intent intent = new Intent(this, WebViewActivity.class);
      intent.putExtra("data", list.get(position).getContent());
      intent.putExtra("title", list.get(position).getTitle());
      intent.putExtra("articleBean", list.get(position));
      startActivity(intent);
    }
  }

  private void deleteList() {
    // Sends all checked ids in one request; the raw response is parsed as BaseApiResult2, and code
    // 1000 is handled as success.
    EasyHttp.post("technology/delete")
        .params("token", SPUtils.get("token", ""))
        .params("id", idList())
        .execute(new SimpleCallBack<String>() {
          @Override
          public void onError(ApiException e) {
            ToastUtil.showShortToast(e.getMessage());
          }

          @Override
          public void onSuccess(String response) {
            BaseApiResult2 result2 = GsonUtil.GsonToBean(response, BaseApiResult2.class);
            if (result2.getCode() == 1000) {
              List<ArticleBean> list3 = new ArrayList<>();
              ToastUtil.showShortToast(result2.getMsg());
              // Beans are found by scanning list2 and removed from list, so the list being
              // modified is never the one being iterated.
              for (int i = 0; i < deleteList.size(); i++) {
                for (int j = 0; j < list2.size(); j++) {
                  Log.d(TAG, "deleteList: " + deleteList.get(i) + "---" + list2.get(j).getId());
                  if (deleteList.get(i).equals((list2.get(j).getId()))) {
                    list.remove(list2.get(j));
                  }
                }
              }
              // Leaves management mode, resyncs list2 with list, then reloads from page 1 so
              // paging matches the server again.
              deleteList.clear();
              list2.clear();
              list2.addAll(list);
              isDelete = false;
              tvChange.setText("管理");
              adapter.showDelete(false);
              llBottom.setVisibility(View.GONE);
              adapter.setData(list);
              ivAll.setImageResource(R.drawable.ic_gou_unselect);
              page = 0;
              getData();
            } else {
              ToastUtil.showShortToast(result2.getMsg());
            }
          }
        });
  }

  /**
   * Joins deleteList with commas: ["7"] gives "7", ["7","9","12"] gives "7,9,12", and an empty
   * list gives "".
   */
  private String idList() {
    String id = "";
    if (deleteList.size() == 1) {
      id = deleteList.get(0);
    }
    if (deleteList.size() > 1) {
      id = "";
      for (int i = 0; i < deleteList.size(); i++) {
        if (i == 0) {
          id = deleteList.get(0);
        } else {
          id = id + "," + deleteList.get(i);
        }
      }
    }
    return id;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request 1022 with RESULT_OK triggers a reload from page 1.
    switch (requestCode) {
      case 1022:
        if (resultCode == RESULT_OK) {
          page = 0;
          getData();
        }
        break;
    }
  }
}
