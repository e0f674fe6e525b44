/*
 * Serializable wrapper holding one list of PayPriceBean; setList keeps the given reference and
 * getList returns it as is.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class PayPriceList implements Serializable {
    private List<PayPriceBean> list;

    public List<PayPriceBean> getList() {
        return list;
    }

    public void setList(List<PayPriceBean> list) {
        this.list = list;
    }
}
