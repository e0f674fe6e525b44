package com.alretro.factoryhouse.model;

import java.io.Serializable;

/** One interest of interest/get: {id, name}. */
public class XQBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
