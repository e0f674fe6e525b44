/*
 * Shows a radar scan screen. Each tap on the radar icon animates the radar for three seconds while
 * a list of shops is loaded, then shows them in a vertical list. Results are cached in SPUtils
 * under two keys built from the stored mobile value: the plain key holds the time of the last
 * fetch, and the key with "r" appended holds the list as JSON. The timer and the fetch callback
 * share the list field and the timeFinished flag, so whichever ends last hands the list to the
 * adapter. Tapping a row opens RadarInfoActivity with that row's bean.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.RadarRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.interfaces.OnItemClickListener;
import com.alretro.factoryhouse.model.YiWuBean;
import com.alretro.factoryhouse.model.YiWuList;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.alretro.factoryhouse.view.CircleImageView;
import com.alretro.factoryhouse.view.RadarView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RadarActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.radar)
    RadarView radarView;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.iv_radar)
    ImageView ivRadar;
    @BindView(R.id.lv_list)
    RecyclerView lvList;

    private RadarRVAdapter adapter;

    /**
     * Started on each radar tap; its onFinish shows the list and stops the animation.
     */
    private TimeCount time;
    /**
     * Set by onFinish and cleared on each radar tap; the fetch callback reads it to decide whether
     * to update the adapter itself.
     */
    private boolean timeFinished;

    private Gson gson = new Gson();
    /**
     * Replaced rather than changed in place when new data arrives, so the adapter sees new rows
     * only after setData.
     */
    private List<YiWuBean> list = new ArrayList<>();

    /**
     * Read once when the activity is created; it prefixes both cache keys.
     */
    String mobile = SPUtils.get("mobile","");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radar;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        // 3000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish has an effect.
        time = new TimeCount(3000, 1000);

        Glide.with(this).load(SPUtils.get("headimg", "")).into(ivUserIcon);

        lvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RadarRVAdapter(this, list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent mIntent = new Intent(RadarActivity.this, RadarInfoActivity.class);
                // Reads the current list field; RadarInfoActivity reads this bean back under the
                // same "info" key.
                mIntent.putExtra("info", (Serializable) list.get(position));
                startActivity(mIntent);
            }
        });
        lvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_break, R.id.iv_radar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.iv_radar:
                radarView.start();
                // Cleared before the timer restarts, so a fetch that answers during this scan
                // waits for onFinish.
                timeFinished = false;
                time.start();
                long curTime = System.currentTimeMillis();
                // Time elapsed since the last fetch; the cached list is reused for one day
                long temp = curTime-SPUtils.get(mobile, 0L);
                // Example: a fetch 10 hours ago gives temp = 36,000,000, which is under
                // 86,400,000, so the cache is used. A stored 0 means no fetch yet and falls
                // through to getData.
                if (SPUtils.get(mobile, 0L)!=0&&temp<=86400000){
                    // Empties the visible rows for the length of the scan; the cached rows appear
                    // only when onFinish calls setData.
                    list.clear();
                    adapter.setData(list);
                    String str = SPUtils.get(mobile+"r", "");
                    if (str.length()!=0){
                        list = gson.fromJson(str,new TypeToken<List<YiWuBean>>(){}.getType());
                    } else {
                        // There is a recent timestamp but no cached JSON, so the time is reset and
                        // a fetch is made as if the cache had expired.
                        SPUtils.put(mobile, curTime);
                        getData();
                    }
                } else {
                    // Written before the request, so the timestamp is saved even if the request
                    // fails.
                    SPUtils.put(mobile, curTime);
                    getData();
                }

                break;
        }
    }

    private void getData() {
        // CallBackProxy unwraps the BaseApiResult envelope, so the callback receives the YiWuList
        // directly.
        EasyHttp.post("yiwugouShopList/listRandom")
                .params("token", SPUtils.get("token", ""))
                .execute(new CallBackProxy<BaseApiResult<YiWuList>, YiWuList>(new SimpleCallBack<YiWuList>() {
                    @Override
                    public void onError(ApiException e) {
                        // Only a toast is shown; the timer still finishes and shows whatever the
                        // list field holds.
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(YiWuList bean) {
                        // This replaces the list reference. The adapter sees the new list when
                        // the timer calls setData, or here if the timer has already finished.
                        list = bean.getList();
                        // Saved under the mobile + "r" key, which the cached branch of
                        // onViewClicked parses back.
                        SPUtils.put(mobile+"r", GsonUtil.GsonString(list));
                        if (timeFinished) {
                            adapter.setData(list);
                        }
                    }
                }) {
                });
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            timeFinished = true;
            adapter.setData(list);
            radarView.stop();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending countdown, so onFinish does not touch the adapter or radar view after
        // the activity is destroyed.
        time.cancel();
    }
}
