/*
 * One page of TailingBean entries with a totalPage count; list is null and totalPage 0 until
 * filled.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class TailingList implements Serializable {
    private List<TailingBean> list;
    private int totalPage;

    public List<TailingBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
