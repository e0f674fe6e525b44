// Small stand-in replacement for the RxEasyHttp library (com.zhouyou.http), written from the app's calls.
package com.zhouyou.http.utils;

import android.util.Log;

public final class HttpLog {
    private static final String TAG = "EasyHttp";

    private HttpLog() {
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
