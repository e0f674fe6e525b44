/*
 * Shows a bookkeeping summary for the current month, built from entries saved as JSON under the
 * saveList key. getListData parses that JSON into months, days and entries and sums this month's
 * spending and income. It writes per-day and per-month totals back into the parsed objects and
 * shows how much of the YuSuan budget is left. getTime must run first, because the monthly sums
 * compare against its year and month. Adding entries needs a budget, and returning with RESULT_OK
 * from the budget or entry screens reloads everything.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.AccountsRVAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.model.AccountsDayBean;
import com.alretro.factoryhouse.model.AccountsDayList;
import com.alretro.factoryhouse.model.AccountsMonthList;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.alretro.factoryhouse.view.CustomScrollView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class KeepAccountsActivity extends BaseActivity implements View.OnClickListener {
    //实例化视图
    private TextView tvZhichu, tvShouru, tvYuer, tvNext;
    private View statusBar;
    private RecyclerView recyclerView;
    private AccountsRVAdapter adapter;
    private LinearLayoutManager layoutManager;
    private CustomScrollView scrollView;

    //日期
    long time;
    int year;
    int month;
    int day;
    int hour;
    int minute;
    int second;
    String week;

    //支出
    private double zhichu;
    //收入
    private double shouru;
    //预算
    private int yusuan = 0;
    //数据集合
    private List<AccountsMonthList> monthLists;
    //保存的数据
    private String json = "";
    @Override
    protected void initData() {
        // Assumes initView has already found tvYuer; getTime runs before getListData because the
        // month totals filter on its year and month.
        yusuan = SPUtils.get("YuSuan",0);
        getTime();
        // A budget of 0 means none is set. The remaining-budget view then offers to open the
        // budget screen, and onClick refuses new entries. The click listener is attached only when
        // the screen starts without a budget.
        if (yusuan == 0) {
            tvYuer.setText("去设置");
            tvYuer.setOnClickListener(this);
        } else {
            tvYuer.setText(yusuan+"");
        }
        getListData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivty_keep_accounts;
    }

    @Override
    protected void initView() {
        tvZhichu = findViewById(R.id.tv_zhichu);
        tvShouru = findViewById(R.id.tv_shouru);
        tvYuer = findViewById(R.id.tv_yuer);
        findViewById(R.id.tv_text).setOnClickListener(this);
        findViewById(R.id.iv_break).setOnClickListener(this);
        statusBar = findViewById(R.id.statusBar);
        setStatusBarShow(true, statusBar);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView = findViewById(R.id.rv_ac);
        tvNext = findViewById(R.id.tv_next);
        scrollView = findViewById(R.id.scrollView);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_yuer:
                // Request codes 1111 and 1112 are matched in onActivityResult to decide what to
                // reload.
                startActivityForResult(new Intent(KeepAccountsActivity.this, BudgetActivity.class), 1111);
                break;
            case R.id.tv_text:
                if (yusuan == 0) {
                    ToastUtil.showLongToast("请先设置预算");
                } else {
                    startActivityForResult(new Intent(KeepAccountsActivity.this, SetAccountsActivity.class), 1112);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancel, leaves the screen as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1111) {
                yusuan = SPUtils.get("YuSuan",0);
                tvYuer.setText(yusuan+"");
                getListData();
            }
            if (requestCode == 1112) {
                getListData();
            }
        }
    }


    private void getListData() {
        json = SPUtils.get("saveList", "");
        Log.d(TAG, "getListData: "+json);
        // With no saved data, both totals show 0 and the list area is hidden.
        if ("".equals(json)) {
            tvZhichu.setText("0");
            tvShouru.setText("本月收入" + "    " + "0");
            scrollView.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            monthLists = new Gson().fromJson(json, new TypeToken<List<AccountsMonthList>>() {
            }.getType());
            Log.d(TAG, "getListData: " + monthLists.size());
            List<AccountsDayBean> list = new ArrayList<>();
            // The monthly totals are reset on each reload, because the fields keep their values
            // from the last call.
            zhichu = 0;
            shouru = 0;
            for (int i = 0; i < monthLists.size(); i++) {
                double month_s=0;
                double month_z=0;
                for (int j = 0; j < monthLists.get(i).getDayList().size(); j++) {
                    list.addAll(monthLists.get(i).getDayList().get(j).getImgs());
                    // list gathers every entry across all days. The adapter is built when it
                    // reaches exactly four entries, or at the end for any other count.
                    if (list.size() == 4) {
                        initList(list);
                    }
                    double day_s = 0;
                    double day_z = 0;

                    for (int q = 0; q < monthLists.get(i).getDayList().get(j).getImgs().size(); q++) {
                        // Only entries from the current year and month feed the header totals;
                        // type 1 counts as spending, type 2 as income, and any other type as
                        // neither.
                        if (monthLists.get(i).getMonth() == month
                         && monthLists.get(i).getYear() == year) {
                            if (monthLists.get(i).getDayList().get(j).getImgs().get(q).getType() == 1) {
                                zhichu += monthLists.get(i).getDayList().get(j).getImgs().get(q).getPrice();
                            } else if(monthLists.get(i).getDayList().get(j).getImgs().get(q).getType() == 2){
                                shouru += monthLists.get(i).getDayList().get(j).getImgs().get(q).getPrice();
                            }
                        }
                        // The per-day and per-month totals cover every month and treat any type
                        // other than 1 as income. Example: a day with a type 1 entry of 20.5 and a
                        // type 2 entry of 100 gets price_z 20.5 and price_s 100.
                        if (monthLists.get(i).getDayList().get(j).getImgs().get(q).getType() == 1) {
                            day_z += monthLists.get(i).getDayList().get(j).getImgs().get(q).getPrice();
                            month_z += monthLists.get(i).getDayList().get(j).getImgs().get(q).getPrice();
                        } else {
                            day_s += monthLists.get(i).getDayList().get(j).getImgs().get(q).getPrice();
                            month_s += monthLists.get(i).getDayList().get(j).getImgs().get(q).getPrice();
                        }
                    }
                        monthLists.get(i).getDayList().get(j).setPrice_s(day_s);
                        monthLists.get(i).getDayList().get(j).setPrice_z(day_z);
                }
                // These totals stay inside monthLists, which the rebound listener set in initList
                // passes to AccountsInfoActivity.
                monthLists.get(i).setPrice_s(month_s);
                monthLists.get(i).setPrice_z(month_z);
            }
            // A day can add several entries at once, so the count may pass 4 without landing on it.
            if (list.size() != 4) {
                initList(list);
            }

            // Rounds half up to two places, so an income of 12.345 shows as 12.35.
            tvShouru.setText("本月收入" + "    " + BigDecimal.valueOf(shouru).setScale(2, BigDecimal.ROUND_HALF_UP));
            BigDecimal spent = BigDecimal.valueOf(zhichu).setScale(2, BigDecimal.ROUND_HALF_UP);
            tvZhichu.setText(spent + "");
            // Example: a budget of 3000 with spending of 1200 shows 1800.00. Spending of 3500 shows
            // 已超支.
            double pr = yusuan - zhichu;
            if (pr >= 0) {
                Log.d(TAG, "getListData: " + zhichu+"----+"+yusuan);
                // A BigDecimal made from an int has scale 0, and subtracting the two-place spent
                // value gives a two-place result.
                BigDecimal b2 = new BigDecimal(yusuan);
                BigDecimal resault = b2.subtract(spent);
                tvYuer.setText(resault+"");
            } else {
                tvYuer.setText("已超支");
            }
        }
    }

    private void initList(List<AccountsDayBean> list) {
        Log.d(TAG, "initList: " + list.size());
        // A new adapter replaces the previous one on each call, so a reload shows the newly built
        // list.
        adapter = new AccountsRVAdapter(this, list);
        recyclerView.setAdapter(adapter);
        // The listener reads the monthLists field when it fires, so it sends the most recently
        // parsed months, with the totals set in getListData.
        scrollView.setOnReboundEndListener(new CustomScrollView.OnReboundEndListener() {
            @Override
            public void onReboundBottomComplete() {
                Intent i = new Intent(KeepAccountsActivity.this, AccountsInfoActivity.class);
                i.putExtra("monthLists", (Serializable) monthLists);
                startActivity(i);
            }

            @Override
            public void onReboundTopComplete() {

            }
        });
        adapter.notifyDataSetChanged();
    }

    //获取当前时间
    private void getTime() {
        time = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the + 1 makes March come out as 3.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; the chain below turns it
        // into a one-character day name.
        week = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(week)) {
            week = "日";
        } else if ("2".equals(week)) {
            week = "一";
        } else if ("3".equals(week)) {
            week = "二";
        } else if ("4".equals(week)) {
            week = "三";
        } else if ("5".equals(week)) {
            week = "四";
        } else if ("6".equals(week)) {
            week = "五";
        } else if ("7".equals(week)) {
            week = "六";
        }

    }
}
