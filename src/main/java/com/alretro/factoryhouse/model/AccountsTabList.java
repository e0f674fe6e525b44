/*
 * Gives a name to a list of AccountsListBean items, both settable.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class AccountsTabList implements Serializable {
    private String name;
    /**
     * Null until setListBeans is called; getListBeans hands back the stored list, not a copy.
     */
    private List<AccountsListBean> listBeans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AccountsListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<AccountsListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
