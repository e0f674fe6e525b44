/*
 * One message entry of title and content strings, read-only.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class JpushBean implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
