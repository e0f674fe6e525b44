/*
 * One page of CollectionBean items with a pages count; list stays null and pages 0 when the fields
 * are never filled.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class AllCollection implements Serializable {
    private List<CollectionBean> list;
    private int pages;

    public List<CollectionBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
