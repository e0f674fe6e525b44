/*
 * Lets the user change the password. Tapping the reset button reads the three edit fields and
 * checks them locally; only if they pass does it post the stored token with the old and new
 * passwords. isChange fills the password fields that gotoReset sends, so it must run first. The
 * reply is parsed from raw JSON: code 1000 shows the message and closes the screen, and any other
 * code only shows the message. Several error codes are passed to gotoLogin.
 */
package com.alretro.factoryhouse.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import com.zhouyou.http.subsciber.IProgressDialog;

public class ReSetPasswordActivity extends BaseActivity {
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.edt_old_password)
    EditText edtOldPassword;
    @BindView(R.id.edt_new_password)
    EditText edtNewPassword;
    @BindView(R.id.edt_new_password2)
    EditText edtNewPassword2;
    @BindView(R.id.tv_reset_password)
    TextView tvReset;
    @BindView(R.id.statusBar)
    View statusBar;

    /**
     * Written by isChange on each tap and read by gotoReset; newPassword2 is used only for the
     * match check.
     */
    private String oldPassword, newPassword, newPassword2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
    }

    @Override
    protected void initData() {

    }


    /**
     * 重置密码
     */
    private void gotoReset() {
        EasyHttp.post("app/resetPswd")
                .params("token", SPUtils.get("token", ""))
                .params("oldPassword", oldPassword)
                .params("newPassword", newPassword)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Codes 1003, 1005, 1006, 1007 and 1008 each call gotoLogin with the
                        // server message; any other code is shown as a toast.
                        if (e.getCode() == 1007) {
                            gotoLogin(e.getMessage());
                        } else if (e.getCode() == 1006) {
                            gotoLogin(e.getMessage());
                        } else if (e.getCode() == 1005) {
                            gotoLogin(e.getMessage());
                        } else if (e.getCode() == 1003) {
                            gotoLogin(e.getMessage());
                        } else if (e.getCode() == 1008) {
                            gotoLogin(e.getMessage());
                        } else {
                            ToastUtil.showShortToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The callback is typed as String, so the envelope is parsed here rather
                        // than unwrapped by the HTTP library.
                        BaseApiResult2 baseApiResult = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                        // On 1000 the message is shown and the screen closes; on any other code
                        // the message is shown and the fields stay filled for another try.
                        if (baseApiResult.getCode() == 1000) {
                            ToastUtil.showShortToast(baseApiResult.getMsg());
                            finish();
                        } else {
                            ToastUtil.showShortToast(baseApiResult.getMsg());
                        }

                    }
                });
    }

    /**
     * 判断
     */
    private boolean isChange() {
        // The checks run in order and stop at the first failure, which shows its own toast: old
        // empty, new empty, confirmation empty, then mismatch. Example: old "a", new "b", confirm
        // "c" passes the first three and fails the last.
        oldPassword = edtOldPassword.getText().toString();
        newPassword = edtNewPassword.getText().toString();
        newPassword2 = edtNewPassword2.getText().toString();
        if (oldPassword.equals("")) {
            ToastUtil.showLongToast("请输入旧密码");
            return false;
        }
        if (newPassword.equals("")) {
            ToastUtil.showLongToast("请输入新密码");
            return false;
        }

        if (newPassword2.equals("")) {
            ToastUtil.showLongToast("请确认密码");
            return false;
        }

        // Compared exactly with no trimming, so a trailing space in one field counts as a
        // mismatch.
        if (!newPassword.equals(newPassword2)) {
            ToastUtil.showLongToast("2次密码输入不正确");
            return false;
        }


        return true;
    }

    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog progressDialog = new ProgressDialog(ReSetPasswordActivity.this);
            progressDialog.setMessage("正在提交...");
            return progressDialog;
        }
    };

    @OnClick({R.id.iv_break, R.id.tv_reset_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_reset_password:
                // No request is sent unless every local check passes.
                if (isChange()) {
                    gotoReset();
                }
                break;
        }
    }


}
