/*
 * Shows the current user's recruit entries in a vertical list and opens a detail screen for the
 * entry that is tapped. initView builds the adapter around the still-empty recruitList and sets up
 * the RecyclerView. initData posts the stored token to "recruit/getById"; on success the field is
 * replaced by the response list, which is handed to the same adapter. Item clicks read recruitList
 * at the clicked position, so the field and the adapter's data must stay the same list. The back
 * image closes the screen.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.RecruitRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.RecruitBean;
import com.alretro.factoryhouse.model.RecruitList;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyRecruitActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.rv_recruit)
    RecyclerView rvRecruit;
    /**
     * Created in initView; the success callback in initData needs it to exist before it can push
     * new data.
     */
    private RecruitRVAdapter adapter;
    /**
     * Starts empty so the adapter has a list to show before the request returns, then is swapped
     * for the server's list.
     */
    private List<RecruitBean> recruitList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_recruit;
    }

    @Override
    protected void initData() {
        PostRequest request = EasyHttp.post("recruit/getById")
                .params("token", SPUtils.get("token", ""));
        // A network or API failure only shows a toast, and the list keeps whatever it held before,
        // which is empty on the first load.
        request.execute(new CallBackProxy<BaseApiResult<RecruitList>, RecruitList>(new SimpleCallBack<RecruitList>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(RecruitList response) {
                // The field is reassigned rather than filled in place, and the same list goes to
                // the adapter, so the click handler indexes the rows that are actually shown.
                recruitList = response.getList();
                adapter.setData(recruitList);
            }
        }) {

        });
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        adapter = new RecruitRVAdapter(MyRecruitActivity.this, recruitList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyRecruitActivity.this, RecruitActivity.class);
                // The cast fails at runtime unless the RecruitBean instance is Serializable;
                // RecruitActivity receives the entry under the "data" key.
                intent.putExtra("data", (Serializable) recruitList.get(position));
                startActivity(intent);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecruit.setLayoutManager(manager);
        // Draws a divider line between vertical rows.
        rvRecruit.addItemDecoration(new DividerItemDecoration(MyRecruitActivity.this, DividerItemDecoration.VERTICAL));
        rvRecruit.setAdapter(adapter);
    }

    @OnClick(R.id.iv_break)
    public void onViewClicked() {
        finish();
    }


}
