/*
 * Shows one product with its image banner, name, price and description, plus a section on the
 * product's factory. initView reads the product, the factory and the product id from the intent.
 * initData then shows the product at once, or first fetches it by id. setGoodsInfo in turn shows
 * the factory, or fetches it by the product's ftid. The fields goodsInfo, factoryInfo and goodsId
 * carry this state between the requests and the click handlers. Starting a chat first checks the
 * stored token with the server, and viewing the factory replaces this screen with a fresh factory
 * page.
 */
package com.alretro.factoryhouse.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.alretro.factoryhouse.MZBanner.MZBannerView;
import com.alretro.factoryhouse.MZBanner.holder.MZHolderCreator;
import com.alretro.factoryhouse.MZBanner.holder.MZViewHolder;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.model.FactoryInfo;
import com.alretro.factoryhouse.model.OrderInfo;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.alretro.factoryhouse.view.CollapsibleTextView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoActivity extends BaseActivity {

    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_factory_size)
    TextView tvFactorySize;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_introduce)
    CollapsibleTextView tvIntroduce;
    @BindView(R.id.tv_talk)
    TextView tvTalk;
    @BindView(R.id.statusBar)
    View statusBar;
    /**
     * Banner image URLs. The list is reused across loads and cleared at the start of each
     * setGoodsInfo, so a reload does not add duplicate pages.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Null when the intent carried no product, which makes initData fetch it. Each product that
     * setGoodsInfo shows replaces it.
     */
    private OrderInfo goodsInfo;
    /**
     * Stays null until it is passed in or returned by getFactoryInfo. While it is null, taps on
     * the chat and view-factory buttons do nothing.
     */
    private FactoryInfo factoryInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        // Both extras are optional. A missing key yields null, and the screen then loads that
        // object from the server instead.
        goodsInfo = (OrderInfo) getIntent().getSerializableExtra("goodsInfo");
        factoryInfo = (FactoryInfo) getIntent().getSerializableExtra("factoryInfo");
        // Used only when no product object was passed. setGoodsInfo later overwrites it with the
        // loaded product's id, so onActivityResult reloads the same item.
        goodsId = getIntent().getStringExtra("goodsId");
    }

    @Override
    protected void initData() {
        if (goodsInfo == null)
            getGoodsInfo();
        else
            setGoodsInfo(goodsInfo);

    }

    @OnClick({R.id.iv_break, R.id.tv_talk, R.id.tv_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_talk:
                // Ignores taps made before getFactoryInfo has answered, because gotoTalk reads
                // fields of factoryInfo.
                if (factoryInfo == null)
                    break;
                gotoTalk();
                break;
            case R.id.tv_look:
                if (factoryInfo == null)
                    break;
                // Asks appManager to finish any factory list, factory page and chat screens, then
                // starts a new FactoryInfoActivity and finishes this one, so this product screen
                // is not left beneath it.
                appManager.finishActivity(FactoryGoodsListActivity.class);
                appManager.finishActivity(FactoryInfoActivity.class);
                appManager.finishActivity(ChatMessageActivity.class);
                Intent intent = new Intent(GoodsInfoActivity.this, FactoryInfoActivity.class);
                intent.putExtra("factoryInfo", factoryInfo);
                // The factory page receives the whole factory object and also its id as a separate
                // extra.
                intent.putExtra("factoryId", factoryInfo.getId());
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Posts the token saved under "token" (an empty string if none) to app/validToken and parses
     * the raw reply with GsonUtil. Code 1000 opens the chat with this factory and product. Codes
     * 1003 and 1005 to 1008 go to gotoLogin with the server message. Any other code only shows
     * that message.
     */
    private void gotoTalk() {
        //校验登录状态
        EasyHttp.post("app/validToken")
                .params("token", SPUtils.get("token", ""))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        BaseApiResult2 result = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                        switch (result.getCode()) {
                            case 1000:
                                // Finishes a chat that is already open before starting the new
                                // one. The chat gets the factory's usid as "id" and its reinfoid
                                // as "factoryId", while the factory page gets getId().
                                appManager.finishActivity(ChatMessageActivity.class);
                                Intent intent1 = new Intent(GoodsInfoActivity.this, ChatMessageActivity.class);
                                intent1.putExtra("title", factoryInfo.getName());
                                intent1.putExtra("id", factoryInfo.getUsid());
                                intent1.putExtra("factoryId", factoryInfo.getReinfoid());
                                intent1.putExtra("isGoodsInfo", true);
                                intent1.putExtra("goodsInfo", goodsInfo);
                                intent1.putExtra("logo", factoryInfo.getLogo());
                                startActivity(intent1);
                                break;
                            case 1007:
                            case 1006:
                            case 1005:
                            case 1003:
                            case 1008:
                                gotoLogin(result.getMsg());
                                break;
                            default:
                                ToastUtil.showShortToast(result.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Loads the factory by id from company/select while mProgressDialog is shown. CallBackProxy
     * unwraps the BaseApiResult envelope, so onSuccess receives the FactoryInfo itself. The
     * trailing empty braces make the proxy an anonymous subclass, which keeps its type arguments
     * readable by reflection at runtime.
     */
    private void getFactoryInfo(String id) {
        EasyHttp.post("company/select")
                .params("token", SPUtils.get("token", ""))
                .params("id", id)
                .execute(new CallBackProxy<BaseApiResult<FactoryInfo>, FactoryInfo>(new ProgressDialogCallBack<FactoryInfo>(mProgressDialog) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(FactoryInfo factoryInfo) {
                        // Stores the result in the field, not just in the parameter of the same
                        // name, so the click handlers can see it.
                        GoodsInfoActivity.this.factoryInfo = factoryInfo;
                        setFactoryInfo(factoryInfo);
                    }
                }) {
                });
    }

    /**
     * Fills the factory section. The logo is drawn with corners rounded by 20 pixels and loaded at
     * 300 by 300 pixels.
     */
    private void setFactoryInfo(FactoryInfo factoryInfo) {
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(20))
                .override(300, 300);
        tvFactoryName.setText(factoryInfo.getName());
        // For city "A", coty "B" and proNum 12, this reads "A  |  B      共12个产品", where the last
        // part means "12 products in all".
        tvFactorySize.setText(factoryInfo.getCity() + "  |  " + factoryInfo.getCoty() + "      共" + factoryInfo.getProNum() + "个产品");
        Glide.with(this)
                .load(factoryInfo.getLogo())
                .apply(options)
                .into(ivLogo);
        // The chat button appears only when dast equals 4 and the factory's usid differs from the
        // value saved under "id". In every other case it is hidden.
        if (factoryInfo.getDast() == 4 && !factoryInfo.getUsid().equals(SPUtils.get("id", ""))) {
            tvTalk.setVisibility(View.VISIBLE);
        } else {
            tvTalk.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the product named by goodsId from releaseinfo/select. Codes 1003 and 1005 to 1008 go
     * to gotoLogin. Code 1009 shows the message, returns RESULT_OK to the caller and closes the
     * screen. Any other error only shows the message.
     */
    private void getGoodsInfo() {
        EasyHttp.post("releaseinfo/select")
                .params("token", SPUtils.get("token", ""))
                .params("id", goodsId)
                .execute(new CallBackProxy<BaseApiResult<OrderInfo>, OrderInfo>(new ProgressDialogCallBack<OrderInfo>(mProgressDialog) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        switch (e.getCode()) {
                            case 1007:
                            case 1006:
                            case 1005:
                            case 1003:
                            case 1008:
                                gotoLogin(e.getMessage());
                                break;
                            case 1009:
                                ToastUtil.showShortToast(e.getMessage());
                                Intent intent = new Intent();
                                // The intent carries no data, so the caller receives only
                                // RESULT_OK.
                                setResult(RESULT_OK, intent);
                                finish();
                                break;
                            default:
                                ToastUtil.showShortToast(e.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onSuccess(OrderInfo orderInfo) {
                        setGoodsInfo(orderInfo);
                    }
                }) {
                });
    }

    /**
     * Id of the product being shown or about to be loaded. It is set from the intent and set again
     * by setGoodsInfo.
     */
    private String goodsId;
    /**
     * Shows a product and records it as the current one, then shows or fetches its factory.
     */
    private void setGoodsInfo(OrderInfo orderInfo) {
        goodsInfo = orderInfo;
        goodsId = orderInfo.getId();
        images.clear();
        // Each of the four URLs is kept, in order, only if it is non-null and non-empty. For
        // example, url1 "a", url2 "", url3 null and url4 "d" give the pages [a, d].
        if (!"".equals(orderInfo.getUrl1()) && orderInfo.getUrl1() != null) {
            images.add(orderInfo.getUrl1());
        }
        if (!"".equals(orderInfo.getUrl2()) && orderInfo.getUrl2() != null) {
            images.add(orderInfo.getUrl2());
        }
        if (!"".equals(orderInfo.getUrl3()) && orderInfo.getUrl3() != null) {
            images.add(orderInfo.getUrl3());
        }
        if (!"".equals(orderInfo.getUrl4()) && orderInfo.getUrl4() != null) {
            images.add(orderInfo.getUrl4());
        }
        initBannerData(images);
        tvName.setText(orderInfo.getName());
        // An amount of zero leaves tvPrice as the layout set it. Any other amount shows as ￥
        // followed by the amount's string form.
        if (orderInfo.getAmount().doubleValue() != 0)
            tvPrice.setText("￥" + orderInfo.getAmount());
        tvIntroduce.setText(orderInfo.getRemk());
        // Uses the factory passed in the intent when there is one, otherwise fetches it by the
        // product's ftid.
        if (factoryInfo == null)
            getFactoryInfo(orderInfo.getFtid());
        else
            setFactoryInfo(factoryInfo);
    }

    /**
     * Any screen that returns RESULT_OK, whatever its request code, makes this screen reload the
     * product by goodsId.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            getGoodsInfo();
        }
    }

    /**
     * Builds a new ProgressDialog with the text "正在加载..." ("Loading...") each time getDialog is
     * called. It uses this activity as the dialog's context.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog dialog = new ProgressDialog(GoodsInfoActivity.this);
            dialog.setMessage("正在加载...");
            return dialog;
        }
    };

    /**
     * Shows the page indicator with its unfocused and focused images, and sets one page per URL,
     * each drawn by a fresh BannerViewHolder.
     */
    private void initBannerData(List<String> text) {

        banner.setIndicatorVisible(true);
        banner.setIndicatorRes(R.mipmap.page_indicator_unfocused, R.mipmap.page_indicator_focused_blue);
        banner.setPages(text, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    /**
     * Declared as an inner (non-static) class so onBind can tie its Glide load to this activity's
     * lifecycle. Each holder keeps the ImageView found in its own inflated page.
     */
    public class BannerViewHolder implements MZViewHolder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.order_banner_item, null);
            // onBind draws into this field, so createView must run first on the same holder. The
            // item was inflated with no parent, so the layout parameters of its root view are not
            // applied.
            imageView = view.findViewById(R.id.iv_banner);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            Glide.with(GoodsInfoActivity.this).load(data).into(imageView);
        }
    }
}
