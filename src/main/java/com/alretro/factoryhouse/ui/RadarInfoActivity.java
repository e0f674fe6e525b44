/*
 * Shows the details of one shop passed in by RadarActivity. The bean read from the "info" extra
 * fills the address, phone, name, business and other text fields, and Glide loads its logo into
 * the round image. The back icon closes the screen.
 */
package com.alretro.factoryhouse.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.model.YiWuBean;
import com.alretro.factoryhouse.view.CircleImageView;

public class RadarInfoActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;

    private YiWuBean yiWuBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radar_info;
    }

    @Override
    protected void initView() {
        // There is no null check here: the screen expects to be started with a bean under this
        // key, as RadarActivity's item click does.
        yiWuBean = (YiWuBean) getIntent().getSerializableExtra("info");
        tvAddress.setText(yiWuBean.getShopAddress());
        tvTel.setText(yiWuBean.getShopTel());
        tvWx.setText(yiWuBean.getShopWeixin());
        tvName.setText(yiWuBean.getShopName());
        tvMessage.setText(yiWuBean.getShopMajorBusiness());
        Glide.with(this).load(yiWuBean.getShopLogo()).into(ivLogo);
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.iv_break)
    public void onViewClicked() {
        finish();
    }
}
