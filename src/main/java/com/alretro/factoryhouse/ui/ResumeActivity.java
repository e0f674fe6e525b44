/*
 * Shows a form of resume entries and reads them back when the next button is tapped. The layout id
 * and the initView and initData hooks override BaseActivity. ResumeActivity_ViewBinding fills the
 * view fields and routes taps on the back and next views to onViewClicked.
 */
package com.alretro.factoryhouse.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;

public class ResumeActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_sex)
    EditText edtSex;
    @BindView(R.id.edt_age)
    EditText edtAge;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_work)
    EditText edtWork;
    @BindView(R.id.edt_money)
    EditText edtMoney;
    @BindView(R.id.edt_experience)
    EditText edtExperience;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Filled from the edit texts on each next tap. Each field holds the last text that was read,
     * which may be empty.
     */
    private String name, sex, age, phone, work, money, experience;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume;
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);

        getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.iv_break, R.id.tv_next})
    public void onViewClicked(View view) {
        // One handler serves both bound views, so it branches on the tapped view's id. The back
        // view closes the screen, and the next view copies the current text of each of the seven
        // edit texts into the string fields.
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_next:
                name = edtName.getText().toString();
                sex = edtSex.getText().toString();
                age = edtAge.getText().toString();
                phone = edtPhone.getText().toString();
                work = edtWork.getText().toString();
                money = edtMoney.getText().toString();
                experience = edtExperience.getText().toString();
                break;
        }
    }
}
