/*
 * Reads the coin cap from the "max" extra, lets the user type or fill in an amount, checks it
 * locally and posts it to coin/extract with the stored token. The server's code decides the
 * outcome: 1000 closes the screen, 1003 goes to login, and anything else shows the message.
 */
package com.alretro.factoryhouse.ui;

import android.widget.EditText;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * Coin withdrawal to the bound Alipay account: a whole amount from 1 up to "max" (the coins held).
 * A success returns RESULT_OK so IntegralActivity reloads its totals and ledger.
 */
public class ExtractActivity extends BaseActivity {
    private EditText etAmount;
    /**
     * Defaults to 0 when the extra is missing, which makes every amount fail the range check.
     */
    private int max;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extract;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, findViewById(R.id.statusBar));
        max = getIntent().getIntExtra("max", 0);
        etAmount = findViewById(R.id.et_amount);
        ((TextView) findViewById(R.id.tv_max)).setText("最多可提现 " + max);
        findViewById(R.id.iv_break).setOnClickListener(v -> finish());
        // Fills in the full cap, e.g. "50" for max 50.
        findViewById(R.id.tv_all).setOnClickListener(v -> etAmount.setText(String.valueOf(max)));
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        int amount;
        try {
            // Trimmed before parsing: " 20 " gives 20, while "" or "abc" throws and shows a
            // prompt.
            amount = Integer.parseInt(etAmount.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtil.showShortToast("请输入提现数量");
            return;
        }
        // With max 50, the amounts 0 and 60 are rejected and 1 to 50 pass.
        if (amount <= 0 || amount > max) {
            ToastUtil.showShortToast("提现数量须在1到" + max + "之间");
            return;
        }
        EasyHttp.post("coin/extract")
                .params("token", SPUtils.get("token", ""))
                .params("amount", String.valueOf(amount))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Failures reported by the HTTP library land here and show its message;
                        // the screen stays open for another try.
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The raw body is parsed to read code and msg.
                        BaseApiResult2 result = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                        if (result.getCode() == 1000) {
                            ToastUtil.showShortToast("提现申请已提交");
                            setResult(RESULT_OK);
                            finish();
                        } else if (result.getCode() == 1003) {
                            // gotoLogin receives the server's message.
                            gotoLogin(result.getMsg());
                        } else {
                            ToastUtil.showShortToast(result.getMsg());
                        }
                    }
                });
    }
}
