/*
 * Serializable wrapper holding one list of OrderParame; setList keeps the given reference and
 * getList returns it unchanged.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class ListParame implements Serializable {
    private List<OrderParame> list;

    public List<OrderParame> getList() {
        return list;
    }

    public void setList(List<OrderParame> list) {
        this.list = list;
    }
}
