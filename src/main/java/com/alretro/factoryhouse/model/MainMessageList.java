/*
 * Carries two separate MainMessage lists, list and object, plus a totalPage count; either list may
 * be null, and nothing here merges them.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class MainMessageList implements Serializable {
    private List<MainMessage> list;
    private List<MainMessage> object;
    private int totalPage;

    public List<MainMessage> getList() {
        return list;
    }

    public List<MainMessage> getObject() {
        return object;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
