/*
 * Serializable holder pairing a type string with two lists, array of MainItemBean and logoArray of
 * MainItemBeanItem, each read and written through plain accessors.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class MainItem implements Serializable {

    private String type;
    /**
     * Both lists stay null until set, and the setters keep the given references rather than
     * copying them.
     */
    private List<MainItemBean> array;
    private List<MainItemBeanItem> logoArray;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<MainItemBean> getArray() {
        return array;
    }

    public void setArray(List<MainItemBean> array) {
        this.array = array;
    }

    public List<MainItemBeanItem> getLogoArray() {
        return logoArray;
    }

    public void setLogoArray(List<MainItemBeanItem> logoArray) {
        this.logoArray = logoArray;
    }
}
