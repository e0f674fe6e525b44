/*
 * Serializable response shape with an int code, a message and a nested content that holds a list
 * of path strings.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class UpFile implements Serializable {
    /**
     * Primitive, so an absent value reads as 0, not null.
     */
    private int code;
    private String msg;
    private ContentBean content;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private List<String> listPath;

        public List<String> getListPath() {
            return listPath;
        }
    }
}
