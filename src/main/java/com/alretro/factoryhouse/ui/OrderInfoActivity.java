/*
 * Loads one released order by the id passed in the "orderId" extra and shows its name, model,
 * quantity, cycle, price, requirements, banner images and detail images. initView reads the id and
 * hides the title bar. initData then requests "releaseinfo/select" behind a progress dialog, and
 * setInfoView fills the views from the result, which is also kept in orderInfo. The heart image
 * adds or removes a favorite through "collection/insert" or "collection/delete" and updates isco
 * locally on success. Scrolling past half the banner's height swaps the floating back image for
 * the colored title bar.
 */
package com.alretro.factoryhouse.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.MZBanner.MZBannerView;
import com.alretro.factoryhouse.MZBanner.holder.MZHolderCreator;
import com.alretro.factoryhouse.MZBanner.holder.MZViewHolder;
import com.alretro.factoryhouse.adapter.OrderParameAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.model.OrderInfo;
import com.alretro.factoryhouse.model.OrderParame;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.alretro.factoryhouse.view.CollapsibleTextView;
import com.alretro.factoryhouse.view.ObservableScrollView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoActivity extends BaseActivity {

    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.iv_isLove)
    ImageView ivIsLove;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_order_isLove)
    TextView tvOrderIsLove;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_numbers)
    TextView tvOrderNumbers;
    @BindView(R.id.tv_order_day)
    TextView tvOrderDay;
    @BindView(R.id.tv_require)
    CollapsibleTextView tvRequire;
    @BindView(R.id.tv_order_parameter)
    TextView tvOrderParameter;
    @BindView(R.id.ll_order_parameter)
    LinearLayout llOrderParameter;
    @BindView(R.id.tv_talk)
    TextView tvTalk;
    @BindView(R.id.ll_images)
    LinearLayout llImages;
    @BindView(R.id.iv_share2)
    ImageView ivShare2;
    @BindView(R.id.iv_break2)
    ImageView ivBreak2;
    @BindView(R.id.sv_order_info)
    ObservableScrollView svOrderInfo;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    /**
     * Banner image URLs, gathered in setInfoView from whichever of url1 to url4 are non-empty.
     */
    private List<String> bList = new ArrayList<>();
    private OrderParameAdapter lvAdapter;
    /**
     * A new popup is made on each showParameter call, and its close listeners dismiss whichever
     * popup this field holds.
     */
    private PopupWindow pop;
    /**
     * Null until getInfo succeeds; the click handlers check it before use, and the collection
     * callbacks update its isco.
     */
    private OrderInfo orderInfo;
    /**
     * Read from the launching intent in initView and used by getInfo both on first load and on
     * reload.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void initData() {
        // Relies on orderId having been set in initView.
        getInfo(orderId);
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        fullScreen();
        // The title bar starts hidden; the scroll listener set up in initListeners shows it again.
        rvTitle.setVisibility(View.GONE);
        initListeners();
    }

    /**
     * Adds a favorite, sending the order id as reinfoid with type "2". The response arrives as a
     * raw String and is parsed into BaseApiResult2 here, so the code check runs on that inner
     * object. Code 1000 selects the heart and sets isco to 1, so the next tap deletes. Codes 1003,
     * 1005, 1006, 1007 and 1008 send the user to login with the server message, and any other code
     * is shown as a toast.
     */
    private void setCollection(String infoId) {
        PostRequest request = EasyHttp.post("collection/insert")
                .params("token", SPUtils.get("token", ""))
                .params("reinfoid", infoId)
                .params("type", "2");
        request.execute(new CallBackProxy<BaseApiResult<String>, String>(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                BaseApiResult2 result = GsonUtil.GsonToBean(response, BaseApiResult2.class);
                if (result.getCode() == 1000) {
                    ToastUtil.showShortToast("收藏成功");
                    ivIsLove.setImageResource(R.mipmap.ic_love_select);
                    orderInfo.setIsco(1);
                } else if (result.getCode() == 1007 || result.getCode() == 1006 ||result.getCode() == 1005 || result.getCode() == 1003 || result.getCode() == 1008) {
                    gotoLogin(result.getMsg());
                } else {
                    ToastUtil.showShortToast(result.getMsg());
                }
            }
        }) {
        });
    }

    /**
     * Removes a favorite with the same parse and code handling as setCollection. The id it sends
     * is the order id passed by the click handler, and success sets isco to 0 and shows the
     * unselected heart.
     */
    private void deleteCollection(String collectionId) {
        PostRequest request = EasyHttp.post("collection/delete")
                .params("token", SPUtils.get("token", ""))
                .params("id", collectionId)
                .params("type", "2");
        request.execute(new CallBackProxy<BaseApiResult<String>, String>(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                BaseApiResult2 result = GsonUtil.GsonToBean(response, BaseApiResult2.class);
                if (result.getCode() == 1000) {
                    orderInfo.setIsco(0);
                    ToastUtil.showShortToast("取消收藏");
                    ivIsLove.setImageResource(R.mipmap.ic_love_unselect);
                } else if (result.getCode() == 1007 || result.getCode() == 1006 ||result.getCode() == 1005 || result.getCode() == 1003 || result.getCode() == 1008) {
                    gotoLogin(result.getMsg());
                } else {
                    ToastUtil.showShortToast(result.getMsg());
                }
            }
        }) {
        });
    }

    /**
     * Fetches the order. The callback is given mProgressDialog, which builds the waiting dialog
     * for this request.
     */
    private void getInfo(String id) {
        PostRequest request = EasyHttp.post("releaseinfo/select")
                .params("token", SPUtils.get("token", ""))
                .params("id", id);
        request.execute(new CallBackProxy<BaseApiResult<OrderInfo>, OrderInfo>(new ProgressDialogCallBack<OrderInfo>(mProgressDialog) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // Here the API code comes from the ApiException, unlike the collection calls that
                // read a parsed body. The login codes are the same. Code 1009 shows the message,
                // returns RESULT_OK with an empty intent and closes the screen, and other codes
                // only toast.
                if (e.getCode() == 1007 || e.getCode() == 1006 || e.getCode() == 1005 || e.getCode() == 1003 || e.getCode() == 1008) {
                    gotoLogin(e.getMessage());
                } else if (e.getCode() == 1009) {
                    ToastUtil.showShortToast(e.getMessage());
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showShortToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(OrderInfo orderInfo) {
                // Kept in the field so that the click handlers and collection callbacks can read
                // and change it later.
                OrderInfoActivity.this.orderInfo = orderInfo;
                setInfoView(OrderInfoActivity.this.orderInfo);
            }
        }) {
        });
    }

    private void setInfoView(OrderInfo orderInfo) {
        // The favorite controls are hidden when the order's ftid equals the stored companyId.
        if (orderInfo.getFtid().equals(SPUtils.get("companyId", ""))) {
            ivIsLove.setVisibility(View.GONE);
            tvOrderIsLove.setVisibility(View.GONE);
        }
        // An isco of 0 means not favorited; any other value shows the selected heart.
        if (orderInfo.getIsco() == 0) {
            ivIsLove.setImageResource(R.mipmap.ic_love_unselect);
        } else {
            ivIsLove.setImageResource(R.mipmap.ic_love_select);
        }
        // Each of the four URL slots is added only when it is non-null and non-empty; for example,
        // setting only url1 and url3 gives a two-page banner in that order.
        if (orderInfo.getUrl1() != null && !"".equals(orderInfo.getUrl1())) {
            bList.add(orderInfo.getUrl1());
        }
        if (orderInfo.getUrl2() != null && !"".equals(orderInfo.getUrl2())) {
            bList.add(orderInfo.getUrl2());
        }
        if (orderInfo.getUrl3() != null && !"".equals(orderInfo.getUrl3())) {
            bList.add(orderInfo.getUrl3());
        }
        if (orderInfo.getUrl4() != null && !"".equals(orderInfo.getUrl4())) {
            bList.add(orderInfo.getUrl4());
        }
        initBannerData(bList);
        // With an empty argument list, the parameter text keeps its layout default.
        if (orderInfo.getArguList().size() != 0) {
            tvOrderParameter.setText(getParameter(orderInfo.getArguList()));
        }
        tvOrderName.setText(orderInfo.getName());
        tvOrderType.setText("型号：" + orderInfo.getModel());
        tvOrderNumbers.setText("数量：" + orderInfo.getNum());
        tvOrderDay.setText("周期：" + orderInfo.getWorkcycle() + "天");
        tvRequire.setText(orderInfo.getClaim());
        // An amount of 0 hides the price instead of showing "￥0".
        if (orderInfo.getAmount() == 0) {
            tvOrderPrice.setVisibility(View.GONE);
        } else {
            tvOrderPrice.setVisibility(View.VISIBLE);
            tvOrderPrice.setText("￥" + orderInfo.getAmount());
        }
        // Builds one full-width ImageView per entry of imgList, appends it to llImages in list
        // order, and loads its URL with Glide.
        for (int i = 0; i < orderInfo.getImgList().size(); i++) {
            ImageView imageView = new ImageView(OrderInfoActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            Glide.with(OrderInfoActivity.this).load(orderInfo.getImgList().get(i).getUrl()).into(imageView);
            llImages.addView(imageView);
        }
    }

    /**
     * A single parameter returns its bare name. Two or more are joined with two spaces after each
     * name, so names A and B give "A  B  " with a trailing gap. Each step is logged.
     */
    private String getParameter(List<OrderParame> lists) {
        if (lists.size() == 1) {
            return lists.get(0).getName();
        } else {
            String str = "";
            for (int i = 0; i < lists.size(); i++) {
                str += lists.get(i).getName() + "  ";
                Log.d(TAG, "getParameter: " + str);
            }
            return str;
        }
    }

    /**
     * Shows the full argument list in a full-screen, focusable popup through OrderParameAdapter.
     * Both the finish text and the close image dismiss it, and outside touches are allowed to
     * dismiss it as well.
     */
    private void showParameter(List<OrderParame> parames) {
        pop = new PopupWindow(OrderInfoActivity.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_order_info_parameter, null);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A semi-transparent black backdrop, given as an ARGB color.
        pop.setBackgroundDrawable(new ColorDrawable(0x50000000));
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        ListView lvParameter = view.findViewById(R.id.lv_parameter);
        final TextView tvParameterFinish = view.findViewById(R.id.tv_finish);
        tvParameterFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        lvAdapter = new OrderParameAdapter(OrderInfoActivity.this, parames);
        lvParameter.setAdapter(lvAdapter);
        ImageView ivBreak = view.findViewById(R.id.iv_diss);
        ivBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        pop.setContentView(view);
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Turns on the page indicators with their unfocused and focused images, gives each page a new
     * BannerViewHolder, then starts the banner.
     */
    private void initBannerData(List<String> resList) {
        banner.setIndicatorVisible(true);
        banner.setIndicatorRes(R.mipmap.page_indicator_unfocused, R.mipmap.page_indicator_focused_blue);
        banner.setPages(resList, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        banner.start();
    }

    /**
     * createView inflates the page layout and keeps its ImageView. onBind then loads that page's
     * URL into the same ImageView, so each holder's createView must run before its onBind.
     */
    public class BannerViewHolder implements MZViewHolder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.order_banner_item, null);
            imageView = view.findViewById(R.id.iv_banner);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 绑定数据
            Glide.with(OrderInfoActivity.this).load(data).into(imageView);
        }
    }


    /**
     * A field initializer, so it exists before getInfo can be called. Each getDialog call builds a
     * new ProgressDialog with a waiting message.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog pd = new ProgressDialog(OrderInfoActivity.this);
            pd.setMessage("请稍候...");
            return pd;
        }
    };


    @OnClick({R.id.iv_break2, R.id.iv_isLove, R.id.tv_order_parameter, R.id.ll_order_parameter, R.id.iv_break})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both back images simply close the screen.
            case R.id.iv_break:
                finish();
                break;
            case R.id.iv_break2:
                finish();
                break;
            case R.id.iv_isLove:
                // A tap before orderInfo has loaded does nothing. The current isco decides between
                // insert and delete.
                if (orderInfo == null) {
                    break;
                }
                if (orderInfo.getIsco() == 0) {
                    setCollection(orderInfo.getId());
                } else {
                    deleteCollection(orderInfo.getId());
                }
                break;
            // The parameter row and its text share one handler, and the popup needs the loaded
            // orderInfo.
            case R.id.ll_order_parameter:
            case R.id.tv_order_parameter:
                if (orderInfo == null) {
                    break;
                }
                showParameter(orderInfo.getArguList());
                break;
        }
    }

    /**
     * The scroll listener is installed only after the banner's first layout pass, so
     * banner.getHeight() is its laid-out height. The layout listener removes itself, so this runs
     * once.
     */
    private void initListeners() {
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                svOrderInfo.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                        // For example, a 600px banner gives a threshold of 300. Below 300 the
                        // title is invisible and the floating back image shows; at 300 or more the
                        // title bar gets its color and replaces the back image.
                        if (y < banner.getHeight() / 2) {
                            rvTitle.setVisibility(View.INVISIBLE);
                            ivBreak2.setVisibility(View.VISIBLE);
                        } else {
                            rvTitle.setBackgroundColor(getResources().getColor(R.color.statusBarView));
                            rvTitle.setVisibility(View.VISIBLE);
                            ivBreak2.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 1011 reloads the order from the server.
        if (resultCode == RESULT_OK && requestCode == 1011) {
            getInfo(orderId);
        }
    }
}
