/*
 * Serializable carrier of a single version string, with no setter.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class UpApp implements Serializable {
    private String version;

    public String getVersion() {
        return version;
    }
}
