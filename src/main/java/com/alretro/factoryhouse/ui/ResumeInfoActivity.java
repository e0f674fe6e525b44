/*
 * Displays a resume that arrives in the intent as a serializable ResumeBean under the key "data".
 * initView fills the text views from the bean and uses Glide to load the head image cropped to a
 * circle. Without a bean, the views keep whatever the layout gave them. Tapping the back view
 * closes the screen.
 */
package com.alretro.factoryhouse.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.model.ResumeBean;

public class ResumeInfoActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    /**
     * Null when the intent carries no "data" extra. It is read once, in initView.
     */
    private ResumeBean resumeBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_info;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);

        // The cast throws ClassCastException if the extra is some other Serializable type.
        resumeBean = (ResumeBean) getIntent().getSerializableExtra("data");
        if (resumeBean != null) {
            // Gender code 1 shows 男 and code 2 shows 女. Any other value leaves tvSex as the layout
            // set it.
            if (resumeBean.getGender() == 1) {
                tvSex.setText("男");
            } else if (resumeBean.getGender() == 2) {
                tvSex.setText("女");
            }

            // The concatenation turns the argument into a String so that setText(CharSequence) is
            // chosen. A bare int would instead select the overload that treats its argument as a
            // resource id.
            tvAge.setText(resumeBean.getAge() + "");
            tvInfo.setText(resumeBean.getWorkDepict());
            tvMoney.setText(resumeBean.getWagesDepict());
            tvName.setText(resumeBean.getName());
            tvPhone.setText(resumeBean.getPhone());
            tvType.setText(resumeBean.getWorkType());
            // Glide applies a CircleCrop transformation before placing the image into ivIcon, and
            // the request is tied to this activity's lifecycle.
            Glide.with(this).load(resumeBean.getHeadImage())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivIcon);
        }
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.iv_break)
    public void onViewClicked() {
        finish();
    }
}
