/*
 * One banner item with a url string, an int type and a companyid; type reads 0 when never filled.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private String url;
    private int type;
    private String companyid;

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String getCompanyid() {
        return companyid;
    }
}
