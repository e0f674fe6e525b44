/*
 * Registration screen: the user enters a phone number, a password and a 4-character SMS code,
 * picks one of three categories held in cate, and the data is posted to app/register. Requesting a
 * code posts to app/sendMsgCode. On a reply with code 1000, a 60-second TimeCount shows the
 * seconds left on tvCode and blocks further requests through isCode until it finishes. A
 * successful registration stores the token and user fields through SPUtils, returns mobile and
 * password to the caller with RESULT_OK, and finishes. Both requests show a dialog from
 * mProgressDialog while running.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.model.UserRegister;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.edt_cord)
    EditText edtCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    @BindView(R.id.iv_r1)
    ImageView ivR1;
    @BindView(R.id.iv_r2)
    ImageView ivR2;
    @BindView(R.id.iv_r3)
    ImageView ivR3;
    @BindView(R.id.ll_r1)
    LinearLayout llR1;
    @BindView(R.id.ll_r2)
    LinearLayout llR2;
    @BindView(R.id.ll_r3)
    LinearLayout llR3;

    @BindView(R.id.iv_mobile)
    ImageView ivMobile;
    @BindView(R.id.iv_mobile_delete)
    ImageView ivMobileDelete;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;


    /**
     * False at start, so the password field begins masked.
     */
    private boolean isShowPassword;

    /**
     * The fields are read from the EditTexts on each click; cate holds the string of the selected
     * category and is sent unchanged.
     */
    private String mobile, password, cate, code;
    /**
     * True while a code may be requested; false from a successful send until the countdown ends.
     */
    private boolean isCode = true;
    private TimeCount time;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {

        fullScreen();
        // 60 * 1000 ms in total, with a tick every 1000 ms.
        time = new TimeCount(60 * 1000, 1000);
        // Matches the first option being selected when the screen opens.
        cate = "2";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from writing to tvCode after the activity
        // is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }


    @OnClick({R.id.iv_break, R.id.iv_eye, R.id.tv_code, R.id.tv_register,
            R.id.iv_r1, R.id.iv_r2, R.id.iv_r3, R.id.ll_r1, R.id.ll_r2, R.id.ll_r3, R.id.iv_mobile_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.iv_eye:
                // Flips between masked and plain text and swaps the eye icon to match.
                if (isShowPassword) {
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEye.setImageDrawable(getResources().getDrawable(R.mipmap.ic_eye_m));
                } else {
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEye.setImageDrawable(getResources().getDrawable(R.mipmap.ic_eye));
                }
                isShowPassword = !isShowPassword;
                break;
            case R.id.iv_mobile_delete:
                // Clears all three fields, not only the phone number.
                edtMobile.setText("");
                edtPassword.setText("");
                edtCode.setText("");
                break;

            case R.id.iv_r1:
            case R.id.ll_r1:
                // The options act like radio buttons: the chosen one gets ic_r2 and the other two
                // get ic_r1. Each option reacts to its icon and to its row.
                ivR1.setImageResource(R.mipmap.ic_r2);
                ivR2.setImageResource(R.mipmap.ic_r1);
                ivR3.setImageResource(R.mipmap.ic_r1);
                cate = "2";
                break;
            case R.id.iv_r2:
            case R.id.ll_r2:
                ivR2.setImageResource(R.mipmap.ic_r2);
                ivR1.setImageResource(R.mipmap.ic_r1);
                ivR3.setImageResource(R.mipmap.ic_r1);
                cate = "3";
                break;
            case R.id.iv_r3:
            case R.id.ll_r3:
                ivR3.setImageResource(R.mipmap.ic_r2);
                ivR2.setImageResource(R.mipmap.ic_r1);
                ivR1.setImageResource(R.mipmap.ic_r1);
                cate = "5";
                break;

            case R.id.tv_code:
                mobile = edtMobile.getText().toString();
                mobile = edtMobile.getText().toString();
                // The length check applies only while isCode is true. During the countdown the
                // else branch runs and shows the once-per-minute message, even for a 10-digit
                // number.
                if (mobile.length() != 11 && isCode) {
                    ToastUtil.showShortToast("请输入正确手机号码");
                } else {
                    if (isCode) {
                        getCode();
                    } else {
                        ToastUtil.showShortToast("每分钟只允许发送一次验证码");
                    }
                }
                break;
            case R.id.tv_register:
                mobile = edtMobile.getText().toString();
                password = edtPassword.getText().toString();
                code = edtCode.getText().toString();

                // Only lengths and emptiness are checked: an 11-character phone number, a
                // non-empty password and a 4-character code. For example, a 6-character code shows
                // the incomplete-information toast and sends nothing.
                if (mobile.length() == 11 && !"".equals(password) && code.length() == 4) {
                    getRegister();
                } else {
                    ToastUtil.showShortToast("请输入完整信息");
                }
                break;
        }
    }

    private void getRegister() {
        EasyHttp.post("app/register")
                .params("mobile", mobile)
                .params("password", password)
                .params("cate", cate)
                .params("code", code)
                .execute(new CallBackProxy<BaseApiResult<UserRegister>, UserRegister>(new ProgressDialogCallBack<UserRegister>(mProgressDialog) {
                    @Override
                    public void onError(ApiException e) {
                        // super.onError lets ProgressDialogCallBack do its own error handling
                        // before the message is shown.
                        super.onError(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(UserRegister register) {
                        // exp, applyStatus and verified are unboxed, so the response must include
                        // them. alipayAuth alone is null-checked and stored as 0 when absent.
                        SPUtils.put("token", register.getToken());
                        SPUtils.put("mobile", mobile);
                        SPUtils.put("exp", register.getExp().longValue());
                        SPUtils.put("id", register.getId());
                        SPUtils.put("headimg", register.getHeadimg());

                        SPUtils.put("name", register.getUser().getName());
                        SPUtils.put("pid", register.getUser().getPid());
                        SPUtils.put("companyId", register.getUser().getCompanyid());

                        SPUtils.put("applyStatus", register.getUser().getApplyStatus().intValue());

                        SPUtils.put("verified", register.getUser().getVerified().intValue());

                        SPUtils.put("XQ", false);
                        if(register.getUser().getAlipayAuth()!=null){
                            SPUtils.put("alipayAuth",register.getUser().getAlipayAuth().intValue());
                        }else {
                            SPUtils.put("alipayAuth",0);
                        }

                        // The result intent carries the entered mobile and password back to the
                        // activity that started this screen.
                        Intent intent = new Intent();
                        intent.putExtra("mobile",mobile);
                        intent.putExtra("password",password);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }) {
                });
    }

    /**
     * An inner, non-static class, so its callbacks can update tvCode and isCode on the enclosing
     * activity.
     */
    class TimeCount extends CountDownTimer {
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Shows whole seconds left: 45000 ms remaining displays "45s".
            tvCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Allows another code request once the minute has passed.
            isCode = true;
            tvCode.setText("获取验证码");
        }

        /**
         * 构造方法
         *
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        EasyHttp.post("app/sendMsgCode")
                .params("mobile", mobile)
                .params("type", "1")
                .execute(new CallBackProxy<BaseApiResult<String>, String>(new ProgressDialogCallBack<String>(mProgressDialog) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String body) {
                        // The unwrapped body is parsed again as a BaseApiResult2. Only code 1000
                        // starts the countdown and blocks new requests; any other code shows the
                        // server's message and leaves requests allowed.
                        BaseApiResult2 result = GsonUtil.GsonToBean(body, BaseApiResult2.class);
                        if (result.getCode() == 1000) {
                            time.start();
                            isCode = false;
                            ToastUtil.showShortToast("成功获取验证码");
                        } else {
                            ToastUtil.showShortToast(result.getMsg());
                        }
                    }
                }) {
                });
    }

    /**
     * getDialog builds a new ProgressDialog tied to this activity on each call. The field is set
     * during construction, so it exists before initView and before either request uses it.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog mProgressDialog = new ProgressDialog(RegisterActivity.this);
            mProgressDialog.setMessage("请稍候...");
            return mProgressDialog;
        }
    };
}
