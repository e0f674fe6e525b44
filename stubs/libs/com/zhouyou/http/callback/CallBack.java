// Small stand-in replacement for the RxEasyHttp library (com.zhouyou.http), written from the app's calls.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.disposables.Disposable;

/** Callbacks run on the main thread: onStart, then onSuccess + onCompleted, or onError. */
public abstract class CallBack<T> {
    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);

    /** Handed the request's Disposable when it starts. */
    public void subscription(Disposable disposable) {
    }

    /** The type argument T of the (anonymous) subclass; String when it cannot be resolved. */
    public Type getType() {
        return typeArgument(getClass(), CallBack.class, 0);
    }

    static Type typeArgument(Class<?> cls, Class<?> stop, int index) {
        for (Class<?> c = cls; c != null && c != stop; c = c.getSuperclass()) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType) {
                Type t = ((ParameterizedType) s).getActualTypeArguments()[index];
                if (t instanceof Class || t instanceof ParameterizedType) {
                    return t;
                }
            }
        }
        return String.class;
    }
}
