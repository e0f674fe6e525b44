/*
 * Reply envelope of code, msg and a nested content object holding the headimg string.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class ChangeIcon implements Serializable {
    private int code;
    private String msg;
    private ContentBean content;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * content is null when never filled, so getContent().getHeadimg() needs a null check first.
     */
    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private String headimg;

        public String getHeadimg() {
            return headimg;
        }
    }
}
