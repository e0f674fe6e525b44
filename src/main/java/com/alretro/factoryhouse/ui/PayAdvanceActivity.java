/*
 * Lets the user pick one of up to three annual-fee price options and pay the chosen one through
 * Alipay, finishing with RESULT_OK on success. initView fills the header from values cached in
 * SPUtils, and initData fetches the price list, whose first entry becomes the default selection.
 * Tapping a price tab moves priceId to that entry. Tapping pay sends orderNo and priceId to the
 * server, and the returned order string is handed to PayTask on a background thread. The SDK
 * result comes back to mHandler on the main thread, which closes the activity only on the success
 * status. The payment-style rows change icons only; gotoPay calls the Alipay endpoint whichever
 * row is chosen.
 */
package com.alretro.factoryhouse.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult3;
import com.alretro.factoryhouse.model.PayPriceBean;
import com.alretro.factoryhouse.model.PayPriceList;
import com.alretro.factoryhouse.model.PayResult;
import com.alretro.factoryhouse.model.UserInfo;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.alretro.factoryhouse.view.CircleImageView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.util.List;
import java.util.Map;

public class PayAdvanceActivity extends BaseActivity {
    /**
     * id and name are read from SPUtils; orderNo comes from the launching intent's "orderNo" extra
     * and is sent unchanged to pay/doAliPay, so the caller must supply it.
     */
    private String id, name, orderNo;
    @BindView(R.id.tv_p1)
    TextView tvP1;
    @BindView(R.id.tv_p_c1)
    TextView tvPC1;
    @BindView(R.id.tv_p_n1)
    TextView tvPN1;
    /**
     * The three ll_pay_price layouts are the price tabs. setTab swaps their backgrounds to mark
     * one as selected, and tabs 2 and 3 are shown only when the list has entries for them.
     */
    @BindView(R.id.ll_pay_price1)
    LinearLayout llTab1;
    @BindView(R.id.tv_p2)
    TextView tvP2;
    @BindView(R.id.tv_p_c2)
    TextView tvPC2;
    @BindView(R.id.tv_p_n2)
    TextView tvPN2;
    @BindView(R.id.ll_pay_price2)
    LinearLayout llTab2;
    @BindView(R.id.tv_p3)
    TextView tvP3;
    @BindView(R.id.tv_p_c3)
    TextView tvPC3;
    @BindView(R.id.tv_p_n3)
    TextView tvPN3;
    @BindView(R.id.ll_pay_price3)
    LinearLayout llTab3;
    @BindView(R.id.iv_pay1)
    ImageView ivPay1;
    @BindView(R.id.ll_pay_style1)
    LinearLayout llPayStyle1;
    @BindView(R.id.iv_pay2)
    ImageView ivPay2;
    @BindView(R.id.ll_pay_style2)
    LinearLayout llPayStyle2;
    @BindView(R.id.iv_pay3)
    ImageView ivPay3;
    @BindView(R.id.ll_pay_style3)
    LinearLayout llPayStyle3;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    /**
     * Price options from the last successful getPrice response. It stays null until then, which
     * setTab checks before indexing it.
     */
    private List<PayPriceBean> lists;
    /**
     * Id of the selected price option, sent as annualFeeId. It stays 0 until the first price
     * response sets it to the first entry's id.
     */
    private int priceId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_advance;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        // Defaults of "" mean a missing key shows an empty name and "ID:" with nothing after it.
        id = SPUtils.get("id", "");
        name = SPUtils.get("name", "");
        orderNo = getIntent().getStringExtra("orderNo");
        tvName.setText(name);
        // The avatar URL is the cached "headimg" value, the same key getUserInfo rewrites.
        Glide.with(this).load(SPUtils.get("headimg", "")).into(ivIcon);
        tvId.setText("ID:" + id);

    }

    @Override
    protected void initData() {
        getPrice();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 1011 reloads the price list; every other result
        // is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1011) {
                initData();
            }
        }
    }

    /**
     * Handed to getPrice's ProgressDialogCallBack, which shows the ProgressDialog built here while
     * that request runs.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog progressDialog = new ProgressDialog(PayAdvanceActivity.this);
            progressDialog.setMessage("正在加载...");
            return progressDialog;
        }
    };

    private void getPrice() {
        String url = "annualFee/list";
        // Posts the cached token. CallBackProxy unwraps the BaseApiResult envelope, so onSuccess
        // receives the PayPriceList directly.
        EasyHttp.post(url)
                .params("token", SPUtils.get("token", ""))
                .execute(new CallBackProxy<BaseApiResult<PayPriceList>, PayPriceList>(
                        new ProgressDialogCallBack<PayPriceList>(mProgressDialog) {
                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);
                                ToastUtil.showShortToast(e.getMessage());
                                // Any of the listed error codes sends the user to login with the
                                // server's message; other codes only show the toast above.
                                if (e.getCode() == 1007 || e.getCode() == 1006
                                        || e.getCode() == 1005 || e.getCode() == 1003 || e.getCode() == 1008) {
                                    gotoLogin(e.getMessage());
                                }
                            }

                            @Override
                            public void onSuccess(PayPriceList payPrice) {
                                // Tab 1 is always filled. A 2-entry list also fills and shows tab
                                // 2, and a 3-entry list tabs 2 and 3; any other size leaves tabs 2
                                // and 3 as the layout set them.
                                lists = payPrice.getList();
                                tvP1.setText(String.valueOf(payPrice.getList().get(0).getDouPrice()));
                                tvPN1.setText(String.valueOf(payPrice.getList().get(0).getName()));
                                tvPC1.setText(payPrice.getList().get(0).getContent());
                                if (lists.size() == 2) {
                                    tvP2.setText(String.valueOf(payPrice.getList().get(1).getDouPrice()));
                                    tvPN2.setText(String.valueOf(payPrice.getList().get(1).getName()));
                                    tvPC2.setText(payPrice.getList().get(1).getContent());
                                    llTab2.setVisibility(View.VISIBLE);
                                } else if (lists.size() == 3) {
                                    tvP2.setText(String.valueOf(payPrice.getList().get(1).getDouPrice()));
                                    tvPN2.setText(String.valueOf(payPrice.getList().get(1).getName()));
                                    tvPC2.setText(payPrice.getList().get(1).getContent());
                                    llTab2.setVisibility(View.VISIBLE);
                                    tvP3.setText(String.valueOf(payPrice.getList().get(2).getDouPrice()));
                                    tvPN3.setText(String.valueOf(payPrice.getList().get(2).getName()));
                                    tvPC3.setText(payPrice.getList().get(2).getContent());
                                    llTab3.setVisibility(View.VISIBLE);
                                }
                                // The first entry is the default selection: its price is shown and
                                // its id becomes priceId, as setTab(0) would set. No tab
                                // background is changed here.
                                tvPrice.setText("￥" + payPrice.getList().get(0).getDouPrice());
                                priceId = lists.get(0).getId();
                            }
                        }) {
                });
    }

    /**
     * One handler serves all eight clickable views and dispatches on the view id.
     */
    @OnClick({R.id.tv_pay, R.id.iv_break, R.id.ll_pay_price1, R.id.ll_pay_price2, R.id.ll_pay_price3,
            R.id.ll_pay_style1, R.id.ll_pay_style2, R.id.ll_pay_style3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                gotoPay();
                break;
            case R.id.iv_break:
                finish();
                break;
            case R.id.ll_pay_price1:
                // Tab numbers index lists directly, so the second tab (num 1) reads the second
                // price entry.
                setTab(0);
                break;
            case R.id.ll_pay_price2:
                setTab(1);
                break;
            case R.id.ll_pay_price3:
                setTab(2);
                break;
            case R.id.ll_pay_style1:
                setPayType(0);
                break;
            case R.id.ll_pay_style2:
                setPayType(1);
                break;
            case R.id.ll_pay_style3:
                setPayType(2);
                break;
            default:
                break;
        }
    }

    /**
     * Resets all three backgrounds, then highlights tab num. The highlight changes even before
     * prices load, but the shown price and priceId update only once lists exists. For example,
     * setTab(2) on a 3-entry list shows the third entry's price and takes its id.
     */
    private void setTab(int num) {
        llTab1.setBackgroundResource(R.drawable.bg_pay_price2);
        llTab2.setBackgroundResource(R.drawable.bg_pay_price2);
        llTab3.setBackgroundResource(R.drawable.bg_pay_price2);
        if (num == 0) {
            llTab1.setBackgroundResource(R.drawable.bg_pay_price1);
        } else if (num == 1) {
            llTab2.setBackgroundResource(R.drawable.bg_pay_price1);
        } else if (num == 2) {
            llTab3.setBackgroundResource(R.drawable.bg_pay_price1);
        }
        if (lists == null) {
            return;
        }
        tvPrice.setText("￥" + String.valueOf(lists.get(num).getDouPrice()));
        priceId = lists.get(num).getId();
    }

    /**
     * Updates only the three selection icons; the chosen style is not stored, and gotoPay does not
     * read it.
     */
    private void setPayType(int num) {
        ivPay1.setImageResource(R.mipmap.ic_pay_unselect);
        ivPay2.setImageResource(R.mipmap.ic_pay_unselect);
        ivPay3.setImageResource(R.mipmap.ic_pay_unselect);
        if (num == 0) {
            ivPay1.setImageResource(R.mipmap.ic_pay_select);
        } else if (num == 1) {
            ivPay2.setImageResource(R.mipmap.ic_pay_select);
        } else if (num == 2) {
            ivPay3.setImageResource(R.mipmap.ic_pay_select);
        }
    }

    /**
     * Rewrites the cached profile values in SPUtils, then finishes with RESULT_OK. onError is
     * empty, so on failure the activity stays open and no message appears.
     */
    public void getUserInfo() {
        String url = "user/getUserInfo";
        EasyHttp.post(url)
                .params("token", SPUtils.get("token", ""))
                .execute(new CallBackProxy<BaseApiResult<UserInfo>, UserInfo>(new SimpleCallBack<UserInfo>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        SPUtils.put("cate", userInfo.getCate());
                        SPUtils.put("name", userInfo.getName());
                        SPUtils.put("headimg", userInfo.getHeadimg());
                        SPUtils.put("companyId", userInfo.getCompanyid());
                        SPUtils.put("applyStatus", userInfo.getApplyStatus());
                        SPUtils.put("verified", userInfo.getVerified());
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }) {
                });
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. The second argument
     * true asks the SDK to show its loading view. The result map is posted to mHandler because
     * views may only be touched on the main thread.
     */
    private void AliPay(final String payInfo) {
        Log.d(TAG, "AliPay: " + payInfo);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayAdvanceActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                // The what tag lets handleMessage recognise this message among any others sent to
                // the handler.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //支付宝返回信息
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Built with the no-argument constructor while the activity is being created on the main
     * thread, so it binds to that thread's Looper and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(PayAdvanceActivity.this, "我们客服24小时内会与您联系", Toast.LENGTH_SHORT).show();
                        // An empty intent with RESULT_OK tells the caller the payment went
                        // through. A failed status only shows a toast and leaves the activity
                        // open, so the user can tap pay again.
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PayAdvanceActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Uses a plain String callback instead of CallBackProxy so the raw body can be parsed into
     * BaseApiResult3 here. Only code 1000 passes content on to AliPay as the order string; any
     * other code shows the server's msg.
     */
    private void gotoPay() {
        EasyHttp.post("pay/doAliPay")
                .params("orderNo", orderNo)
                .params("annualFeeId", "" + priceId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        BaseApiResult3 result3 = GsonUtil.GsonToBean(s, BaseApiResult3.class);
                        if (result3.getCode() == 1000) {
                            AliPay(result3.getContent());
                        } else {
                            ToastUtil.showShortToast(result3.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds a dialog with the NoBackGroundDialog style and shows it. The pay_image layout is then
     * set as the window's content, replacing the builder's default content.
     */
    private void dialogShow2() {
        //获取Dialog布局
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NoBackGroundDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.pay_image, null);
        ImageView iv_delete = view.findViewById(R.id.iv_delete);
        //控制dialog
        final Dialog dialog = builder.create();
        dialog.show();
        //显示Dialog布局
        dialog.getWindow().setContentView(view);
        // The close icon dismisses the dialog and shows a long toast telling the user what to do
        // after paying.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ToastUtil.showLongToast("支付完成请点击左上角返回");
            }
        });
    }
}
