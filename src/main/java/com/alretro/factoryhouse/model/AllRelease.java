/*
 * One page of OrderInfo items with a pages count, read through getters only; list is null and
 * pages 0 until filled.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class AllRelease implements Serializable {
    private List<OrderInfo> list;
    private int pages;

    public List<OrderInfo> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
