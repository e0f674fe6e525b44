/*
 * Holds a single typeName string, read through its getter.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class SearchTab implements Serializable {
    private String typeName;

    public String getTypeName() {
        return typeName;
    }
}
