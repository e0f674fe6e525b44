/*
 * Serializable holder for three lists: gczjNewsList and newsList both hold MainMessage items,
 * while technologyList holds ArticleBean items.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class MainNews implements Serializable {
    private List<MainMessage> gczjNewsList;
    private List<MainMessage> newsList;
    /**
     * This list has a different element type from the two above, so its items cannot be placed in
     * those lists, or theirs in it, without conversion.
     */
    private List<ArticleBean> technologyList;

    public List<MainMessage> getGczjNewsList() {
        return gczjNewsList;
    }

    public void setGczjNewsList(List<MainMessage> gczjNewsList) {
        this.gczjNewsList = gczjNewsList;
    }

    public List<MainMessage> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<MainMessage> newsList) {
        this.newsList = newsList;
    }

    public List<ArticleBean> getTechnologyList() {
        return technologyList;
    }

    public void setTechnologyList(List<ArticleBean> technologyList) {
        this.technologyList = technologyList;
    }
}
