/*
 * Records a monthly budget in SPUtils and shows the previous month's figure. initData works out
 * the current month (1-12) and shows LastYuSuan when LastMonth is exactly one month earlier,
 * including the December to January wrap. save stores the entered amount as YuSuan for the current
 * month. For some month gaps it first moves the older YuSuan into LastYuSuan, then finishes with
 * RESULT_OK.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;

import java.util.Calendar;

public class BudgetActivity extends BaseActivity implements View.OnClickListener {

    private View statusBar;

    private TextView textView;
    private EditText editText;

    /**
     * month is 1-based; lastMonth is the stored LastMonth, or 13 when none is stored.
     */
    int year, month;
    int lastMonth;
    private String yusuan;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_budget;
    }

    @Override
    protected void initData() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for December.
        month = c.get(c.MONTH) + 1;

        lastMonth = SPUtils.get("LastMonth", 13);
        // Examples: lastMonth 4 and month 5 give a difference of 1; lastMonth 12 and month 1 give
        // -11. Both show the stored value.
        if ((month - lastMonth == 1) || (month - lastMonth == -11)) {
            // textView must already have been found by initView before this runs.
            textView.setText(SPUtils.get("LastYuSuan", 0) + "");
        } else {
            textView.setText("暂无上月预算");
        }
    }

    @Override
    protected void initView() {
        textView = findViewById(R.id.tv_last_zhichu);
        editText = findViewById(R.id.edt_yusuan);
        statusBar = findViewById(R.id.statusBar);
        setStatusBarShow(true, statusBar);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.iv_break).setOnClickListener(this);
        findViewById(R.id.iv_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_save:
                save();
                break;
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    private void save() {
        yusuan = editText.getText().toString();
        // Only an empty field is rejected; the text must also parse as an int for Integer.valueOf
        // below.
        if ("".equals(yusuan)) {
            ToastUtil.showLongToast("请输入月预算");
        } else {
            Log.d(TAG, "save: " + yusuan + "-----" + month + "月");
            // With no stored LastMonth, the entered amount itself becomes LastYuSuan and the
            // current month becomes LastMonth.
            if (lastMonth == 13) {
                SPUtils.put("LastYuSuan", Integer.valueOf(yusuan).intValue());
                SPUtils.put("LastMonth", month);
            } else if ((month - lastMonth == 2)) {
                SPUtils.put("LastYuSuan", SPUtils.get("YuSuan", 0));
                SPUtils.put("LastMonth", month - 1);
            } else if ((month == 1) && (lastMonth == 11)) {
                SPUtils.put("LastYuSuan", SPUtils.get("YuSuan", 0));
                SPUtils.put("LastMonth", 12);
            } else if ((month == 2) && (lastMonth == 12)) {
                SPUtils.put("LastYuSuan", SPUtils.get("YuSuan", 0));
                SPUtils.put("LastMonth", month - 1);
            }
            // Runs on every accepted save, after any shift above, so the shift reads the previous
            // YuSuan before it is overwritten.
            SPUtils.put("YuSuan", Integer.valueOf(yusuan).intValue());
            SPUtils.put("Month", month);
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
