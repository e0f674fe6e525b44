/*
 * Serializable pair of SearchTab lists, listPro and listCom, kept independently; each stays null
 * until its setter is called.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class AllSearchTab implements Serializable {
    private List<SearchTab> listPro;
    private List<SearchTab> listCom;

    public List<SearchTab> getListPro() {
        return listPro;
    }

    /**
     * The setter stores the given list itself, so later changes to that list show through the
     * getter.
     */
    public void setListPro(List<SearchTab> listPro) {
        this.listPro = listPro;
    }

    public List<SearchTab> getListCom() {
        return listCom;
    }

    public void setListCom(List<SearchTab> listCom) {
        this.listCom = listCom;
    }
}
