/*
 * One category entry of an int id, a name and an int type; both ints read 0 when never filled.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class FactoryTypeBeanItem implements Serializable {
    private int id;
    private String name;
    private int type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
