/*
 * Serializable holder for four separate lists of FactoryTypeBeanItem, type1List through type4List,
 * each with its own getter and setter. The setters store the given list reference as is, so a
 * caller who later changes that list also changes what the matching getter returns, and any list
 * stays null until set.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class FactoryTypeBean implements Serializable {
    private List<FactoryTypeBeanItem> type1List;
    private List<FactoryTypeBeanItem> type2List;
    private List<FactoryTypeBeanItem> type3List;
    private List<FactoryTypeBeanItem> type4List;

    public List<FactoryTypeBeanItem> getType1List() {
        return type1List;
    }

    public void setType1List(List<FactoryTypeBeanItem> type1List) {
        this.type1List = type1List;
    }

    public List<FactoryTypeBeanItem> getType2List() {
        return type2List;
    }

    public void setType2List(List<FactoryTypeBeanItem> type2List) {
        this.type2List = type2List;
    }

    public List<FactoryTypeBeanItem> getType3List() {
        return type3List;
    }

    public void setType3List(List<FactoryTypeBeanItem> type3List) {
        this.type3List = type3List;
    }

    public List<FactoryTypeBeanItem> getType4List() {
        return type4List;
    }

    public void setType4List(List<FactoryTypeBeanItem> type4List) {
        this.type4List = type4List;
    }
}
