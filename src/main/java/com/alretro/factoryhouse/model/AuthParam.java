/*
 * Holds one authParam string; unlike its sibling models it is not Serializable.
 */
package com.alretro.factoryhouse.model;

/**
 * 认证参数类
 */

public class AuthParam {
    private String authParam;

    public String getAuthParam() {
        return authParam;
    }

    public void setAuthParam(String authParam) {
        this.authParam = authParam;
    }
}
