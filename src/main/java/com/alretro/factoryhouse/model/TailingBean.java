/*
 * Holds id, title, price, amount, phone, address, depict and image, every one a string read
 * through a getter.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

/**
 * One leftover-stock (尾货) offer of tailCargo/listPage.
 */
public class TailingBean implements Serializable {
    private String id;
    private String title;
    /**
     * price and amount are text, so arithmetic needs parsing first, and Double.parseDouble throws
     * NumberFormatException on a non-numeric value.
     */
    private String price;
    private String amount;
    private String phone;
    private String address;
    private String depict;
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getDepict() {
        return depict;
    }

    public String getImage() {
        return image;
    }
}
