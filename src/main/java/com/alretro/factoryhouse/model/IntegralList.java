/*
 * One page of IntegralBean rows with a totalPage count; list is null and totalPage 0 until filled.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class IntegralList implements Serializable {
    private List<IntegralBean> list;
    private int totalPage;

    public List<IntegralBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
