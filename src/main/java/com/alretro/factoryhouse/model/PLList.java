/*
 * Serializable wrapper holding one list of PLBean, null until setList stores the given list
 * reference.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class PLList implements Serializable {
    private List<PLBean> list;

    public List<PLBean> getList() {
        return list;
    }

    public void setList(List<PLBean> list) {
        this.list = list;
    }
}
