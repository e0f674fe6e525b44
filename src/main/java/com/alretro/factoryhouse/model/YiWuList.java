/*
 * Serializable wrapper holding one list of YiWuBean; the list is stored by reference and is null
 * until setList runs.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class YiWuList implements Serializable {
    private List<YiWuBean> list;

    public List<YiWuBean> getList() {
        return list;
    }

    public void setList(List<YiWuBean> list) {
        this.list = list;
    }
}
