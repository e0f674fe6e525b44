/*
 * One page of ResumeBean entries with a totalPage count; list is null and totalPage 0 until
 * filled.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class ResumeList implements Serializable {
    private List<ResumeBean> list;
    private int totalPage;

    public List<ResumeBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
