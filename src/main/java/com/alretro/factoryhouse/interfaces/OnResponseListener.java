/*
 * Reports a request's outcome: success, failure with a message, or cancellation.
 */
package com.alretro.factoryhouse.interfaces;

/**
 * 请求成功失败的处理
 */

public interface OnResponseListener {
    void onSuccess();

    void onFail(String errorMssage);

    void onCancel();
}
