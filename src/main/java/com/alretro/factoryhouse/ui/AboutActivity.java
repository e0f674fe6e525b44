/*
 * Shows an About screen whose one dynamic line is the app version, read through
 * AppUtils.getAppVersion and put after a label. The back icon closes it. Views are looked up by id
 * in initView, so initData has nothing to do.
 */
package com.alretro.factoryhouse.ui;

import android.view.View;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.utils.AppUtils;

public class AboutActivity extends BaseActivity {

    private TextView textView;
    private View statusBar;

    @Override
    protected void initView() {
        findViewById(R.id.iv_break).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textView = findViewById(R.id.tv_app_version);
        statusBar = findViewById(R.id.statusBar);
        textView.setText("当前版本V " + AppUtils.getAppVersion(this));
        // Passes the statusBar view to BaseActivity's status bar handling.
        setStatusBarShow(true, statusBar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {

    }
}
