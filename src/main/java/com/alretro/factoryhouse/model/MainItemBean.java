/*
 * A named group whose MainItemBeanItem entries sit in the field array, which is a List despite its
 * name.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class MainItemBean implements Serializable {
    private String name;
    private List<MainItemBeanItem> array;

    public String getName() {
        return name;
    }

    public List<MainItemBeanItem> getArray() {
        return array;
    }
}
