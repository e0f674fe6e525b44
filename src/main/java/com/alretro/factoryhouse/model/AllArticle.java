/*
 * One page of ArticleBean items with a totalPage count; with no setters the fields are filled only
 * by reflection or deserialization, and totalPage reads 0 if never filled.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class AllArticle implements Serializable {
    private List<ArticleBean> list;
    private int totalPage;

    public List<ArticleBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
