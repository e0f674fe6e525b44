/*
 * Shows either a web page or an HTML string in a WebView with JavaScript on. When an article is
 * passed in, it also records a visit and offers a like toggle. initView reads the url, data and
 * articleBean extras and sets up the like controls; initData then configures the WebView and loads
 * the content, so initView must run first. Page scripts can open a factory detail screen through
 * the gotoFactoryInfo bridge. Back press and the back icon step back through WebView history and
 * finish, with RESULT_OK and an empty intent, only once no history remains.
 */
package com.alretro.factoryhouse.ui;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult3;
import com.alretro.factoryhouse.model.ArticleBean;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private View statusBar;
    private WebView web_view;
    private String url;
    private String data;
    private ImageView iv_start;
    /**
     * Article passed by the caller. Null means a plain page with no like controls; an isLaud value
     * of "0" marks the article as not liked.
     */
    private ArticleBean articleBean;
    private TextView tv_dian;
    private LinearLayout ll_dian;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData() {
        WebSettings settings = web_view.getSettings();
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);// 设置网页显示方式
        settings.setJavaScriptEnabled(true); // 支持js

        //设置网络
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Turns off file access from the page, and on API 16 and later also from file URLs.
        settings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, lets an HTTPS page load some HTTP content.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Exposes this activity to page scripts as window.gotoFactoryInfo. Only methods marked
        // @JavascriptInterface, here gotoFactoryInfo, can be called from the page.
        web_view.addJavascriptInterface(this, "gotoFactoryInfo");
        //设置焦点
        web_view.requestFocus();

        // url is loaded only when non-empty, and data likewise. If both are given, the HTML string
        // load is issued last.
        if (url != null && !"".equals(url)) web_view.loadUrl(getIntent().getStringExtra("url"));
        if (data != null && !"".equals(data))
            web_view.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // For blank pages the caller's title stays in place; otherwise the page title
                // replaces it.
                if (title != null&&!"about:blank".equals(title)) {
                    Log.d(TAG, "onReceivedTitle: " + title);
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
        // The caller's title is shown until the page reports its own.
        tvTitle.setText(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        data = getIntent().getStringExtra("data");
        articleBean = (ArticleBean) getIntent().getSerializableExtra("articleBean");
        statusBar = findViewById(R.id.statusBar);
        setStatusBarShow(true, statusBar);
        if (articleBean != null) {
            iv_start.setVisibility(View.VISIBLE);
            tv_dian.setVisibility(View.VISIBLE);
            // The icon reflects isLaud: "0" shows the not-liked image.
            if ("0".equals(articleBean.getIsLaud())) {
                iv_start.setImageResource(R.mipmap.ic_dianzan1);
            } else {
                iv_start.setImageResource(R.mipmap.ic_dianzan2);
            }
            // The visit is posted as soon as an article is opened, even with no stored token; only
            // the like controls are hidden when the token is empty.
            dian("", "visit");

            if ("".equals(SPUtils.get("token", ""))) {
                iv_start.setVisibility(View.GONE);
                tv_dian.setVisibility(View.GONE);
            }
        } else {
            iv_start.setVisibility(View.GONE);
            tv_dian.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_break:
                // Walks back through page history first and closes the screen only when none
                // remains.
                if (web_view.canGoBack()) {
                    web_view.goBack();
                } else {
                    setResult(RESULT_OK, new Intent());
                    this.finish();
                }
                break;
            case R.id.ll_dian:
                // With no article the like row does nothing.
                if (articleBean == null) break;
                // Sends add when the article is not yet liked and reduce when it is. The local
                // state flips only after the server replies.
                if ("0".equals(articleBean.getIsLaud())) {
                    dian("add", "laud");
                } else {
                    dian("reduce", "laud");
                }
                break;
        }
    }

    // type is "visit" or "laud"; an empty handle only records the visit
    private void dian(String handle, String type) {
        // Needs a non-null articleBean because its id is sent; both callers check for that first.
        EasyHttp.post("technology/visitOrLaud")
                .params("token", SPUtils.get("token", ""))
                .params("id", articleBean.getId())
                .params("type", type)
                .params("handle", handle)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The response arrives as a raw string and is parsed into BaseApiResult3
                        // to read its code and message.
                        BaseApiResult3 baseApiResult3 = GsonUtil.GsonToBean(response, BaseApiResult3.class);

                        if (baseApiResult3.getCode() == 1000) {
                            // A visit, which has an empty handle, changes nothing on screen. For a
                            // like, the icon and isLaud flip from their current local value, and
                            // the server message is shown in both directions.
                            if (!handle.equals("")) {
                                if ("0".equals(articleBean.getIsLaud())) {
                                    articleBean.setIsLaud("1");
                                    iv_start.setImageResource(R.mipmap.ic_dianzan2);
                                    ToastUtil.showShortToast(baseApiResult3.getMsg());
                                } else {
                                    articleBean.setIsLaud("0");
                                    iv_start.setImageResource(R.mipmap.ic_dianzan1);
                                    ToastUtil.showShortToast(baseApiResult3.getMsg());
                                }
                            }
                        } else {
                            ToastUtil.showShortToast(baseApiResult3.getMsg());
                        }
                    }
                });
    }

    /**
     * Called from page JavaScript with a factory id, which is passed to FactoryInfoActivity under
     * "factoryId".
     */
    @JavascriptInterface
    public void gotoFactoryInfo(String factoryId) { //提供给js的方法
        Intent intent = new Intent(this, FactoryInfoActivity.class);
        intent.putExtra("factoryId", factoryId);
        startActivity(intent);
    }

    /**
     * Loads each navigation inside the given WebView and returns true so that no other app handles
     * it.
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
        // The back key is consumed in both branches, mirroring the back icon.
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

    /**
     * Clears the window's view tree, including the WebView, before the normal finish; both back
     * paths end here.
     */
    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }
}
