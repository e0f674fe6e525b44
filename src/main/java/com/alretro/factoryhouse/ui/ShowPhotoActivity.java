/*
 * Loads the image from the "url" intent extra into a zoomable PhotoView; any tap on it closes the
 * screen.
 */
package com.alretro.factoryhouse.ui;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * A chat picture full size ("url"); a tap closes it.
 */
public class ShowPhotoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_photo;
    }

    @Override
    protected void initView() {
        PhotoView ivPhoto = findViewById(R.id.iv_photo);
        // Glide loads asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load(getIntent().getStringExtra("url")).into(ivPhoto);
        ivPhoto.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
