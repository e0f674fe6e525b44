// Small stand-in replacement for the RxEasyHttp library (com.zhouyou.http), written from the app's calls.
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }
}
