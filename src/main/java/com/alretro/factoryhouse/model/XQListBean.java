/*
 * Serializable wrapper holding one list of XQBean, stored by reference through setList and
 * returned by getList.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class XQListBean implements Serializable {
    private List<XQBean> list;

    public List<XQBean> getList() {
        return list;
    }

    public void setList(List<XQBean> list) {
        this.list = list;
    }
}
