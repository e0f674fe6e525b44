/*
 * A screen for editing one block of text. The title and the starting text come from intent extras,
 * input is capped at 500 characters with a live counter, and saving returns the text to the
 * caller. initData uses views assigned in initView, so it must run after initView.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;

public class IntroduceActivity extends BaseActivity {


    private ImageView ivBreak;
    private TextView tvNumber;
    private TextView tvSave;
    private TextView tvTitle;
    private EditText edtMessage;
    private View statusBar;

    @Override
    protected void initData() {

        tvTitle.setText(getIntent().getStringExtra("title"));
        edtMessage.setText(getIntent().getStringExtra("message"));
        // The hint is "请输入" followed by the same title extra.
        edtMessage.setHint("请输入" + getIntent().getStringExtra("title"));


    }

    @Override
    protected void initView() {

        //初始化控件
        ivBreak = findViewById(R.id.iv_break);
        tvNumber = findViewById(R.id.tv_number);
        tvSave = findViewById(R.id.tv_save);
        tvTitle = findViewById(R.id.tv_title);
        edtMessage = findViewById(R.id.edt_message);
        statusBar = findViewById(R.id.statusBar);
        setStatusBarShow(true,statusBar);


        // The cap has to be set up after tvNumber and edtMessage are found, because the watcher
        // writes to both.
        showCharNumber(500);

        //监听
        ivBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No setResult is called here, so the caller gets RESULT_CANCELED and no text.
                finish();
            }
        });


        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent();
                // The text is returned as it stands, an empty string included, under the
                // "Introduce" key.
                intent.putExtra("Introduce", edtMessage.getText().toString());
                setResult(RESULT_OK, intent);
                finish();

            }
        });


    }


    /**
     * 显示数量
     *
     * @param maxNumber 限制的最大数量
     */
    private void showCharNumber(final int maxNumber) {

        //初始化输入框
        tvNumber.setText("0/" + maxNumber);
        edtMessage.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;


            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // temp holds the CharSequence that was passed in, not a copy of it; for an
                // EditText this is normally its live Editable, so the length check in
                // afterTextChanged sees the text after the edit.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                int number = s.length();
                // The counter is updated first, so it can show for example 501/500 for a moment
                // before the trim below.
                tvNumber.setText(number + "/" + maxNumber);

                selectionStart = edtMessage.getSelectionStart();
                selectionEnd = edtMessage.getSelectionEnd();


                // If a 501st character is typed, the character just before the cursor (normally
                // the one just typed) is deleted, along with any selected range. setText then goes
                // through this watcher again, which recomputes the counter at 500/500.
                if (temp.length() > maxNumber) {

                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    edtMessage.setText(s);
                    edtMessage.setSelection(tempSelection);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_introduce;
    }
}
