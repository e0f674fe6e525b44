/*
 * A string id and a name, read through getters only.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class MainItemBeanItem implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
