/*
 * One page of JpushBean entries with a totalPage count; list is null and totalPage 0 until filled.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class JpushList implements Serializable {
    private List<JpushBean> list;
    private int totalPage;

    public List<JpushBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
