/*
 * Holds two ints, operateOrNot and operationType, each reading 0 when never filled, so 0 also
 * stands for a missing value.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class TaskBean implements Serializable {
    private int operateOrNot;
    private int operationType;

    public int getOperateOrNot() {
        return operateOrNot;
    }

    public int getOperationType() {
        return operationType;
    }
}
