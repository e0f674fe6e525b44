// Small stand-in replacement for the RxEasyHttp library (com.zhouyou.http), written from the app's calls.
package com.zhouyou.http;

import android.app.Application;
import android.content.Context;

import com.zhouyou.http.request.PostRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class EasyHttp {
    private static final EasyHttp INSTANCE = new EasyHttp();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS).build();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private Context context;
    private volatile String baseUrl;

    private EasyHttp() {
    }

    public static void init(Application app) {
        INSTANCE.context = app.getApplicationContext();
    }

    public static EasyHttp getInstance() {
        return INSTANCE;
    }

    public EasyHttp setBaseUrl(String url) {
        baseUrl = url;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public static Context getContext() {
        return INSTANCE.context;
    }

    public static OkHttpClient getOkHttpClient() {
        return INSTANCE.client;
    }

    public static ExecutorService getExecutor() {
        return INSTANCE.executor;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Joins a base URL and a relative path with one slash; absolute paths are kept. */
    public static String join(String base, String path) {
        if (path.startsWith("http://") || path.startsWith("https://") || base == null || base.isEmpty()) {
            return path;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }
}
