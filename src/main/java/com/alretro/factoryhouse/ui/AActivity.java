/*
 * Shows a screen with a fixed message under a title bar, and closes when the back icon is tapped.
 * AActivity_ViewBinding fills the @BindView fields and routes the icon's click to onViewClicked.
 */
package com.alretro.factoryhouse.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;

public class AActivity extends BaseActivity {


    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.tv_message)
    TextView tvMessage;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_a;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
    }

    @Override
    protected void initData() {
        // The message is fixed text, and nothing from the intent changes it.
        tvMessage.setText("您已经入驻实名工厂");

    }


    @OnClick(R.id.iv_break)
    public void onViewClicked() {
        finish();
    }
}
