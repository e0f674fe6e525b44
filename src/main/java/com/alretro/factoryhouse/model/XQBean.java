package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class XQBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
