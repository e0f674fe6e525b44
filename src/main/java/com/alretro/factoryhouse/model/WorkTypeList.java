/*
 * Serializable wrapper holding one list of WorkTypeListBean; it is null until set, and the setter
 * keeps the caller's list reference.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class WorkTypeList implements Serializable {
    private List<WorkTypeListBean> list;

    public List<WorkTypeListBean> getList() {
        return list;
    }

    public void setList(List<WorkTypeListBean> list) {
        this.list = list;
    }
}
