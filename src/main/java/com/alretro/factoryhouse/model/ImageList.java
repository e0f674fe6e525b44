/*
 * Despite the plural name, holds a single url string.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class ImageList implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
