// Small stand-in replacement for the RxEasyHttp library (com.zhouyou.http), written from the app's calls.
package com.zhouyou.http.callback;

import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.Type;

/**
 * Used as an empty anonymous subclass so its type arguments survive: the body is parsed as T, and R
 * (= T.getData()) reaches the wrapped callback when T.isOk(); when R is String the raw body is passed.
 */
public abstract class CallBackProxy<T extends ApiResult<R>, R> {
    private final CallBack<R> callBack;

    public CallBackProxy(CallBack<R> callBack) {
        this.callBack = callBack;
    }

    public CallBack<R> getCallBack() {
        return callBack;
    }

    public Type getType() {
        return CallBack.typeArgument(getClass(), CallBackProxy.class, 0);
    }

    public Type getDataType() {
        return CallBack.typeArgument(getClass(), CallBackProxy.class, 1);
    }
}
