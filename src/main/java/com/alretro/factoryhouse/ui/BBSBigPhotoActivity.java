/*
 * Shows images full screen in a pager. The list of image strings comes from the "images" extra and
 * the start index from "i". Pages are displayed through BigPhotoAdapter in a PhotoViewPager. A
 * "current/total" title is kept in step with the selected page.
 */
package com.alretro.factoryhouse.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.BigPhotoAdapter;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.view.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

public class BBSBigPhotoActivity extends BaseActivity {

    @BindView(R.id.view_page)
    PhotoViewPager viewPage;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private List<String> list = new ArrayList<>();
    private int currentPosition = 0;
    private BigPhotoAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_photo;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        // Without an "images" extra the list is null, and the title below is left unset.
        list = getIntent().getStringArrayListExtra("images");
        currentPosition = getIntent().getIntExtra("i", 0);
        if (list != null && list.size() > 0) {
            // Titles are 1-based: i = 2 with five images shows "3/5".
            tvTitle.setText((currentPosition + 1) + "/" + list.size());
        }
        adapter = new BigPhotoAdapter(list, this);
        viewPage.setAdapter(adapter);
        // Passing false jumps to the start page without a scroll animation.
        viewPage.setCurrentItem(currentPosition, false);
        viewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                // Refreshes the title on every page change, using the same 1-based format as the
                // initial title.
                tvTitle.setText((currentPosition + 1) + "/" + list.size());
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
}
