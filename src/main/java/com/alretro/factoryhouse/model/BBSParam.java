/*
 * Serializable wrapper around one BBSParamBean, stored in the field bagBbsWithBLOBs and null until
 * set.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class BBSParam implements Serializable {
    private BBSParamBean bagBbsWithBLOBs;

    public BBSParamBean getBagBbsWithBLOBs() {
        return bagBbsWithBLOBs;
    }

    public void setBagBbsWithBLOBs(BBSParamBean bagBbsWithBLOBs) {
        this.bagBbsWithBLOBs = bagBbsWithBLOBs;
    }
}
