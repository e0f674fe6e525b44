/*
 * One page of CoinBean rows with a totalPage count; list is null and totalPage 0 until filled.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class CoinList implements Serializable {
    private List<CoinBean> list;
    private int totalPage;

    public List<CoinBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
