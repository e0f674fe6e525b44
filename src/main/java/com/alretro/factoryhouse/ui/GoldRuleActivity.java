/*
 * Shows the activity_gold_rule layout, places its status-bar view via setStatusBarShow, and closes
 * when the back image is tapped.
 */
package com.alretro.factoryhouse.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;

public class GoldRuleActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_break)
    ImageView ivBreak;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_rule;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
    }

    @Override
    protected void initData() {

    }

    /**
     * Takes no View argument, so the binding calls it without passing the clicked view.
     */
    @OnClick(R.id.iv_break)
    public void onViewClicked() {
        finish();
    }
}
