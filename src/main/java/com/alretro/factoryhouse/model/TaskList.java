/*
 * A serializable holder pairing a type string with a list of TaskBean entries, readable only
 * through getters.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class TaskList implements Serializable {
    private String type;
    private List<TaskBean> arry;

    public String getType() {
        return type;
    }

    public List<TaskBean> getArry() {
        return arry;
    }
}
