package com.alretro.factoryhouse.model;

import java.io.Serializable;

/** One ledger row as scoreLog/listPage sends it: type "1" in, "2" out. */
public class IntegralBean implements Serializable {
    private String type;
    private int amount;
    private String remark;
    private String crtm;

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getCrtm() {
        return crtm;
    }
}
