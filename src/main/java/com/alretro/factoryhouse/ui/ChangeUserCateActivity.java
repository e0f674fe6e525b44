/*
 * Switches the account's identity between cate values 2 and 3. initView shows the stored avatar
 * and the current identity, with the opposite choice on the save button. The save button opens a
 * confirm dialog, and only its positive button calls gotoSave. gotoSave posts the swapped cate
 * with the stored token to "app/updateIdentity", toasts the server message, and closes with
 * RESULT_OK on code 1000.
 */
package com.alretro.factoryhouse.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.alretro.factoryhouse.view.CircleImageView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class ChangeUserCateActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_user_cate)
    TextView tvUserCate;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Avatar URL read from SPUtils "headimg"; an empty value means none is stored.
     */
    private String image;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_user_cate;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        image = SPUtils.get("headimg", "");
        // Glide is asked to load only when a URL is stored; otherwise the layout's default image
        // stays.
        if (image.length() != 0) {
            Glide.with(this).load(image).into(ivUserIcon);
        }
        // A cate other than 2 or 3, including the default 0, leaves both texts as the layout set
        // them.
        if (SPUtils.get("cate", 0) == 2) {
            tvUserCate.setText("工厂");
            tvSave.setText("切换为采购商");
        } else if (SPUtils.get("cate", 0) == 3) {
            tvUserCate.setText("采购商");
            tvSave.setText("切换为工厂");
        }
    }

    @OnClick({R.id.iv_break, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_save:
                change();
                break;
        }
    }

    private void change() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否确认修改身份");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The request starts before the dialog is dismissed; its result arrives later
                // through the callback.
                gotoSave();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void gotoSave() {
        // Example: a stored cate of 2 sends "3" and a stored 3 sends "2"; any other value sends
        // "".
        String cate = "";
        if (SPUtils.get("cate", 0) == 2) {
            cate = "3";
        } else if (SPUtils.get("cate", 0) == 3) {
            cate = "2";
        }
        EasyHttp.post("app/updateIdentity")
                .params("token", SPUtils.get("token", ""))
                .params("cate", cate)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        BaseApiResult2 b = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                        ToastUtil.showShortToast(b.getMsg());
                        // SPUtils "cate" is not updated here; on this code the screen just returns
                        // RESULT_OK and closes.
                        if (b.getCode() == 1000) {
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }
}
