/*
 * Shows a product-selection screen: the buyer and factory names arrive as intent extras and are
 * displayed at once, and the save action hands a product back to the caller. Clicks are handled
 * only for the back, select and save views. Save returns RESULT_OK with the product id, icon and
 * name as extras and then finishes.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.utils.ToastUtil;

/**
 * 选择产品界面
 */
public class SelectGoodsActivity extends BaseActivity {
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_goods_info)
    TextView tvGoodsInfo;
    @BindView(R.id.tv_caigou)
    TextView tvCaigou;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.iv_goods_icon)
    ImageView ivGoodsIcon;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.edt_goods_number)
    EditText edtGoodsNumber;
    @BindView(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @BindView(R.id.iv_select)
    ImageView ivSelect;

    private String userName;
    private String factoryName;
    private String goodsIcon, goodsName, goodsId;
    /**
     * Quantity to buy. As an int field it starts at 0, which the save check treats as not filled
     * in.
     */
    private int goodsNumber;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_goods;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        // Either extra may be absent, giving null, which setText displays as empty text.
        userName = getIntent().getStringExtra("userName");
        factoryName = getIntent().getStringExtra("factoryName");

        tvCaigou.setText(userName);
        tvFactory.setText(factoryName);
    }

    @OnClick({R.id.iv_break, R.id.tv_save, R.id.iv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.iv_select:
                break;
            case R.id.tv_save:
                // Checks run in order, quantity first and then product id; the first one that
                // fails shows a toast and returns, leaving no result set.
                if (goodsNumber <= 0) {
                    ToastUtil.showShortToast("请填写数量");
                    return;
                }
                if ("".equals(goodsId)) {
                    ToastUtil.showShortToast("请点击选择产品");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("goodsId",goodsId);
                intent.putExtra("goodsIcon",goodsIcon);
                intent.putExtra("goodsName",goodsName);
                // The caller's result receives goodsId, goodsIcon and goodsName as extras; the
                // quantity is not sent back.
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
