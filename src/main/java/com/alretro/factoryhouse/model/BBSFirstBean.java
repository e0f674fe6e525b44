/*
 * Read-only trio of title, intro and img strings, each null when never filled.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class BBSFirstBean implements Serializable {
    private String title;
    private String intro;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getImg() {
        return img;
    }
}
