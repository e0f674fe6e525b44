package com.alretro.factoryhouse.base;

import android.app.Application;
import android.content.Context;

import com.alretro.factoryhouse.R;
import com.zhouyou.http.EasyHttp;

import java.util.Map;

import io.netty.channel.ChannelHandlerContext;

public class BaseApplication extends Application {
    /** Chat socket host and port, from userTalk/get (port 0 = no chat). */
    public static String IP;
    public static int SERVER_PORT;
    /** Upload base URL (userTalk/get ip + "/"); the main base URL until that reply comes. */
    public static String baseUrl2;
    /** Simple class name of the screen in front. */
    public static String activityName = "";
    /** Peer id of the open chat, "" when none. */
    public static String chatId = "";
    public static Map<String, ChannelHandlerContext> userChannelMap;

    private static Context sContext;

    public static Context context() {
        return sContext;
    }

    /** The backend base URL: system property factoryhouse.baseUrl, else R.string.base_url. */
    public static String baseUrl() {
        String url = System.getProperty("factoryhouse.baseUrl");
        if (url != null && !url.isEmpty()) {
            return url;
        }
        return sContext == null ? null : sContext.getString(R.string.base_url);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        baseUrl2 = baseUrl();
        EasyHttp.init(this);
        EasyHttp.getInstance().setBaseUrl(baseUrl());
    }
}
