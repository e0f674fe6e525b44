/*
 * Pairs a name with the boolean is, both settable; is starts false, and by the bean naming rule
 * its getter is isIs.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class AccountsListBean implements Serializable {
    private String name;
    private boolean is;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIs() {
        return is;
    }

    public void setIs(boolean is) {
        this.is = is;
    }
}
