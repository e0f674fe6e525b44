/*
 * Wraps a single orderNo string, read through its one getter.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class ApplyCompanyData implements Serializable {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
