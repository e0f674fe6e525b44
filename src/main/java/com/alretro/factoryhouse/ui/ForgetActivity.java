/*
 * Runs a password reset over SMS: the user enters an 11-digit mobile number, requests a
 * verification code, then submits the number, a new password and a 4-character code. A code
 * request posts to app/sendMsgCode with type "3". A result code of 1000 starts a 60-second
 * TimeCount and clears isCode, which blocks further requests until the countdown's onFinish sets
 * it back. The submit posts to app/moblResetPswd, and on 1000 the activity returns RESULT_OK and
 * closes. The mobile, password and code fields are copied from the inputs at click time, before
 * the request methods read them.
 */
package com.alretro.factoryhouse.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

public class ForgetActivity extends BaseActivity {

    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.iv_mobile)
    ImageView ivMobile;
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.iv_mobile_delete)
    ImageView ivMobileDelete;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.edt_cord)
    EditText edtCord;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * These three fields are filled by onViewClicked just before getCode or setPassword runs, and
     * those methods read them instead of reading the inputs.
     */
    private String mobile;
    private String password;
    private String code;
    /**
     * Starts false, so the first tap on the eye switches the field to plain text.
     */
    private boolean isShowPassword;
    /**
     * True while a code may be requested; getCode's success clears it and TimeCount.onFinish
     * restores it.
     */
    private boolean isCode=true;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initView() {
        // A 60000 ms countdown ticking every 1000 ms. It must exist before a code send succeeds,
        // because onSuccess starts it.
        time=new TimeCount(60000,1000);

    }

    @Override
    protected void initData() {

    }

    /**
     * mProgressDialog is shown during the request. The response string is parsed into
     * BaseApiResult2, and only a code of 1000 starts the countdown; other codes show the server's
     * message. Network errors call super.onError before showing the exception message.
     */
    private void getCode() {

        EasyHttp.post("app/sendMsgCode")
                .params("mobile", mobile)
                .params("type", "3")
                .execute(new CallBackProxy<BaseApiResult<String>, String>(new ProgressDialogCallBack<String>(mProgressDialog) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtil.showShortToast(e.getMessage());

                    }

                    @Override
                    public void onSuccess(String response) {
                        BaseApiResult2 result = GsonUtil.GsonToBean(response, BaseApiResult2.class);
                        if (result.getCode() == 1000) {
                            time.start();
                            // Blocks another request until the 60 s countdown finishes.
                            isCode=false;
                            ToastUtil.showShortToast("成功获取验证码");
                        } else {
                            ToastUtil.showShortToast(result.getMsg());
                        }
                    }
                }) {
                });
    }

    /**
     * Sends the values captured at click time. Every response shows the server message, and only
     * code 1000 sets RESULT_OK and finishes. Errors fall back to ProgressDialogCallBack's own
     * handling.
     */
    private void setPassword() {

        EasyHttp.post("app/moblResetPswd")
                .params("mobile", mobile)
                .params("password", password)
                .params("code", code)
                .execute(new ProgressDialogCallBack<String>(mProgressDialog) {
                    @Override
                    public void onSuccess(String response) {
                        BaseApiResult2 result = GsonUtil.GsonToBean(response, BaseApiResult2.class);
                        ToastUtil.showShortToast(result.getMsg());
                        if (result.getCode() == 1000) {
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }
    /**
     * One handler for five views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.iv_break, R.id.iv_mobile_delete, R.id.iv_eye, R.id.tv_code, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.iv_mobile_delete:
                edtMobile.setText("");
                break;
            case R.id.iv_eye:
                // Flips between masked and plain text, and swaps the eye icon to match the new
                // state.
                if (isShowPassword) {
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEye.setImageDrawable(getResources().getDrawable(R.mipmap.ic_eye_m));
                } else {
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEye.setImageDrawable(getResources().getDrawable(R.mipmap.ic_eye));
                }
                isShowPassword = !isShowPassword;
                break;
            case R.id.tv_code:

                mobile = edtMobile.getText().toString();
                // Example: with "123" and isCode true, the invalid-number toast appears. With
                // "123" and isCode false, the else branch shows the once-per-minute toast. With 11
                // characters and isCode true, getCode runs.
                if (mobile.length() != 11&&isCode) {
                    ToastUtil.showShortToast("请输入正确手机号码");
                }else if(isCode){
                    getCode();
                } else {
                    ToastUtil.showShortToast("每分钟只允许发送一次验证码");
                }
                break;
            case R.id.tv_register:
                mobile = edtMobile.getText().toString();
                password = edtPassword.getText().toString();

                code = edtCord.getText().toString();
                // All three checks must pass. For example, 11 characters, password "a" and code
                // "12345" is rejected because the code length is 5, not 4.
                if (mobile.length() != 11 || "".equals(password) || code.length() != 4) {
                    ToastUtil.showShortToast("请输入完整信息");
                } else {
                    setPassword();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from writing to tvCode after the activity is gone;
        // the null check covers a destroy before initView assigned the timer.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * Inner (non-static) class, so its callbacks change the enclosing activity's isCode flag and
     * tvCode label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables code requests and restores the button label once the 60 s have passed.
            isCode=true;
            tvCode.setText("获取验证码");

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates, so a remaining 59999 ms or 59000 ms both display "59s".
            tvCode.setText(millisUntilFinished / 1000 + "s");

        }
    }

    /**
     * Used by both requests; each call to getDialog builds a new ProgressDialog tied to this
     * activity.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog dialog = new ProgressDialog(ForgetActivity.this);
            dialog.setMessage("请稍候...");
            return dialog;
        }
    };
    /**
     * Created in initView and started only by a successful code request.
     */
    private TimeCount time;

}
