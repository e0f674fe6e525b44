/*
 * Serializable wrapper holding one list of MainItem3; it is null until setList is called, and
 * getList returns the stored reference.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class MainItem2 implements Serializable {

    private List<MainItem3> list;

    public List<MainItem3> getList() {
        return list;
    }

    public void setList(List<MainItem3> list) {
        this.list = list;
    }
}
