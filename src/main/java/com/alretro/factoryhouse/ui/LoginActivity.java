/*
 * Runs a phone-and-password sign-in screen. A tap on the login button reads the two fields, checks
 * them and calls login(), which posts the credentials to app/login behind a progress dialog. On
 * success, the returned token, expiry and user profile are written to SPUtils. Then jupsh() posts
 * the token with the push registration ID to jpush/insert, and only a code of 1000 from that
 * second call sets RESULT_OK and closes the screen. A successful return from the register screen
 * feeds its mobile and password back through the same login() path.
 */
package com.alretro.factoryhouse.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.model.UserRegister;
import com.alretro.factoryhouse.utils.AppUtils;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.iv_mobile_delete)
    ImageView ivMobileDelete;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.tv_forget)
    TextView tvForget;

    /**
     * Tracks whether the password is currently shown as plain text. It starts false, matching the
     * masked field, and each eye-icon tap flips it.
     */
    private boolean isShowPassword;
    /**
     * Filled from the text fields or from the register screen's result extras before login() runs;
     * onSuccess later reads this same field to store the saved mobile.
     */
    private String mobile;
    private String password;
    @BindView(R.id.iv_mobile)
    ImageView ivMobile;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    /**
     * Posts the credentials with type fixed to "1", plus the app version and app name.
     * CallBackProxy unwraps the BaseApiResult envelope so the callbacks receive a UserRegister,
     * and ProgressDialogCallBack shows mProgressDialog while the request is in flight.
     */
    private void login() {
        PostRequest request = EasyHttp.post("app/login")
                .params("mobile", mobile)
                .params("password", password)
                .params("type", "1")
                .params("version", AppUtils.getAppVersion(this))
                .params("apnm", getString(R.string.app_name));
        request.execute(new CallBackProxy<BaseApiResult<UserRegister>, UserRegister>(new ProgressDialogCallBack<UserRegister>(mProgressDialog) {
            @Override
            public void onError(ApiException e) {
                // The super call lets the progress callback dismiss its dialog before the error
                // message is toasted.
                super.onError(e);
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(UserRegister userRegister) {
                // Every profile value is saved before the push registration starts, so the stored
                // token and user fields stay in place even if the jpush/insert call later fails.
                SPUtils.put("token", userRegister.getToken());
                SPUtils.put("mobile", mobile);
                SPUtils.put("exp", userRegister.getExp().longValue());
                SPUtils.put("id", userRegister.getUser().getId());
                SPUtils.put("headimg", userRegister.getUser().getHeadimg());
                SPUtils.put("name", userRegister.getUser().getName());
                SPUtils.put("pid", userRegister.getUser().getPid());
                SPUtils.put("cate", userRegister.getUser().getCate().intValue());
                SPUtils.put("companyId", userRegister.getUser().getCompanyid());
                SPUtils.put("applyStatus", userRegister.getUser().getApplyStatus().intValue());
                SPUtils.put("verified", userRegister.getUser().getVerified().intValue());
                // alipayAuth is optional: when the response has none, no entry is written, so any
                // value SPUtils already held is left unchanged.
                if (userRegister.getUser().getAlipayAuth() != null) {
                    SPUtils.put("alipayAuth", userRegister.getUser().getAlipayAuth().intValue());
                }
                // XQ is stored as true only when the interest list is non-null and has at least
                // one entry; a null list and an empty list both give false.
                if (userRegister.getUser().getInterestList() == null || userRegister.getUser().getInterestList().size() == 0) {//说明客户没有选择过兴趣
                    SPUtils.put("XQ", false);
                } else {
                    SPUtils.put("XQ", true);
                }
                // Closing the screen waits for this second request, even though the login data is
                // already persisted by this point.
                jupsh(userRegister.getToken());
            }
        }) {
        });
    }

    /**
     * 极光推送
     */
    private void jupsh(String token) {
        // The registration ID comes from the push SDK on this device and is posted together with
        // the token just received from login.
        String registrationId = JPushInterface.getRegistrationID(getApplicationContext());
        PostRequest request= EasyHttp.post("jpush/insert")
                .params("token", token)
                .params("registrationId",registrationId);
        // SimpleCallBack<String> hands back the raw body, so the envelope is parsed by hand with
        // GsonUtil here instead of through CallBackProxy.
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {

                BaseApiResult2 result2 = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                // 1000 is the only code treated as success; any other code leaves the screen open
                // and toasts the server's message.
                if (result2.getCode() == 1000) {
                    Intent data = new Intent();
                    // An empty Intent with RESULT_OK tells the launching screen that login
                    // finished.
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    ToastUtil.showShortToast("推送启动" + result2.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code used for RegisterActivity; its mobile and password extras go
        // straight to login() without the length check the login button applies. Results for 10002
        // (ForgetActivity) are not handled here.
        if (resultCode == RESULT_OK && requestCode == 10001) {
            mobile = data.getStringExtra("mobile");
            password = data.getStringExtra("password");
            login();
        }
    }

    @OnClick({R.id.iv_break, R.id.iv_mobile_delete, R.id.iv_eye, R.id.tv_login, R.id.tv_register, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.iv_mobile_delete:
                edtMobile.setText("");
                edtPassword.setText("");
                break;
            case R.id.iv_eye:
                // The branch reads the state before the toggle: if the password is shown, mask it
                // and switch to ic_eye_m; otherwise reveal it and switch to ic_eye.
                if (isShowPassword) {
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEye.setImageDrawable(getResources().getDrawable(R.mipmap.ic_eye_m));
                } else {
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEye.setImageDrawable(getResources().getDrawable(R.mipmap.ic_eye));
                }
                isShowPassword = !isShowPassword;
                break;
            case R.id.tv_login:
                mobile = edtMobile.getText().toString();
                password = edtPassword.getText().toString();
                // The mobile must be exactly 11 characters and the password non-empty. For
                // example, a 10-character mobile is rejected with a toast and no request is sent.
                // Only length is checked, not the characters themselves.
                if (mobile.length() != 11 || password.length() == 0) {
                    ToastUtil.showShortToast("请输入完整信息");
                    return;
                }
                login();
                break;
            case R.id.tv_register:
                startActivityForResult(new Intent(this, RegisterActivity.class), 10001);
                break;
            case R.id.tv_forget:
                startActivityForResult(new Intent(this, ForgetActivity.class), 10002);
                break;
            default:
                break;
        }
    }

    /**
     * Each getDialog call builds a fresh ProgressDialog on this activity with a waiting message.
     * The field is set at construction, before any click, so login() can hand it to
     * ProgressDialogCallBack.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);
            progressDialog.setMessage("请稍候...");
            return progressDialog;
        }
    };
}
