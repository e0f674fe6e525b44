/*
 * Shows pages through a ViewPager backed by SamplePagerAdapter, and leaves for the main screen
 * when the adapter reports an item click. It uses the activity_splash layout and loads no data.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.adapter.SamplePagerAdapter;
import com.alretro.factoryhouse.base.BaseActivity;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.view_page)
    ViewPager viewPage;
    private SamplePagerAdapter adapter;

    @Override
    protected void initView() {
        adapter = new SamplePagerAdapter();
        adapter.setListener(new SamplePagerAdapter.OnItemClickListener3() {
            @Override
            public void onItemClick() {
                // Finishing right after starting MainActivity removes this screen from the back
                // stack, so Back does not return to it.
                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        viewPage.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {

    }
}
