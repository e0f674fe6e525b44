/*
 * Shows a single URL from the intent in a locked-down WebView, with JavaScript, DOM storage and
 * the database turned off. The like controls in the shared layout are hidden. initView binds the
 * views and hides the like row; initData then configures the settings, loads the url extra and
 * lets page titles replace the header text. Back press and the back icon step through history and
 * finish with RESULT_OK once none remains.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.model.ArticleBean;

public class WebViewActivity2 extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private View statusBar;
    private WebView web_view;
    private String url;
    private String data;
    private ImageView iv_start;
    private ArticleBean articleBean;
    private TextView tv_dian;
    private LinearLayout ll_dian;

    @Override
    protected int getLayoutId() {
        // Same layout as WebViewActivity, so the like views exist here and initView hides them.
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData() {
        WebSettings settings = web_view.getSettings();
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);// 设置网页显示方式
        // With JavaScript off, page scripts do not run, and no script bridge is added.
        settings.setJavaScriptEnabled(false);

        //设置网络
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(false);
        settings.setDatabaseEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, HTTP content is allowed inside HTTPS pages.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Loads the url extra directly, with no empty check.
        web_view.loadUrl(getIntent().getStringExtra("url"));

        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Any non-null title, including that of a blank page, replaces the header text.
                if (title != null ) {
                    tvTitle.setText(title);
                }

            }
        });
    }

    @Override
    protected void initView() {
        web_view = findViewById(R.id.webView);
        tvTitle = findViewById(R.id.tv_title);
        iv_start = findViewById(R.id.iv_start);
        tv_dian = findViewById(R.id.tv_dian);
        ll_dian = findViewById(R.id.ll_dian);
        ll_dian.setOnClickListener(this);
        findViewById(R.id.iv_break).setOnClickListener(this);
        url = getIntent().getStringExtra("url");
        statusBar = findViewById(R.id.statusBar);
        setStatusBarShow(true, statusBar);
        // Hides the icon, the count and the whole like row. The row still has a click listener,
        // but onClick only handles the back icon.
        iv_start.setVisibility(View.GONE);
        tv_dian.setVisibility(View.GONE);
        ll_dian.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_break:
                // Steps back through page history first and closes only when none remains.
                if (web_view.canGoBack()) {
                    web_view.goBack();
                } else {
                    setResult(RESULT_OK, new Intent());
                    this.finish();
                }
                break;
        }
    }

    /**
     * Loads each navigation in the same WebView and returns true so that no other app takes it.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed either way, matching the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (web_view.canGoBack()) {
                web_view.goBack(); //goBack()表示返回WebView的上一页面
            } else {
                setResult(RESULT_OK, new Intent());
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
