/*
 * Shows the user's saved items in two tabs, factories and orders, each a paged list of 20 fetched
 * from the collection/list endpoint with type 1 or 2. The factory list loads on start. The order
 * list loads the first time its tab is opened, or when a reload happens while that tab is showing.
 * Each tab has a displayed list and a snapshot copy with the same items. An edit mode lets the
 * user pick items into a per-tab id list. It sends them comma-joined to collection/delete, then
 * prunes the displayed list against the snapshot. isFactory and collectionType always change
 * together and pick which list, adapter and id list every action uses.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.CollectionFRVAdapter;
import com.alretro.factoryhouse.adapter.CollectionORVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.interfaces.OnCollectionItemClickListener;
import com.alretro.factoryhouse.model.AllCollection;
import com.alretro.factoryhouse.model.AllFactory;
import com.alretro.factoryhouse.model.CollectionBean;
import com.alretro.factoryhouse.model.FactoryInfo;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的收藏
 */
public class MyCollectionActivity extends BaseActivity implements OnCollectionItemClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.iv_tab2)
    ImageView ivOrder;
    @BindView(R.id.tv_tab2)
    TextView tvOrder;
    @BindView(R.id.rv_order)
    PullLoadMoreRecyclerView rvOrder;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.iv_tab1)
    ImageView ivFactory;
    @BindView(R.id.tv_tab1)
    TextView tvFactory;
    @BindView(R.id.rv_factory)
    PullLoadMoreRecyclerView rvFactory;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_all)
    ImageView ivAll;

    private List<FactoryInfo> factoryInfoList = new ArrayList<>();
    /**
     * Snapshot of factoryInfoList with the same items. Deletion scans this copy while removing
     * from the displayed list, so removals never shift the indices being scanned. It is rebuilt
     * after each successful delete.
     */
    private List<FactoryInfo> factoryInfoList2 = new ArrayList<>();
    private List<CollectionBean> orderInfoList = new ArrayList<>();
    private List<CollectionBean> orderInfoList2 = new ArrayList<>();
    private int collectionType = 1;//1工厂、2订单
    /**
     * Ids (getReinfoid values) of factories picked in edit mode. deleteList2 holds the same for
     * orders. Both are cleared whenever edit mode is entered or left.
     */
    private List<String> deleteList1 = new ArrayList<>();
    private List<String> deleteList2 = new ArrayList<>();
    /**
     * True while edit mode is on. It blocks tab switching and pull refresh, and turns item taps
     * into selection toggles.
     */
    private boolean isDelete = false;
    private boolean isFactory = true;

    private RecyclerView oRecyclerView;
    private RecyclerView fRecyclerView;
    private CollectionFRVAdapter frvAdapter;
    private CollectionORVAdapter orvAdapter;
    /**
     * Pages fetched so far for each tab. The next request asks for page + 1, and resetting to 0
     * makes the next success replace the list instead of appending.
     */
    private int fPage = 0;
    private int oPage = 0;
    /**
     * Total pages reported by the server on the first page of each tab. oPages stays 0 until
     * orders have loaded, and the order tab click uses that as its "not loaded yet" test.
     */
    private int fPages;
    private int oPages;

    /**
     * Builds a fresh ProgressDialog each time the list callbacks ask for one, so only the list
     * fetches show a loading dialog; deletion does not use it.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog dialog = new ProgressDialog(MyCollectionActivity.this);
            dialog.setMessage("正在加载...");
            return dialog;
        }
    };


    @Override
    protected void initData() {
        getFactoryCollection();
    }

    @Override
    protected void initView() {
        // Both lists are set up here, but only the factory list starts loading, from initData.
        setStatusBarShow(true,statusBar);
        setFListView();
        setOListView();
    }

    /**
     * Wires the order list for pull refresh and load more, both routed to this activity's
     * onRefresh/onLoadMore. The adapter is given orderInfoList itself, and later setData calls
     * pass that same list back.
     */
    private void setOListView() {
        oRecyclerView = rvOrder.getRecyclerView();
        oRecyclerView.setVerticalScrollBarEnabled(true);
        rvOrder.setRefreshing(true);
        rvOrder.setPullRefreshEnable(true);
        rvOrder.setPushRefreshEnable(true);
        rvOrder.setFooterViewText("正在加载。。。");
        rvOrder.setLinearLayout();
        rvOrder.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvOrder.setOnPullLoadMoreListener(this);
        orvAdapter = new CollectionORVAdapter(this, orderInfoList);
        orvAdapter.setOnItemClickListener(this);
        rvOrder.setAdapter(orvAdapter);
        rvOrder.setPullLoadMoreCompleted();
    }

    /**
     * Same setup as the order list, but for factories. Item clicks from both adapters arrive at
     * onCollectionItemClickListener and are told apart by isFactory.
     */
    private void setFListView() {
        fRecyclerView = rvFactory.getRecyclerView();
        fRecyclerView.setVerticalScrollBarEnabled(true);
        rvFactory.setRefreshing(true);
        rvFactory.setPullRefreshEnable(true);
        rvFactory.setPushRefreshEnable(true);
        rvFactory.setFooterViewText("正在加载。。。");
        rvFactory.setLinearLayout();
        rvFactory.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvFactory.setOnPullLoadMoreListener(this);
        frvAdapter = new CollectionFRVAdapter(this, factoryInfoList);
        frvAdapter.setOnItemClickListener(this);
        rvFactory.setAdapter(frvAdapter);
        rvFactory.setPullLoadMoreCompleted();
    }

    /**
     * Type 0 highlights the factory tab and shows only its list. Any other value shows the order
     * tab instead.
     */
    private void showListView(int type) {
        if (type == 0) {
            tvFactory.setTextColor(getResources().getColor(R.color.statusBarView));
            tvOrder.setTextColor(getResources().getColor(R.color.main_bottom_unSelect));
            ivFactory.setVisibility(View.VISIBLE);
            ivOrder.setVisibility(View.GONE);
            rvFactory.setVisibility(View.VISIBLE);
            rvOrder.setVisibility(View.GONE);
        } else {
            tvOrder.setTextColor(getResources().getColor(R.color.statusBarView));
            tvFactory.setTextColor(getResources().getColor(R.color.main_bottom_unSelect));
            ivOrder.setVisibility(View.VISIBLE);
            ivFactory.setVisibility(View.GONE);
            rvOrder.setVisibility(View.VISIBLE);
            rvFactory.setVisibility(View.GONE);
        }
    }

    /**
     * 获取订单收藏列表
     */
    private void getOrderCollection() {
        // pageNum is one above oPage, so a reset to 0 asks for page 1. The proxy parses the reply
        // as BaseApiResult and passes its AllCollection data to the inner callback.
        EasyHttp.post("collection/list")
                .params("token", SPUtils.get("token", ""))
                .params("pageNum", (oPage + 1) + "")
                .params("pageSize", "20")
                .params("type", "2")
                .execute(new CallBackProxy<BaseApiResult<AllCollection>, AllCollection>(new ProgressDialogCallBack<AllCollection>(mProgressDialog) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // These five server codes send the user to the login screen with the
                        // server message. Any other error only shows a toast.
                        if (e.getCode() == 1007 || e.getCode() == 1006 || e.getCode() == 1005 || e.getCode() == 1003 || e.getCode() == 1008) {
                            gotoLogin(e.getMessage());
                        } else {
                            ToastUtil.showShortToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(AllCollection factoryInfo) {
                        // oPage is raised before the check, so oPage == 1 means this was a
                        // first-page load. For example, oPage 0 sends pageNum 1, and on success it
                        // becomes 1 and the lists are replaced. oPage 1 sends pageNum 2, and that
                        // result is appended.
                        oPage++;
                        if (oPage == 1) {
                            // The total page count is only read from the first page, so later
                            // pages never change the limit used by onLoadMore.
                            oPages = factoryInfo.getPages();
                            orderInfoList.clear();
                            orderInfoList2.clear();
                            orderInfoList.addAll(factoryInfo.getList());
                            orderInfoList2.addAll(factoryInfo.getList());
                            orvAdapter.setData(orderInfoList);
                            rvOrder.getRecyclerView().scrollToPosition(0);
                        } else {
                            orderInfoList.addAll(factoryInfo.getList());
                            orderInfoList2.addAll(factoryInfo.getList());
                            orvAdapter.setData(orderInfoList);
                        }

                        // Every successful order fetch switches the view to the order tab,
                        // including a first load triggered by the tab click or by a reload.
                        showListView(1);
                    }
                }) {
                });
    }

    /**
     * 获取工厂收藏列表
     */
    private void getFactoryCollection() {
        // Same paging scheme as the order fetch but with type 1. Unlike the order fetch, a success
        // here does not switch the visible tab.
        EasyHttp.post("collection/list")
                .params("token", SPUtils.get("token", ""))
                .params("pageNum", (fPage + 1) + "")
                .params("pageSize", "20")
                .params("type", "1")
                .execute(new CallBackProxy<BaseApiResult<AllFactory>, AllFactory>(new ProgressDialogCallBack<AllFactory>(mProgressDialog) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (e.getCode() == 1007 || e.getCode() == 1006 || e.getCode() == 1005 || e.getCode() == 1003 || e.getCode() == 1008) {
                            gotoLogin(e.getMessage());
                        } else {
                            ToastUtil.showShortToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(AllFactory factoryInfo) {
                        fPage++;
                        if (fPage == 1) {
                            factoryInfoList.clear();
                            factoryInfoList2.clear();
                            fPages = factoryInfo.getPages();
                            factoryInfoList.addAll(factoryInfo.getList());
                            factoryInfoList2.addAll(factoryInfo.getList());
                            frvAdapter.setData(factoryInfoList);
                            rvFactory.getRecyclerView().scrollToPosition(0);
                        } else {
                            factoryInfoList.addAll(factoryInfo.getList());
                            factoryInfoList2.addAll(factoryInfo.getList());
                            frvAdapter.setData(factoryInfoList);
                        }

                    }
                }) {
                });
    }


    @OnClick({R.id.ll_tab1, R.id.ll_tab2, R.id.tv_new, R.id.tv_all, R.id.tv_delete, R.id.iv_break})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tab1:
                // Tab switches are refused in edit mode, because the selections and the adapter's
                // delete display belong to the current tab.
                if (isDelete) {
                    ToastUtil.showShortToast("请先取消删除");
                    return;
                }
                showListView(0);
                collectionType = 1;
                isFactory = true;
                break;
            case R.id.ll_tab2:
                if (isDelete) {
                    ToastUtil.showShortToast("请先取消删除");
                    return;
                }
                // oPages is 0 only before any order page has loaded, or after reloadLists cleared
                // it. In that case the list is fetched, and the fetch itself shows the tab.
                if (oPages == 0) {
                    getOrderCollection();
                } else {
                    showListView(1);
                }

                collectionType = 2;
                isFactory = false;
                break;
            case R.id.tv_new:
                // Toggles edit mode. setDelete then resets the selections and the current
                // adapter's marks in both directions.
                isDelete = !isDelete;
                setDelete(isDelete);
                break;
            case R.id.tv_all:
                if (isFactory) {
                    // Equal counts mean everything is already picked, so the button clears the
                    // picks. Otherwise it replaces the picks with every id. For example, 1 of 3
                    // picked becomes all 3, and 3 of 3 becomes none. With an empty list and no
                    // picks, 0 equals 0 and the clear branch runs.
                    if (deleteList1.size() == factoryInfoList.size()) {
                        deleteList1.clear();
                        frvAdapter.cel();
                        ivAll.setImageResource(R.drawable.ic_gou_unselect);
                    } else {
                        deleteList1.clear();
                        for (int i = 0; i < factoryInfoList.size(); i++) {
                            deleteList1.add(factoryInfoList.get(i).getReinfoid());
                        }
                        frvAdapter.setAll();
                        ivAll.setImageResource(R.drawable.ic_gou_blue);
                    }

                } else {
                    if (deleteList2.size() == orderInfoList.size()) {
                        deleteList2.clear();
                        orvAdapter.cel();
                        ivAll.setImageResource(R.drawable.ic_gou_unselect);
                    } else {
                        deleteList2.clear();
                        for (int i = 0; i < orderInfoList.size(); i++) {
                            deleteList2.add(orderInfoList.get(i).getReinfoid());
                        }
                        orvAdapter.setAll();
                        ivAll.setImageResource(R.drawable.ic_gou_blue);
                    }
                }
                break;
            case R.id.tv_delete:
                // Only the current tab's id list is checked, matching the collectionType that
                // idList and deleteList use.
                if (isFactory && deleteList1.size() == 0) {
                    ToastUtil.showShortToast("请选择需要删除的工厂");
                    return;
                }
                if (!isFactory && deleteList2.size() == 0) {
                    ToastUtil.showShortToast("请选择需要删除的订单");
                    return;
                }

                deleteList();
                break;
            case R.id.iv_break:
                finish();
                break;
        }

    }

    /**
     * Both directions clear both id lists and the current adapter's marks. Leaving edit mode also
     * hides the bottom bar and resets the select-all icon, which entering does not touch.
     */
    private void setDelete(boolean delete) {
        if (delete) {
            tvNew.setText("完成");
            llBottom.setVisibility(View.VISIBLE);
            if (isFactory) {
                frvAdapter.showDelete(true);
                frvAdapter.cel();
            } else {
                orvAdapter.showDelete(true);
                orvAdapter.cel();
            }
            deleteList2.clear();
            deleteList1.clear();

        } else {
            tvNew.setText("管理");
            llBottom.setVisibility(View.GONE);
            if (isFactory) {
                frvAdapter.showDelete(false);
                frvAdapter.cel();
            } else {
                orvAdapter.showDelete(false);
                orvAdapter.cel();
            }

            deleteList2.clear();
            deleteList1.clear();
            ivAll.setImageResource(R.drawable.ic_gou_unselect);

        }
    }

    /**
     * 删除
     */
    private void deleteList() {
        // The ids come comma-joined from idList, and type comes from collectionType, so only the
        // current tab's picks are sent. No progress dialog is shown for this request.
        EasyHttp.post("collection/delete")
                .params("token", SPUtils.get("token", ""))
                .params("id", idList())
                .params("type", collectionType + "")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The raw reply string is parsed into BaseApiResult2 here, rather than
                        // through a proxy as the list fetches do.
                        BaseApiResult2 resultData = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                        // Only code 1000 updates the local lists and leaves edit mode. Any other
                        // code only shows the server message, and the selections and edit mode
                        // stay as they were.
                        if (resultData.getCode() == 1000) {
                            ToastUtil.showShortToast(resultData.getMsg());
                            // Edit mode is set off first so that the setDelete call below leaves
                            // edit mode.
                            isDelete = false;
                            // For each picked id, scan the snapshot and remove the matching item
                            // object from the displayed list. Both id lists are processed, but the
                            // one for the other tab is empty, because picks are cleared on every
                            // edit-mode change and tabs cannot switch in edit mode.
                            for (int a = 0; a < deleteList1.size(); a++) {
                                for (int i = 0; i < factoryInfoList2.size(); i++) {
                                    if (deleteList1.get(a).equals(factoryInfoList2.get(i).getReinfoid())) {
                                        factoryInfoList.remove(factoryInfoList2.get(i));
                                    }
                                }
                            }

                            for (int a = 0; a < deleteList2.size(); a++) {
                                for (int i = 0; i < orderInfoList2.size(); i++) {
                                    if (deleteList2.get(a).equals(orderInfoList2.get(i).getReinfoid())) {
                                        orderInfoList.remove(orderInfoList2.get(i));
                                    }
                                }
                            }
                            Log.d(TAG, "onSuccess: "+orderInfoList.size()+"----"+factoryInfoList.size());
                            // Rebuild both snapshots from the pruned lists so they match again
                            // before the next delete.
                            deleteList1.clear();
                            factoryInfoList2.clear();
                            factoryInfoList2.addAll(factoryInfoList);
                            deleteList2.clear();
                            orderInfoList2.clear();
                            orderInfoList2.addAll(orderInfoList);
                            // Only the visible tab's adapter is given its list again. The order
                            // adapter also gets an explicit notifyDataSetChanged.
                            if (isFactory) {
                                frvAdapter.setData(factoryInfoList);
                            } else {
                                orvAdapter.setData(orderInfoList);
                                orvAdapter.notifyDataSetChanged();
                            }
                            setDelete(isDelete);
                        } else {
                            ToastUtil.showShortToast(resultData.getMsg());
                        }

                    }
                });
    }

    /**
     * Joins the current tab's picked ids with commas. For example, ["a", "b", "c"] gives "a,b,c"
     * and ["a"] gives "a". An empty list leaves the initial value. Which list is used follows
     * collectionType, not isFactory.
     */
    private String idList() {
        String ids = "";
        if (collectionType == 1) {
            if (deleteList1.size() == 1) {
                ids = deleteList1.get(0);
            }
            if (deleteList1.size() > 1) {
                ids="";
                for (int i = 0; i < deleteList1.size(); i++) {
                    if (i == 0) {
                        ids = deleteList1.get(0);
                    } else {
                        ids = ids + "," + deleteList1.get(i);
                    }
                }
            }
        } else {
            if (deleteList2.size() == 1) {
                ids = deleteList2.get(0);
            }
            if (deleteList2.size() > 1) {
                for (int i = 0; i < deleteList2.size(); i++) {
                    if (i == 0) {
                        ids = deleteList2.get(0);
                    } else {
                        ids = ids + "," + deleteList2.get(i);
                    }
                }
            }
        }

        Log.d(TAG, "idList: " + ids);
        return ids;
    }


    @Override
    public void onRefresh() {
        // In edit mode no request is made, so the lists are not changed under the user's
        // selections. Either way, the refresh indicators of both lists are stopped right away.
        if (isFactory&&(!isDelete)) {
            fPage = 0;
            getFactoryCollection();
        } else if((!isFactory)&&(!isDelete)) {
            oPage = 0;
            getOrderCollection();
        }
        rvFactory.setPullLoadMoreCompleted();
        rvOrder.setPullLoadMoreCompleted();
    }

    @Override
    public void onLoadMore() {
        if (isFactory) {
            if (isDelete) {
                rvFactory.setPullLoadMoreCompleted();
            } else if (fPage >= fPages) {
                ToastUtil.showShortToast("没有更多数据了");
                rvFactory.setPullLoadMoreCompleted();
            } else if (fPage < fPages) {
                getFactoryCollection();
            }
            // The load-more indicator is stopped as soon as the request is issued, without waiting
            // for the reply.
            rvFactory.setPullLoadMoreCompleted();
        } else {
            if (isDelete) {
                rvOrder.setPullLoadMoreCompleted();
            } else if (oPage >= oPages) {
                ToastUtil.showShortToast("没有更多数据了");
                rvOrder.setPullLoadMoreCompleted();
            } else {
                getOrderCollection();
            }
            rvOrder.setPullLoadMoreCompleted();
        }
    }

    @Override
    public void onCollectionItemClickListener(View view, int position, boolean isDelete2) {
        if (isFactory) {
            if (isDelete) {
                if (!isDelete2) {
                    deleteList1.add(factoryInfoList.get(position).getReinfoid());
                } else {
                    for (int i = 0; i < deleteList1.size(); i++) {
                        if (deleteList1.get(i).equals(factoryInfoList.get(position).getReinfoid())) {
                            deleteList1.remove(i);
                        }
                    }
                }
                frvAdapter.setDelete(position);
                // The select-all icon is lit only when the number of picked ids equals the number
                // of items shown.
                if (deleteList1.size() == factoryInfoList.size()) {
                    ivAll.setImageResource(R.drawable.ic_gou_blue);
                } else {
                    ivAll.setImageResource(R.drawable.ic_gou_unselect);
                }
            } else {
                Intent intent = new Intent(this, FactoryInfoActivity.class);
                // The tapped factory item is flagged with setIsco(1) before its detail screen
                // opens.
                factoryInfoList.get(position).setIsco(1);
                intent.putExtra("factoryId", factoryInfoList.get(position).getReinfoid());
                // Both detail screens use request code 1009, so onActivityResult reloads the lists
                // when either returns RESULT_OK.
                startActivityForResult(intent, 1009);
            }


        } else {
            if (isDelete) {
                if (!isDelete2) {
                    deleteList2.add(orderInfoList.get(position).getReinfoid());
                } else {
                    for (int i = 0; i < deleteList2.size(); i++) {
                        if (deleteList2.get(i).equals(orderInfoList.get(position).getReinfoid())) {
                            deleteList2.remove(i);
                        }
                    }
                }
                orvAdapter.setDelete(position);
                if (deleteList2.size() == orderInfoList.size()) {
                    ivAll.setImageResource(R.drawable.ic_gou_blue);
                } else {
                    ivAll.setImageResource(R.drawable.ic_gou_unselect);
                }
            } else {
                Intent intent = new Intent(this, OrderInfoActivity.class);
                intent.putExtra("orderId", orderInfoList.get(position).getReinfoid());
                startActivityForResult(intent, 1009);
            }

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request codes 1011 and 1009 are handled the same way, and only when the
        // result is RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 1011) {
            reloadLists();
        }
        if (resultCode == RESULT_OK && requestCode == 1009) {
            reloadLists();
        }

    }

    /**
     * Resets both page counters so the next successes replace the lists. initData fetches
     * factories again. On the factory tab, oPages is set to 0 so the next order tab click fetches
     * a fresh first page. On the order tab, orders are fetched now, and that fetch keeps the order
     * tab showing.
     */
    private void reloadLists() {
        fPage = 0;
        oPage = 0;
        initData();
        if (isFactory) {
            oPages = 0;
        } else {
            getOrderCollection();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }
}
