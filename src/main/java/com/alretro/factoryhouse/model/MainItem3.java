/*
 * Read-only pair of companyTypeImg and companyTypeName strings, each null when never filled.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class MainItem3 implements Serializable {
    private String companyTypeImg;
    private String companyTypeName;

    public String getCompanyTypeImg() {
        return companyTypeImg;
    }

    public String getCompanyTypeName() {
        return companyTypeName;
    }
}
