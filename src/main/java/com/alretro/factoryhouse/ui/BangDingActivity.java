/*
 * Binds an Alipay account. The user types the account twice; onViewClicked checks that both
 * entries are non-empty and identical, then posts only the first with the stored token to
 * "alipay/bind". onViewClicked fills the two fields that gotoSave later reads, so a request only
 * goes out after those fields hold the current entries. The reply is parsed as BaseApiResult2 and
 * its message is always toasted. Only code 1000 records a flag in SPUtils and closes the screen
 * with RESULT_OK.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class BangDingActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.edt_number1)
    EditText edtNumber1;
    @BindView(R.id.edt_number2)
    EditText edtNumber2;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Hold the texts captured on the last save click; gotoSave reads alipayAccount from here, not
     * from the EditText.
     */
    private String alipayAccount, alipayAccountConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bang_ding;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
    }

    @OnClick({R.id.iv_break, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_save:
                alipayAccount = edtNumber1.getText().toString();
                alipayAccountConfirm = edtNumber2.getText().toString();
                if (alipayAccount.length() == 0||alipayAccountConfirm.length()==0){
                    ToastUtil.showShortToast("请先完善信息");
                }else{
                    if (!alipayAccount.equals(alipayAccountConfirm)){
                        ToastUtil.showShortToast("2次输入信息不匹配");
                    }else{
                        gotoSave();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void gotoSave() {
        // The token falls back to "" when none is stored, and the request is still sent.
        EasyHttp.post("alipay/bind")
                .params("token", SPUtils.get("token", ""))
                .params("alipayAccount", alipayAccount)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        BaseApiResult2 b = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                        ToastUtil.showShortToast(b.getMsg());
                        // Only code 1000 stores alipayAuth = 1 and returns RESULT_OK with an empty
                        // Intent; any other code leaves the screen open after the message toast.
                        if (b.getCode() == 1000) {
                            SPUtils.put("alipayAuth",1);
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }
}
