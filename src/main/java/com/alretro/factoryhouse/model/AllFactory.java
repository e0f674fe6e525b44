/*
 * Carries a page of FactoryInfo items in list, a single FactoryInfo in object, and a pages count;
 * either holder can be null when never filled.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class AllFactory implements Serializable {
    private List<FactoryInfo> list;
    private FactoryInfo object;
    private int pages;

    public List<FactoryInfo> getList() {
        return list;
    }

    public FactoryInfo getObject() {
        return object;
    }

    public int getPages() {
        return pages;
    }
}
