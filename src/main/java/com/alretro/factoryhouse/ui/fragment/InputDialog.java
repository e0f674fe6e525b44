/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a text field and a send
 * button for posting a comment on an article. The constructor stores the article id and a reply
 * prefix, then calls init, which builds the view, focuses the field and forces the soft keyboard
 * up. Pressing the button with non-empty text calls setPl, which posts the prefix joined to the
 * typed text along with the saved token. The dialog closes itself only when the parsed response
 * code is 1000. showKeyboard is a helper that shows or hides the keyboard for whichever view holds
 * focus.
 */
package com.alretro.factoryhouse.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseApiResult2;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class InputDialog extends Dialog {
    private View mRootView;
    private EditText editText;
    private TextView textView;
    /**
     * Article id, sent as the articleId parameter of every post.
     */
    private String id;
    /**
     * Prepended to the typed text, so a prefix of "Re: " and typed "ok" give a commentDesc of "Re:
     * ok".
     */
    private String message;
    private Context context;

    public InputDialog(@NonNull Context context,String articleId,String replyPrefix) {
        super(context, R.style.BottomPLDialogStyle);
        id = articleId;
        message=replyPrefix;
        this.context=context;
        // Must run after context is assigned, because init inflates the layout and looks up the
        // input method service through it.
        init();
    }
    public void init() {
        mRootView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_view, null);
        setContentView(mRootView);

        // The window attributes are read, changed and written back, making the dialog span the
        // full width and size its height to the content.
        Window mWindow = getWindow();
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(mLayoutParams);
        mWindow.setGravity(Gravity.BOTTOM);

        editText = mRootView.findViewById(R.id.edt_bbs_pl);
        textView = mRootView.findViewById(R.id.btn_bbs_pl);

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus is requested before showSoftInput so the forced keyboard attaches to this field.
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText,InputMethodManager.SHOW_FORCED);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked, so text made only of spaces still gets sent.
                if(editText.getText().toString().length()>0){
                    setPl(id,message);
                }else {
                    ToastUtil.showShortToast("请输入评论");
                }
            }
        });
    }
    /**
     * The comment text is read from editText at send time rather than passed in.
     */
    private void setPl(String articleId,String replyPrefix) {
        EasyHttp.post("bagBbsComment/insert")
                .params("token", SPUtils.get("token", ""))
                .params("articleId",articleId)
                .params("commentDesc",replyPrefix+editText.getText().toString())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed request shows the exception message and leaves the dialog open
                        // with the text intact.
                        ToastUtil.showShortToast(e.getMessage());
                    }
                    @Override
                    public void onSuccess(String s) {
                        // The server message is shown whatever the code. Any code other than 1000
                        // keeps the dialog open so the user can retry.
                        BaseApiResult2 baseApiResult2 = GsonUtil.GsonToBean(s, BaseApiResult2.class);
                        ToastUtil.showShortToast(baseApiResult2.getMsg());
                        if (baseApiResult2.getCode()==1000){
                            dismiss();
                        }
                    }
                });
    }
    /**
     * 设置关闭监听时同时隐藏键盘
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        showKeyboard(false);
    }

    /**
     * 是显示键盘或者隐藏键盘
     * @param isShowKeyboard
     */
    protected void showKeyboard(boolean isShowKeyboard) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == imm) {
            return;
        }
        // With a focused view, the keyboard is shown or hidden against that view. Otherwise the
        // method falls back to toggleSoftInput.
        if (isShowKeyboard) {
            /* === 显示键盘 === */
            if (null != getCurrentFocus()) {
                // 显示
                imm.showSoftInput(getCurrentFocus(), 0);
            } else {
                // 显示
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } else {
            /* === 隐藏键盘 === */
            if (null != getCurrentFocus()) {
                // 隐藏
                imm.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }
    }
}
