package com.alretro.factoryhouse.base;

import com.zhouyou.http.model.ApiResult;

/** Server envelope {code, msg, content}: success is code 1000, the payload is "content". */
public class BaseApiResult<T> extends ApiResult<T> {
    private T content;

    @Override
    public T getData() {
        return content;
    }

    @Override
    public void setData(T data) {
        this.content = data;
    }

    @Override
    public boolean isOk() {
        return getCode() == 1000;
    }
}
