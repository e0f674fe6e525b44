/*
 * Reads the RecruitBean from the "data" extra, writes its text fields into the bound views and
 * feeds its image list to the banner. The image field must be a JSON array string; anything else
 * leaves the banner with no pages. The back arrow only finishes the activity.
 */
package com.alretro.factoryhouse.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.MZBanner.MZBannerView;
import com.alretro.factoryhouse.MZBanner.holder.MZHolderCreator;
import com.alretro.factoryhouse.MZBanner.holder.MZViewHolder;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.model.RecruitBean;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * One recruitment ("data", a RecruitBean from RecruitListActivity): its pictures in the banner and
 * its details.
 */
public class RecruitInfoActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_work_type)
    TextView tvWorkType;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit_info;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        RecruitBean recruitBean = (RecruitBean) getIntent().getSerializableExtra("data");
        // A missing extra returns early, so the views keep their layout text and the banner gets
        // no pages.
        if (recruitBean == null) {
            return;
        }
        tvName.setText(recruitBean.getRecruitTypeDepict());
        tvWorkType.setText(recruitBean.getRecruitTypeDepict());
        // Appends a unit: 5 becomes "5人".
        tvNumber.setText(recruitBean.getRecruitNumber() + "人");
        tvMoney.setText(recruitBean.getTreatDepict());
        tvPhone.setText(recruitBean.getPhone());
        tvAddress.setText(recruitBean.getWorkPlace());
        tvInfo.setText(recruitBean.getRecruitDemandDepict());
        List<String> images = new ArrayList<>();
        // Example: ["a.jpg","b.jpg"] parses to two pages, while a bare URL or null yields none.
        if (recruitBean.getImage() != null && recruitBean.getImage().startsWith("[")) {
            // TypeToken carries List<String> to Gson, which a plain List.class would lose to
            // erasure.
            images = new Gson().fromJson(recruitBean.getImage(), new TypeToken<List<String>>() {
            }.getType());
        }
        banner.setPages(images, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.iv_break)
    public void onViewClicked() {
        finish();
    }

    /**
     * Inner, non-static class so onBind can reach RecruitInfoActivity.this for Glide.
     */
    public class BannerViewHolder implements MZViewHolder<String> {
        /**
         * Set in createView and used by the later onBind calls of the same holder.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // Inflated with no parent, so layout parameters on the item's root element are not
            // applied.
            View view = LayoutInflater.from(context).inflate(R.layout.order_banner_item, null);
            imageView = view.findViewById(R.id.iv_banner);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // Glide tied to the activity stops the load when the activity is destroyed.
            Glide.with(RecruitInfoActivity.this).load(data).into(imageView);
        }
    }
}
