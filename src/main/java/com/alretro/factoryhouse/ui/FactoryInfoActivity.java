/*
 * Shows one factory's profile screen. The factory either arrives whole in the intent or is fetched
 * by id from company/select. The screen fills the header fields, the category text, a picture
 * banner and a three-item preview of the factory's listings, and lets the user favourite it, start
 * a chat, or open a listing or the full list. initView reads the extras, then initData either
 * draws the passed object or fetches it; setInfo renders a FactoryInfo and starts getBannerList
 * and getGoodsList. The factoryInfo field is the shared state that the favourite toggle, chat and
 * listing screens read, and the favourite calls update its isco flag in place.
 */
package com.alretro.factoryhouse.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.MZBanner.MZBannerView;
import com.alretro.factoryhouse.MZBanner.holder.MZHolderCreator;
import com.alretro.factoryhouse.MZBanner.holder.MZViewHolder;
import com.alretro.factoryhouse.adapter.FactoryInfoAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.model.AllRelease;
import com.alretro.factoryhouse.model.FactoryInfo;
import com.alretro.factoryhouse.model.FactoryTypeBeanItem;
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
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class FactoryInfoActivity extends BaseActivity {

    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_factory_address)
    TextView tvFactoryAddress;
    @BindView(R.id.tv_factory_type)
    TextView tvFactoryType;
    @BindView(R.id.lv_goods)
    ListView lvGoods;
    @BindView(R.id.indicator)
    TextView indicator;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.tv_introduce)
    CollapsibleTextView tvIntroduce;
    @BindView(R.id.ll_factory_time)
    LinearLayout llFactoryTime;
    @BindView(R.id.ll_factory_price)
    LinearLayout llFactoryPrice;
    @BindView(R.id.ll_factory_people)
    LinearLayout llFactoryPeople;
    @BindView(R.id.ll_factory_address)
    LinearLayout llFactoryAddress;
    @BindView(R.id.ll_factory_goods)
    LinearLayout llFactoryGoods;
    @BindView(R.id.tv_factory_size)
    TextView tvFactorySize;
    @BindView(R.id.tv_factory_time)
    TextView tvFactoryTime;
    @BindView(R.id.tv_factory_price)
    TextView tvFactoryPrice;
    @BindView(R.id.tv_factory_people)
    TextView tvFactoryPeople;
    @BindView(R.id.ll_goods_type)
    LinearLayout llGoodsType;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.ll_order_type)
    LinearLayout llOrderType;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_mobile)
    LinearLayout llMobile;
    @BindView(R.id.iv_shiming)
    ImageView ivShiming;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.ll_factory_type)
    LinearLayout llFactoryType;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_talk)
    TextView tvTalk;
    @BindView(R.id.iv_love)
    ImageView ivLove;
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    /**
     * Image URLs for the banner, filled by getBannerList from url1 to url4 in that order, skipping
     * null or empty ones; an empty list makes the banner fall back to two bundled pictures.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Category entries of type 3 from the factory's cateList; its size decides whether a name
     * starts goodsTypes or is appended to it.
     */
    private List<FactoryTypeBeanItem> goosType = new ArrayList<>();
    /**
     * Category entries of type 2, feeding orderTypes the same way goosType feeds goodsTypes.
     */
    private List<FactoryTypeBeanItem> orderType = new ArrayList<>();

    /**
     * First page of listings from getGoodsList; gotoGoodsInfo indexes it by the tapped row
     * position, so it must stay the list the adapter was built from.
     */
    private List<OrderInfo> orderInfoList;

    /**
     * Starts as the intent extra, then setInfo replaces it with the id of the loaded FactoryInfo;
     * gotoGoodsList and the reload in onActivityResult use whichever value is current.
     */
    private String factoryId;

    /**
     * Display strings joined with "、" in setInfo; for example, type 3 names A then B give "A、B".
     */
    private String goodsTypes;
    private String orderTypes;
    private FactoryInfoAdapter adapter;
    /**
     * Current factory, taken from the intent or from the last successful fetch; it is null until
     * one of these arrives, and the click handlers read it directly.
     */
    private FactoryInfo factoryInfo;
    /**
     * Passed to ProgressDialogCallBack in getFactoryInfo to show progress while the fetch runs;
     * getDialog builds a new ProgressDialog on every call.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog dialog = new ProgressDialog(FactoryInfoActivity.this);
            dialog.setMessage("请稍候...");
            return dialog;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_factory_info;
    }

    @Override
    protected void initData() {
        if (factoryInfo == null) {
            getFactoryInfo(factoryId);
        } else {
            setInfo(factoryInfo);
        }

    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        factoryId = getIntent().getStringExtra("factoryId");
        // Optional extra; when it is present, initData skips the network call.
        factoryInfo = (FactoryInfo) getIntent().getSerializableExtra("factoryInfo");

        Log.d(TAG, "initView: " + factoryId);
        // Hides the favourite icon when this factory is the user's own company, matched against
        // the companyId stored in SPUtils.
        if (factoryId.equals(SPUtils.get("companyId", ""))) {
            ivLove.setVisibility(View.GONE);
        }
    }


    private void getFactoryInfo(String id) {
        // Posts the stored session token and the factory id; CallBackProxy unwraps the
        // BaseApiResult reply into a FactoryInfo before onSuccess sees it.
        PostRequest request = EasyHttp.post("company/select")
                .params("token", SPUtils.get("token", ""))
                .params("id", id);

        request.execute(new CallBackProxy<BaseApiResult<FactoryInfo>, FactoryInfo>
                (new ProgressDialogCallBack<FactoryInfo>
                        (mProgressDialog) {
                    @Override
                    public void onError(ApiException e) {
                        // Runs ProgressDialogCallBack's own error handling before the branches
                        // below.
                        super.onError(e);
                        // These five codes send the user to gotoLogin with the server's message.
                        if (e.getCode() == 1007 || e.getCode() == 1006 || e.getCode() == 1005 ||
                                e.getCode() == 1003 || e.getCode() == 1008) {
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
                    public void onSuccess(FactoryInfo factoryInfo) {
                        // Stored before rendering so later taps and the favourite toggle see the
                        // fresh object; the parameter shadows the field, hence the qualified name.
                        FactoryInfoActivity.this.factoryInfo = factoryInfo;
                        setInfo(factoryInfo);
                    }
                }) {
        });
    }

    /**
     * Renders one FactoryInfo into every view, then starts the listing request. It is called from
     * initData and after each successful fetch, so it can run more than once on the same screen.
     */
    private void setInfo(FactoryInfo factoryInfo) {
        Log.d(TAG, "setInfo: " + factoryInfo.toString());
        // Logo gets 20 px rounded corners and is scaled to 300 by 300.
        RequestOptions options3 = RequestOptions.bitmapTransform(new RoundedCorners(20)).override(300, 300);
        // Adopts the object's own id, so later requests use it even when the screen was opened
        // with a passed object.
        factoryId = factoryInfo.getId();
        if (!"".equals(factoryInfo.getLogo())) {
            Glide.with(this).load(factoryInfo.getLogo()).apply(options3).into(ivLogo);
        }

        // isco 0 draws the unselected heart and any other value the selected one; onViewClicked
        // reads the same flag to choose insert or delete.
        if (factoryInfo.getIsco() == 0) {
            ivLove.setImageResource(R.mipmap.ic_love_unselect);
        } else {
            ivLove.setImageResource(R.mipmap.ic_love_select);
        }

        // A reload (after logging in from the favourite prompt) starts from empty lists.
        bannerList.clear();
        goosType.clear();
        orderType.clear();
        // Runs after the clears so the banner is rebuilt from this object's URLs alone.
        getBannerList();
        // Sorts cateList by type. Type 4 sets the factory type label, and the last such entry
        // wins. Type 3 goes to goods types, type 2 to order types, and any other type is ignored.
        for (int i = 0; i < factoryInfo.getCateList().size(); i++) {
            if (factoryInfo.getCateList().get(i).getType() == 4) {
                tvFactoryType.setText(factoryInfo.getCateList().get(i).getName());
            } else if (factoryInfo.getCateList().get(i).getType() == 3) {
                goosType.add(factoryInfo.getCateList().get(i));
                // The first entry starts the string and later ones are appended after "、", so
                // names A, B, C produce "A、B、C".
                if (goosType.size() == 1) {
                    goodsTypes = factoryInfo.getCateList().get(i).getName();
                } else {
                    goodsTypes = goodsTypes + "、" + factoryInfo.getCateList().get(i).getName();
                }
            } else if (factoryInfo.getCateList().get(i).getType() == 2) {
                orderType.add(factoryInfo.getCateList().get(i));
                if (orderType.size() == 1) {
                    orderTypes = factoryInfo.getCateList().get(i).getName();
                } else {
                    orderTypes = orderTypes + "、" + factoryInfo.getCateList().get(i).getName();
                }
            }
        }

        tvOrderType.setText(orderTypes);
        tvGoodsType.setText(goodsTypes);

        tvFactoryName.setText(factoryInfo.getName());
        tvMobile.setText(factoryInfo.getPhone());
        tvFactoryAddress.setText(factoryInfo.getAddress());
        tvIntroduce.setText(factoryInfo.getRemk());
        // realName 0 selects the ic_shiming2 icon; any other value selects ic_shiming.
        if (factoryInfo.getRealName() == 0) {
            ivShiming.setImageResource(R.mipmap.ic_shiming2);
        } else {
            ivShiming.setImageResource(R.mipmap.ic_shiming);
        }
        // Scale is shown with the "人" suffix, and capital with the "(人民币)" prefix.
        tvFactorySize.setText(factoryInfo.getScale() + "人");
        tvFactoryTime.setText(factoryInfo.getSutime());
        tvFactoryPrice.setText("(人民币)" + factoryInfo.getCapital());
        tvFactoryPeople.setText(factoryInfo.getLeperson());
        // The chat button appears only when dast equals 4 and the factory is not the user's own
        // company.
        if (factoryInfo.getDast() == 4 && !factoryInfo.getId().equals(SPUtils.get("companyId", ""))) {
            tvTalk.setVisibility(View.VISIBLE);
        } else {
            tvTalk.setVisibility(View.GONE);
        }
        // Uses the id assigned at the top of this method.
        getGoodsList(factoryId);

    }

    /**
     * Chat opens only after app/validToken accepts the stored token. The reply is read as a raw
     * string and parsed with GsonUtil into BaseApiResult2 for its code: 1000 opens chat, the login
     * codes go to gotoLogin, and anything else is shown as a toast.
     */
    private void gotoTalk() {
        PostRequest request = EasyHttp.post("app/validToken")
                .params("token", SPUtils.get("token", ""));
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                BaseApiResult2 apiResult = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                if (apiResult.getCode() == 1000) {
                    // Any open ChatMessageActivity is finished through appManager first. A fresh
                    // one is then started with this factory's name, user id, logo and reinfoid.
                    appManager.finishActivity(ChatMessageActivity.class);
                    Intent intent = new Intent(FactoryInfoActivity.this, ChatMessageActivity.class);
                    intent.putExtra("title", factoryInfo.getName());
                    intent.putExtra("id", factoryInfo.getUsid());
                    intent.putExtra("logo", factoryInfo.getLogo());
                    intent.putExtra("factoryId", factoryInfo.getReinfoid());
                    startActivity(intent);
                } else if (apiResult.getCode() == 1007 || apiResult.getCode() == 1006 || apiResult.getCode() == 1005 ||
                        apiResult.getCode() == 1003 || apiResult.getCode() == 1008) {
                    gotoLogin(apiResult.getMsg());
                } else {
                    ToastUtil.showShortToast(apiResult.getMsg());
                }
            }
        });
    }

    /**
     * Requests page 1 with page size 3 of this factory's listings as a short preview; the full
     * list opens in FactoryGoodsListActivity from ll_more.
     */
    private void getGoodsList(String factoryId) {
        PostRequest request = EasyHttp.post("releaseinfo/myReleaseinfo")
                .params("token", SPUtils.get("token", ""))
                .params("pageNum", "1")
                .params("pageSize", "3")
                .params("ftid", factoryId);

        request.execute(new CallBackProxy<BaseApiResult<AllRelease>, AllRelease>
                (new SimpleCallBack<AllRelease>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(AllRelease allRelease) {
                        // Each success builds a new adapter over the returned list and sets the
                        // row listener again.
                        orderInfoList = allRelease.getList();
                        adapter = new FactoryInfoAdapter(FactoryInfoActivity.this, orderInfoList);
                        lvGoods.setAdapter(adapter);
                        // Runs after setAdapter so the rows it works from are already in place.
                        setListViewHeightBasedOnChildren(lvGoods);
                        lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // The row position maps straight to orderInfoList because no
                                // header rows are added to this ListView here.
                                gotoGoodsInfo(i);
                            }
                        });
                    }
                }) {
        });
    }

    /**
     * Sends the tapped OrderInfo, the current FactoryInfo and that listing's id to
     * GoodsInfoActivity.
     */
    private void gotoGoodsInfo(int position) {
        Intent intent = new Intent(this, GoodsInfoActivity.class);
        intent.putExtra("goodsInfo", orderInfoList.get(position));
        intent.putExtra("factoryInfo", factoryInfo);
        intent.putExtra("goodsId", orderInfoList.get(position).getId());
        startActivity(intent);
    }

    /**
     * Opens the full listing screen keyed by the current factoryId.
     */
    private void gotoGoodsList() {
        Intent intent = new Intent(this, FactoryGoodsListActivity.class);
        intent.putExtra("factoryId", factoryId);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request code 1011 triggers a refetch; setInfo then clears
        // and rebuilds the lists.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1011) {
                getFactoryInfo(factoryId);
            }
        }
    }

    /**
     * Adds the factory to favourites with type 1; onViewClicked passes factoryInfo.getId() as
     * reinfoid.
     */
    private void setCollection(String reinfoid) {
        PostRequest request = EasyHttp.post("collection/insert")
                .params("token", SPUtils.get("token", ""))
                .params("reinfoid", reinfoid)
                .params("type", "1");

        request.execute(new CallBackProxy<BaseApiResult<String>, String>
                (new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        // Parses the result string as BaseApiResult2 and branches on its code the
                        // same way gotoTalk does.
                        BaseApiResult2 apiResult = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                        if (apiResult.getCode() == 1000) {
                            ToastUtil.showShortToast("收藏成功");
                            ivLove.setImageResource(R.mipmap.ic_love_select);
                            // The flag is set locally, so the next tap on the heart calls
                            // deleteCollection without a refetch.
                            factoryInfo.setIsco(1);
                        } else if (apiResult.getCode() == 1007 || apiResult.getCode() == 1006 || apiResult.getCode() == 1005 ||
                                apiResult.getCode() == 1003 || apiResult.getCode() == 1008) {
                            gotoLogin(apiResult.getMsg());
                        } else {
                            ToastUtil.showShortToast(apiResult.getMsg());
                        }
                    }
                }) {
        });
    }

    /**
     * Counterpart of setCollection: same type 1, with the factory id sent as id.
     */
    private void deleteCollection(String id) {
        PostRequest request = EasyHttp.post("collection/delete")
                .params("token", SPUtils.get("token", ""))
                .params("id", id)
                .params("type", "1");

        request.execute(new CallBackProxy<BaseApiResult<String>, String>
                (new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        BaseApiResult2 apiResult = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                        if (apiResult.getCode() == 1000) {
                            // Resets isco so the next tap on the heart inserts again.
                            factoryInfo.setIsco(0);
                            ToastUtil.showShortToast("取消收藏");
                            ivLove.setImageResource(R.mipmap.ic_love_unselect);
                        } else if (apiResult.getCode() == 1007 || apiResult.getCode() == 1006 || apiResult.getCode() == 1005 ||
                                apiResult.getCode() == 1003 || apiResult.getCode() == 1008) {
                            gotoLogin(apiResult.getMsg());
                        } else {
                            ToastUtil.showShortToast(apiResult.getMsg());
                        }
                    }
                }) {
        });
    }

    /**
     * Collects up to four banner URLs and sets the counter. Each URL is kept only when it is
     * neither empty nor null, so with only url1 and url3 set the list holds two entries and the
     * counter reads "1/2".
     */
    private void getBannerList() {
        if (!"".equals(factoryInfo.getUrl1()) && factoryInfo.getUrl1() != null) {
            bannerList.add(factoryInfo.getUrl1());
        }
        if (!"".equals(factoryInfo.getUrl2()) && factoryInfo.getUrl2() != null) {
            bannerList.add(factoryInfo.getUrl2());
        }
        if (!"".equals(factoryInfo.getUrl3()) && factoryInfo.getUrl3() != null) {
            bannerList.add(factoryInfo.getUrl3());
        }
        if (!"".equals(factoryInfo.getUrl4()) && factoryInfo.getUrl4() != null) {
            bannerList.add(factoryInfo.getUrl4());
        }
        Log.d(TAG, "getBannerList: " + bannerList.size());
        // With no URLs, initBannerData shows two placeholder pictures, so the total is fixed at 2
        // to match.
        if (bannerList.size() == 0) {
            indicator.setText("1/" + 2);
        } else {
            indicator.setText("1/" + bannerList.size());
        }
        initBannerData(bannerList);
        // The page index is zero-based, so the counter shows i + 1; selecting index 2 of three
        // URLs gives "3/3".
        banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (bannerList.size() == 0) {
                    indicator.setText((i + 1) + "/" + 2);
                } else {
                    indicator.setText((i + 1) + "/" + bannerList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Built-in dots are hidden because the text counter replaces them. An empty list switches to
     * BannerViewHolder2 over the drawables f1 and f2; otherwise BannerViewHolder loads the URLs.
     */
    private void initBannerData(List<String> list) {
        banner.setIndicatorVisible(false);
        List<Integer> list2 = new ArrayList<>();
        if (list.size() == 0) {
            list2.add(R.mipmap.f1);
            list2.add(R.mipmap.f2);
            banner.setPages(list2, new MZHolderCreator<BannerViewHolder2>() {
                @Override
                public BannerViewHolder2 createViewHolder() {
                    return new BannerViewHolder2();
                }
            });
        } else {
            banner.setPages(list, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
        }
    }

    @OnClick({R.id.ll_more, R.id.iv_love, R.id.iv_break, R.id.tv_talk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_more:
                appManager.finishActivity(WebViewActivity.class);
                gotoGoodsList();
                break;
            case R.id.iv_love:
                if (factoryInfo.getIsco() == 0) {
                    setCollection(factoryInfo.getId());
                } else {
                    deleteCollection(factoryInfo.getId());
                }
                break;
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_talk:
                appManager.finishActivity(WebViewActivity.class);
                gotoTalk();
                break;
        }
    }


    /**
     * Holder for URL pages: createView inflates factory_banner_item and keeps its ImageView, which
     * onBind then fills, so each holder serves only the view it created.
     */
    private class BannerViewHolder implements MZViewHolder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.factory_banner_item, null);
            imageView = view.findViewById(R.id.iv_banner);
            return view;
        }

        @Override
        public void onBind(Context context, int i, String url) {
            // Banner pages use 4 px corners, smaller than the logo's 20, at the same 300 by 300
            // size.
            RequestOptions options3 = RequestOptions.bitmapTransform(new RoundedCorners(4)).override(300, 300);
            Glide.with(FactoryInfoActivity.this).load(url).apply(options3).into(imageView);
        }
    }

    /**
     * Holder for the placeholder pages; it binds a drawable resource id directly rather than
     * loading through Glide.
     */
    private class BannerViewHolder2 implements MZViewHolder<Integer> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.factory_banner_item, null);
            imageView = view.findViewById(R.id.iv_banner);
            return view;
        }

        @Override
        public void onBind(Context context, int i, Integer res) {
            imageView.setImageResource(res);
        }
    }
}
