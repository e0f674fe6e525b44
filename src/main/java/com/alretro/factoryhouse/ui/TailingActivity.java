/*
 * Fills one detail screen from a TailingBean passed as the Serializable extra "tailingBean": six
 * text fields go into TextViews and the image is loaded by Glide. The back button is wired before
 * the null check, so the screen can still be closed when no bean arrives.
 */
package com.alretro.factoryhouse.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.model.TailingBean;
import com.bumptech.glide.Glide;

/**
 * One leftover-stock offer ("tailingBean" from TailingListActivity).
 */
public class TailingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tailing;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, findViewById(R.id.statusBar));
        findViewById(R.id.iv_break).setOnClickListener(v -> finish());
        // With no extra the cast yields null, and the screen keeps its layout's default content.
        TailingBean bean = (TailingBean) getIntent().getSerializableExtra("tailingBean");
        if (bean == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_name)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.tv_money)).setText(bean.getPrice());
        ((TextView) findViewById(R.id.tv_number)).setText(bean.getAmount());
        ((TextView) findViewById(R.id.tv_phone)).setText(bean.getPhone());
        ((TextView) findViewById(R.id.tv_address)).setText(bean.getAddress());
        ((TextView) findViewById(R.id.tv_info)).setText(bean.getDepict());
        // Loaded asynchronously into iv_image, with the request bound to this activity's
        // lifecycle.
        Glide.with(this).load(bean.getImage()).into((ImageView) findViewById(R.id.iv_image));
    }

    @Override
    protected void initData() {
    }
}
