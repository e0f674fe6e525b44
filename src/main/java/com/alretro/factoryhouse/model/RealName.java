/*
 * Read-only record of name, phone, storeName, storeAddress, the idPhoto and workCard strings, and
 * an int state.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class RealName implements Serializable {
    private String name;
    private String phone;
    private String storeName;
    private String storeAddress;
    private String idPhoto;
    private String workCard;
    /**
     * state is a primitive int and reads 0 when never filled, so 0 also covers a missing value.
     */
    private int state;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getIdPhoto() {
        return idPhoto;
    }

    public String getWorkCard() {
        return workCard;
    }

    public int getState() {
        return state;
    }
}
