/*
 * Shows the "Me" tab. When its data first loads, it posts the stored token to user/getUserInfo. On
 * success it caches the profile fields in SPUtils, sets isLogin and lays out the screen by the
 * user's cate, and on failure it clears the stored session keys and shows logged-out placeholders.
 * Every bound view's click goes through onViewClicked, which reads isLogin and userInfo to either
 * prompt for login or open an activity. The shop and chat entries first make their own network
 * calls, and several screens are started through the host activity with request codes 1014, 1016
 * or 8088.
 */
package com.alretro.factoryhouse.ui.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.base.BaseFragment;
import com.alretro.factoryhouse.model.ChatListBean;
import com.alretro.factoryhouse.model.FactoryInfo;
import com.alretro.factoryhouse.model.UserInfo;
import com.alretro.factoryhouse.ui.AboutActivity;
import com.alretro.factoryhouse.ui.AllOrderActivity;
import com.alretro.factoryhouse.ui.ApplyActivity;
import com.alretro.factoryhouse.ui.ChangeUserCateActivity;
import com.alretro.factoryhouse.ui.ChatListActivity;
import com.alretro.factoryhouse.ui.IntegralActivity;
import com.alretro.factoryhouse.ui.InvitateActivity;
import com.alretro.factoryhouse.ui.KeepAccountsActivity;
import com.alretro.factoryhouse.ui.LoginActivity;
import com.alretro.factoryhouse.ui.MainActivity;
import com.alretro.factoryhouse.ui.MyArticleActivity;
import com.alretro.factoryhouse.ui.MyBBSActivity;
import com.alretro.factoryhouse.ui.MyCollectionActivity;
import com.alretro.factoryhouse.ui.MyGoodsActivity;
import com.alretro.factoryhouse.ui.RadarActivity;
import com.alretro.factoryhouse.ui.RealNameActivity;
import com.alretro.factoryhouse.ui.SettingActivity;
import com.alretro.factoryhouse.ui.ShopActivity;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.alretro.factoryhouse.view.CircleImageView;
import com.alretro.factoryhouse.view.LoginDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.util.List;

public class MeFragment extends BaseFragment {
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_cate)
    ImageView ivUserCate;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.ll_change_user_cate)
    LinearLayout llChangeUserCate;
    @BindView(R.id.tv_number1)
    TextView tvNumber1;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_number2)
    TextView tvNumber2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.ll_my_store)
    LinearLayout llMyStore;
    @BindView(R.id.ll_my_order)
    LinearLayout llMyOrder;
    @BindView(R.id.ll_atricle)
    LinearLayout llAtricle;
    @BindView(R.id.rv_chat_list)
    RelativeLayout rvChatList;
    @BindView(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    @BindView(R.id.ll_bbs)
    LinearLayout llBbs;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.tv_atricle)
    TextView tvAtricle;
    @BindView(R.id.tv_atricle_number)
    TextView tvAtricleNumber;

    @BindView(R.id.iv_jifen)
    ImageView ivJifen;

    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.ll_my_jz)
    LinearLayout llMyJz;
    @BindView(R.id.ll_my_goods)
    LinearLayout llMyGoods;
    @BindView(R.id.ll_radar)
    LinearLayout llRadar;
    @BindView(R.id.iv_chat_red)
    ImageView ivChatRed;

    /**
     * Both are replaced on each showSingleButtonDialog call, and the dialog's button listeners
     * dismiss through mDialog, so they always act on the most recently shown dialog.
     */
    LoginDialog mDialog;
    LoginDialog.Builder builder;
    /**
     * Stays null until getUserInfo succeeds; onSuccess assigns it before setting isLogin, so any
     * click handler that runs past the isLogin check can read it.
     */
    private UserInfo userInfo;
    private boolean isLogin = false;
    /**
     * Refilled from MainActivity.queryList() on every setInfo and used only for the unread-message
     * scan.
     */
    private List<ChatListBean> listBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me2;
    }

    /**
     * The only call to getUserInfo here; that method is public, so the fragment can also be
     * refreshed from outside.
     */
    @Override
    protected void initData() {
        getUserInfo();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * Picks the layout from info.getCate(). With cate 3 the counter shows coinAmount under the
     * gold-coin label, and goods and radar are hidden. With cate 2 it shows scoreAmount, and goods
     * appear only when applyStatus is 2. With cate 5 the counters, banner and switch row are
     * hidden. Any other cate value leaves visibility as it was and only updates the avatar, text
     * color and name.
     */
    private void setInfo(UserInfo info) {
        Glide.with(getActivity()).load(info.getHeadimg()).into(ivUserIcon);
        // Resets the color first because the unopened-shop branches turn it price_red; without
        // this reset, a later refresh after approval would keep the red text.
        tvShopName.setTextColor(getResources().getColor(R.color.photo_black));
        if (info.getCate() == 3) {
            tvShopName.setText("实名认证");
            llChangeUserCate.setVisibility(View.VISIBLE);
            ivJifen.setVisibility(View.VISIBLE);
            llMyGoods.setVisibility(View.GONE);
            llRadar.setVisibility(View.GONE);
            tvNumber1.setVisibility(View.VISIBLE);
            tvNumber2.setVisibility(View.VISIBLE);
            tvName1.setVisibility(View.VISIBLE);
            tvName2.setVisibility(View.VISIBLE);
            ivJifen.setImageResource(R.mipmap.bg_me_jifen1);
            ivUserCate.setImageResource(R.mipmap.ic_caigou);
            tvName1.setText("金币");
            tvName2.setText("采购");
            tvNumber1.setText(info.getCoinAmount() + "");
        } else if (info.getCate() == 2) {
            llChangeUserCate.setVisibility(View.VISIBLE);
            ivJifen.setVisibility(View.VISIBLE);
            // applyStatus 2 marks an approved shop. For example, cate 2 with applyStatus 2 shows
            // "my shop", the goods row and the score count.
            if (info.getApplyStatus() == 2) {//实名工厂店铺
                tvShopName.setText("我的店铺");
                llMyGoods.setVisibility(View.VISIBLE);
                llRadar.setVisibility(View.VISIBLE);
                tvNumber1.setVisibility(View.VISIBLE);
                tvNumber2.setVisibility(View.VISIBLE);
                tvName1.setVisibility(View.VISIBLE);
                tvName2.setVisibility(View.VISIBLE);
                ivJifen.setImageResource(R.mipmap.bg_me_jifen2);
                ivUserCate.setImageResource(R.mipmap.ic_factory);
                tvName1.setText("积分");
                tvName2.setText("供应");
                tvNumber1.setText(info.getScoreAmount() + "");
            } else if (info.getApplyStatus() != 2) {//店铺未开通
                tvShopName.setText("申请开通实名工厂店铺");
                tvShopName.setTextColor(getResources().getColor(R.color.price_red));
                llMyGoods.setVisibility(View.GONE);
                llRadar.setVisibility(View.VISIBLE);
                tvNumber1.setVisibility(View.VISIBLE);
                tvNumber2.setVisibility(View.VISIBLE);
                tvName1.setVisibility(View.VISIBLE);
                tvName2.setVisibility(View.VISIBLE);
                ivJifen.setImageResource(R.mipmap.bg_me_jifen2);
                ivUserCate.setImageResource(R.mipmap.ic_factory);
                tvName1.setText("积分");
                tvName2.setText("供应");
                tvNumber1.setText(info.getScoreAmount() + "");
            }
        } else if (info.getCate() == 5) {
            // llChangeUserCate and ivJifen are hidden here; the cate 3 and cate 2 branches set
            // them visible again.
            llMyGoods.setVisibility(View.GONE);
            llRadar.setVisibility(View.GONE);
            llChangeUserCate.setVisibility(View.GONE);
            tvNumber1.setVisibility(View.GONE);
            tvNumber2.setVisibility(View.GONE);
            tvName1.setVisibility(View.GONE);
            tvName2.setVisibility(View.GONE);
            ivJifen.setVisibility(View.GONE);
            tvShopName.setText("申请开通实名工厂店铺");
            tvShopName.setTextColor(getResources().getColor(R.color.price_red));
            llMyStore.setVisibility(View.VISIBLE);
            llMyOrder.setVisibility(View.VISIBLE);
            llAtricle.setVisibility(View.VISIBLE);
            llMyCollection.setVisibility(View.VISIBLE);
            ivUserCate.setImageResource(R.mipmap.ic_me_c);
        }
        // Runs for every cate, including values that match no branch.
        tvUserName.setText(info.getName());

        // 有未读消息时显示红点
        listBeans = MainActivity.queryList();
        // An entry whose look_time equals "" counts as unread. The loop only ever turns the dot
        // on, so a dot shown earlier stays visible until setIvChatRed(false) is called.
        for (int i = 0; i < listBeans.size(); i++) {
            if ("".equals(listBeans.get(i).getLook_time())) {
                setIvChatRed(true);
            }
        }

    }


    /**
     * Public so the dot can be toggled from outside the fragment as well as from setInfo.
     */
    public void setIvChatRed(boolean isRed) {
        if (isRed) {
            ivChatRed.setVisibility(View.VISIBLE);
        } else {
            ivChatRed.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_setting, R.id.iv_jifen, R.id.ll_change_user_cate, R.id.tv_name1, R.id.tv_number1, R.id.tv_name2, R.id.tv_number2, R.id.tv_user_name, R.id.ll_my_store, R.id.ll_my_order, R.id.ll_atricle, R.id.rv_chat_list, R.id.ll_my_collection, R.id.ll_bbs, R.id.ll_about, R.id.ll_my_jz, R.id.ll_my_goods, R.id.ll_radar})
    public void onViewClicked(View view) {
        // Before login, only the user name (which clears token and exp and opens LoginActivity)
        // and About work. Every other view calls gotoLogin, which also wipes the cached profile.
        // Launching through getActivity() sends the 8088 result to the host activity, not to this
        // fragment.
        if (!isLogin) {  //未登录,点击用户名登录
            if (view.getId() == R.id.tv_user_name) {
                SPUtils.remove("token");
                SPUtils.remove("exp");
                Intent intent = new Intent(getContext(), LoginActivity.class);
                getActivity().startActivityForResult(intent, 8088);
            } else if (view.getId() == R.id.ll_about) {
                startActivity(new Intent(getContext(), AboutActivity.class));
            } else {
                gotoLogin("后续功能需要登录才能继续哦！");
            }
            return;
        }
        switch (view.getId()) {
            case R.id.ll_radar:
                Intent intent = new Intent(getContext(), RadarActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_setting://设置
                Intent intent2 = new Intent(getContext(), SettingActivity.class);
                // Hands the current profile to the settings screen; the result for 1014 also goes
                // to the host activity.
                intent2.putExtra("userInfo", userInfo);
                getActivity().startActivityForResult(intent2, 1014);
                break;
            case R.id.ll_change_user_cate://转型
                Intent intent3 = new Intent(getContext(), ChangeUserCateActivity.class);
                getActivity().startActivityForResult(intent3, 1014);
                break;
            // Either the number or its label opens IntegralActivity, but only for cate 3 or for
            // cate 2 with applyStatus 2. For an unapproved cate 2 user or a cate 5 user the click
            // does nothing.
            case R.id.tv_name1://金币积分
            case R.id.tv_number1:
                if (userInfo.getCate() == 2 && userInfo.getApplyStatus() == 2) {//实名工厂店铺
                    startActivity(new Intent(getContext(), IntegralActivity.class));
                } else if (userInfo.getCate() == 3) {
                    startActivity(new Intent(getContext(), IntegralActivity.class));
                }
                break;
            case R.id.ll_my_store://店铺
                // getShop decides between the shop page, the application form and real-name
                // verification.
                getShop();
                break;
            case R.id.ll_my_order://订单
                startActivity(new Intent(getContext(), AllOrderActivity.class));
                break;
            case R.id.ll_atricle://文章
                startActivity(new Intent(getContext(), MyArticleActivity.class));
                break;
            case R.id.rv_chat_list://消息
                // The chat list opens only after the token is checked on the server.
                gotoChat();
                break;
            case R.id.ll_my_collection://我的收藏
                startActivity(new Intent(getContext(), MyCollectionActivity.class));
                break;
            case R.id.ll_bbs://BBS
                startActivity(new Intent(getContext(), MyBBSActivity.class));
                break;
            case R.id.ll_about://关于我们
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.iv_jifen://邀请用户
                startActivity(new Intent(getContext(), InvitateActivity.class));
                break;
            case R.id.ll_my_jz://记账
                Intent intent4 = new Intent(getContext(), KeepAccountsActivity.class);
                startActivity(intent4);
                break;
            case R.id.ll_my_goods://商品
                // The goods row is only made visible for approved shops, but the status is checked
                // again here and a toast is shown otherwise.
                if (userInfo.getApplyStatus() == 2) {
                    startActivity(new Intent(getContext(), MyGoodsActivity.class));
                } else {
                    ToastUtil.showShortToast("亲，店铺未通过审核");
                }
                break;
        }
    }

    /**
     * Posts the stored token to app/validToken. Code 1000 opens ChatListActivity through the
     * fragment's own startActivityForResult with 1019, so that result returns here rather than to
     * the activity. Any other code logs the user out through gotoLogin with the server's message.
     * A transport error only shows a toast and keeps the login state.
     */
    private void gotoChat() {
        EasyHttp.post("app/validToken")
                .params("token", SPUtils.get("token", ""))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The body is parsed by hand into BaseApiResult2 because this call uses a
                        // plain String callback.
                        BaseApiResult2 result = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                        if (result.getCode() == 1000) {
                            Intent intent = new Intent(getContext(), ChatListActivity.class);
                            startActivityForResult(intent, 1019);
                        } else {
                            gotoLogin(result.getMsg());
                        }
                    }
                });
    }


    /**
     * CallBackProxy unwraps the BaseApiResult<UserInfo> envelope and hands only the UserInfo to
     * the inner callback. The trailing empty body makes an anonymous subclass, so its generic
     * arguments are recorded in its superclass signature.
     */
    public void getUserInfo() {
        EasyHttp.post("user/getUserInfo")
                .params("token", SPUtils.get("token", ""))
                .execute(new CallBackProxy<BaseApiResult<UserInfo>, UserInfo>(new SimpleCallBack<UserInfo>() {

                    // Any failure, including a network error, is treated as logged out. It clears
                    // the same keys as gotoLogin but shows no dialog. setInfo is not called, so
                    // the category-specific rows keep their previous visibility.
                    @Override
                    public void onError(ApiException e) {
                        SPUtils.remove("token");
                        SPUtils.remove("mobile");
                        SPUtils.remove("exp");
                        SPUtils.remove("id");
                        SPUtils.remove("headimg");
                        SPUtils.remove("name");
                        SPUtils.remove("XQ");
                        SPUtils.remove("pid");
                        SPUtils.remove("cate");
                        SPUtils.remove("companyId");
                        SPUtils.remove("applyStatus");
                        SPUtils.remove("verified");
                        SPUtils.remove("alipayAuth");
                        isLogin = false;
                        tvUserName.setText("立即登录/注册");
                        tvNumber1.setText("0");
                        tvNumber2.setText("0");
                        ivUserIcon.setImageResource(R.mipmap.ic_user_icon);
                    }

                    @Override
                    public void onSuccess(UserInfo data) {
                        // Caches the fields that other code reads from SPUtils. onResume later
                        // reads "name" from here instead of fetching again.
                        userInfo = data;
                        SPUtils.put("cate", data.getCate());
                        SPUtils.put("name", data.getName());
                        SPUtils.put("headimg", data.getHeadimg());
                        SPUtils.put("companyId", data.getCompanyid());
                        SPUtils.put("applyStatus", data.getApplyStatus());
                        SPUtils.put("verified", data.getVerified());
                        isLogin = true;
                        // Runs after isLogin is set, so the laid-out screen and the click gate
                        // agree.
                        setInfo(userInfo);
                    }
                }) {
                });
    }

    /**
     * Routes by cate and applyStatus. An approved cate 2 user gets the factory fetched and then
     * opens ShopActivity. An unapproved cate 2 user and a cate 5 user both open ApplyActivity with
     * applyStatus under "dast" and code 1014. A cate 3 user opens RealNameActivity with 1016, and
     * any other cate does nothing.
     */
    private void getShop() {
        if (userInfo.getApplyStatus() == 2 && userInfo.getCate() == 2) {//实名工厂店铺 跳入店铺详情
            getFactoryInfo(userInfo.getCompanyid());
        } else if (userInfo.getApplyStatus() != 2 && userInfo.getCate() == 2) {//跳入店铺申请界面
            Intent intent3 = new Intent(getContext(), ApplyActivity.class);
            intent3.putExtra("dast", userInfo.getApplyStatus());
            getActivity().startActivityForResult(intent3, 1014);
        } else if (userInfo.getCate() == 3) {//跳入实名认证界面
            Intent intent3 = new Intent(getContext(), RealNameActivity.class);
            getActivity().startActivityForResult(intent3, 1016);
        } else if (userInfo.getCate() == 5) {
            Intent intent3 = new Intent(getContext(), ApplyActivity.class);
            intent3.putExtra("dast", userInfo.getApplyStatus());
            getActivity().startActivityForResult(intent3, 1014);
        }
    }

    /**
     * Builds a fresh ProgressDialog with a loading message each time getDialog is called;
     * ProgressDialogCallBack uses it while the company/select request runs.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog pd = new ProgressDialog(getContext());
            pd.setMessage("正在加载...");
            return pd;
        }
    };

    /**
     * Loads the factory by companyId, then opens ShopActivity with the result under "factoryInfo"
     * through the host activity with 1014.
     */
    private void getFactoryInfo(String id) {
        EasyHttp.post("company/select")
                .params("token", SPUtils.get("token", ""))
                .params("id", id)
                .execute(new CallBackProxy<BaseApiResult<FactoryInfo>, FactoryInfo>(new ProgressDialogCallBack<FactoryInfo>(mProgressDialog) {
                    @Override
                    public void onError(ApiException e) {
                        // Calling super keeps ProgressDialogCallBack's own error handling before
                        // the toast is shown.
                        super.onError(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(FactoryInfo data) {
                        Intent intent = new Intent(getContext(), ShopActivity.class);
                        intent.putExtra("factoryInfo", data);
                        getActivity().startActivityForResult(intent, 1014);
                    }
                }) {
                });
    }

    /**
     * Re-reads the cached "name" on every resume, so a name stored in SPUtils elsewhere appears
     * without a new profile request. Logged-out users keep the login prompt text.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isLogin) {
            tvUserName.setText((String) SPUtils.get("name", ""));
        }
    }

    /**
     * Clears every cached session key and sets isLogin to false before showing the dialog, so
     * later clicks fall into the logged-out branch even if the dialog is just dismissed. The
     * positive button opens LoginActivity through the host activity with 8088. The negative button
     * only closes the dialog.
     */
    private void gotoLogin(String msg) {
        SPUtils.remove("token");
        SPUtils.remove("mobile");
        SPUtils.remove("exp");
        SPUtils.remove("id");
        SPUtils.remove("headimg");
        SPUtils.remove("name");
        SPUtils.remove("XQ");
        SPUtils.remove("pid");
        SPUtils.remove("cate");
        SPUtils.remove("companyId");
        SPUtils.remove("applyStatus");
        SPUtils.remove("verified");
        SPUtils.remove("alipayAuth");
        isLogin = false;
        showSingleButtonDialog(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.remove("exp");
                Intent intent = new Intent(getContext(), LoginActivity.class);
                getActivity().startActivityForResult(intent, 8088);
                mDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Despite the name, this builds a two-button dialog, creating a new builder and dialog on
     * every call and storing both in fields that the passed listeners dismiss through.
     */
    private void showSingleButtonDialog(String msg, View.OnClickListener posClick, View.OnClickListener negClick) {
        //普通对话框可以直接设置取消和确定按钮的点击事件。
        builder = new LoginDialog.Builder(getContext());
        mDialog = builder.setMessage(msg)
                .setPositiveButton(null, posClick)
                .setNegativeButton("", negClick).createTwoButtonDialog();
        mDialog.show();
    }

}
