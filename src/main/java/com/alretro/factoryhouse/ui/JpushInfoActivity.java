/*
 * Shows one notice's title and message, passed in as intent extras, and decides where the user
 * lands on leaving. When opened with isList true it simply finishes. Otherwise it first restarts
 * MainActivity as the root of a cleared task.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;

public class JpushInfoActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    private String message;
    private String title;
    /**
     * initView reads the extra with a default of false, so a launch without it returns to
     * MainActivity on exit.
     */
    private boolean isList = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jpush_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setStatusBarShow(true, statusBar);
        isList = getIntent().getBooleanExtra("isList", false);
        message = getIntent().getStringExtra("message");
        title = getIntent().getStringExtra("title");
        // Null or empty extras leave the layout's existing text in place.
        if (message != null && message.length() > 0) {
            tvMessage.setText(message);
        }
        if (title != null && title.length() > 0) {
            tvTitle.setText(title);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new launch that reaches an existing instance of this activity becomes its intent, and
        // initView reads the new message from it.
        setIntent(intent);
        initView();
    }

    @OnClick(R.id.iv_break)
    public void onViewClicked() {
        exit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press event is handled, so holding the key down does not run exit again;
        // returning true keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit()
    {
        if (!isList) {
            Intent intent = new Intent(JpushInfoActivity.this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK empties the task before MainActivity starts, so
            // MainActivity becomes its only entry.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }
}
