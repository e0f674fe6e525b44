/*
 * Presents a two-pane job picker: the left list holds categories fetched from the server, and the
 * right list holds the jobs of the chosen category. WorkTypeActivity_ViewBinding fills the four
 * view fields and routes the back icon to onViewClicked. initView builds both adapters over empty
 * lists; initData fetches the categories and shows the first category's jobs. Tapping a category
 * swaps the right-hand data, and tapping a job returns its name and finishes.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.WorkTypeListRVAdapter;
import com.alretro.factoryhouse.adapter.WorkTypeRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.WorkTypeBean;
import com.alretro.factoryhouse.model.WorkTypeList;
import com.alretro.factoryhouse.model.WorkTypeListBean;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class WorkTypeActivity extends BaseActivity {

    /**
     * WorkTypeActivity_ViewBinding assigns these fields directly, so they cannot be private.
     */
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.rv_list1)
    RecyclerView rvList1;
    @BindView(R.id.rv_list2)
    RecyclerView rvList2;

    /**
     * Categories from the server. onSuccess replaces this field, and the category click handler
     * reads it at tap time, so positions index the fetched list.
     */
    private List<WorkTypeListBean> list = new ArrayList<>();
    private List<WorkTypeBean> factoryJobList = new ArrayList<>();
    private WorkTypeListRVAdapter listAdapter;
    private WorkTypeRVAdapter beanAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_type;
    }


    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        listAdapter = new WorkTypeListRVAdapter(this, list);
        beanAdapter = new WorkTypeRVAdapter(this, factoryJobList);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Replaces the job list with the tapped category's jobs; no selection is tracked
                // for the left list.
                beanAdapter.setData(list.get(position).getFactoryJobList());
            }
        });
        // The picked job goes back to RecruitActivity as "workType".
        beanAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setResult(RESULT_OK, new Intent().putExtra("workType", beanAdapter.getItem(position).getName()));
                finish();
            }
        });
        rvList1.setLayoutManager(new LinearLayoutManager(this));
        rvList2.setLayoutManager(new LinearLayoutManager(this));
        rvList1.setAdapter(listAdapter);
        rvList2.setAdapter(beanAdapter);


    }


    @Override
    protected void initData() {
        // The token defaults to an empty string when none is stored. CallBackProxy unwraps the
        // BaseApiResult envelope into WorkTypeList. On error only a toast is shown and both lists
        // stay as they were.
        EasyHttp.post("factoryJobList/listBySeq")
                .params("token", SPUtils.get("token", ""))
                .execute(new CallBackProxy<BaseApiResult<WorkTypeList>, WorkTypeList>(new SimpleCallBack<WorkTypeList>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(WorkTypeList response) {
                        list = response.getList();
                        listAdapter.setData(list);
                        // With no categories the job list is left as is rather than reading
                        // position 0.
                        if (!list.isEmpty()) {
                            factoryJobList = list.get(0).getFactoryJobList();
                            beanAdapter.setData(factoryJobList);
                        }

                    }
                }) {
                });
    }


    /**
     * The view binding wires this handler to the back icon; it finishes without setting a result
     * here.
     */
    @OnClick(R.id.iv_break)
    public void onViewClicked() {
        finish();
    }
}
