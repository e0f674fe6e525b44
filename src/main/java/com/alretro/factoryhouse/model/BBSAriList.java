/*
 * One page of BBSAriBean posts with a totalPage count; list is null and totalPage 0 until filled.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class BBSAriList implements Serializable {
    private List<BBSAriBean> list;
    private int totalPage;

    public List<BBSAriBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
