/*
 * One priced option: an int id, a name, content and the double douPrice.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class PayPriceBean implements Serializable {
    private int id;
    private String name;
    /**
     * douPrice is a double, so sums or display may need rounding; for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double douPrice;
    private String content;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getDouPrice() {
        return douPrice;
    }

    public String getContent() {
        return content;
    }
}
