/*
 * Despite the plural name, holds a single title string.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class NewsList implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
