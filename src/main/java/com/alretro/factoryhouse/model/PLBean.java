package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class PLBean implements Serializable {
    private String userName;

    public String getUserName() {
        return userName;
    }
}
