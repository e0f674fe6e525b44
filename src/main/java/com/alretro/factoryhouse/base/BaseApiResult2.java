/*
 * Plain mutable bean: each field has only a getter and setter; code defaults to 0 and msg to null
 * until set.
 */
package com.alretro.factoryhouse.base;

/** Server envelope read by hand: {code, msg}. */
public class BaseApiResult2 {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
