/*
 * One collected item: reinfoid and reinfoname, model, a double amount, renum, workcycle and url1,
 * read through getters only.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class CollectionBean implements Serializable {
    private String reinfoid;
    private String reinfoname;
    private String model;
    /**
     * amount is a double, so showing it may need rounding; renum and workcycle are strings and
     * need parsing before any arithmetic.
     */
    private double amount;
    private String renum;
    private String workcycle;
    private String url1;

    public String getReinfoid() {
        return reinfoid;
    }

    public String getReinfoname() {
        return reinfoname;
    }

    public String getModel() {
        return model;
    }

    public double getAmount() {
        return amount;
    }

    public String getRenum() {
        return renum;
    }

    public String getWorkcycle() {
        return workcycle;
    }

    public String getUrl1() {
        return url1;
    }
}
