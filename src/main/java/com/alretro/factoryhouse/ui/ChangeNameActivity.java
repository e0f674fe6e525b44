/*
 * Edits the user's nickname. The old name arrives as the "oldName" extra and is shown as the hint,
 * and a watcher keeps a "length/max" counter current. The confirm view posts the text with the
 * stored token to "user/updateName". On code 1000 the name is stored in SPUtils and returned as
 * the "username" extra with RESULT_OK. A set of other codes goes to gotoLogin, and any remaining
 * code just toasts the server message.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class ChangeNameActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.edt_user_name)
    EditText edtName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.statusBar)
    View statusBar;
    /**
     * Used only in the counter text; nothing in this class stops input beyond it.
     */
    private int max = 12;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_name;
    }

    @Override
    protected void initData() {
        // A missing extra yields null, which leaves the field with no hint.
        edtName.setHint(getIntent().getStringExtra("oldName"));
    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        edtName.addTextChangedListener(passwordListener());
    }

    /**
     * Despite its name, this watcher only updates the character counter for the name field.
     */
    private TextWatcher passwordListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "abcd" shows "4/12"; the count is the length of the whole
                // current text in chars.
                int l = s.length();
                tvNum.setText(l + "/" + max);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Routes the same two ids as onViewClicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.iv_go:
                saveName();
                break;
        }
    }

    private void saveName() {
        // Only an exactly empty string is rejected; a name of spaces alone passes and is sent.
        if (edtName.getText().toString().equals("")) {
            ToastUtil.showLongToast("请输入昵称");
        } else {
            EasyHttp.post("user/updateName")
                    .params("token", SPUtils.get("token", ""))
                    .params("name", edtName.getText().toString())
                    .params("isUpload", "2")
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            ToastUtil.showShortToast(e.getMessage());
                        }

                        @Override
                        public void onSuccess(String s) {
                            BaseApiResult2 b = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                            if (b.getCode() == 1000) {
                                // The field is read again here, when the response arrives, for
                                // both the stored name and the returned name.
                                SPUtils.put("name", edtName.getText().toString());
                                Intent intent = new Intent();
                                intent.putExtra("username", edtName.getText().toString());
                                setResult(RESULT_OK, intent);
                                finish();
                            } else if (b.getCode() == 1007 || b.getCode() == 1006 || b.getCode() == 1005 || b.getCode() == 1003||b.getCode() == 1008) {
                                gotoLogin(b.getMsg());
                            } else {
                                ToastUtil.showShortToast(b.getMsg());
                            }
                        }
                    });
        }
    }

    @OnClick({R.id.iv_break, R.id.iv_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.iv_go:
                saveName();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1011 with RESULT_OK re-runs initData, which resets the hint from this
        // activity's own starting intent.
        if (resultCode == RESULT_OK && requestCode == 1011) {
            initData();
        }
    }

}
