/*
 * One page of RecruitBean entries with a totalPage count; list is null and totalPage 0 until
 * filled.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class RecruitList implements Serializable {
    private List<RecruitBean> list;
    private int totalPage;

    public List<RecruitBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
