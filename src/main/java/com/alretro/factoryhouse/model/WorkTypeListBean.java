/*
 * A named group with an id and its list of WorkTypeBean jobs; the list stays null when not filled.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class WorkTypeListBean implements Serializable {
    private String id;
    private String name;
    private List<WorkTypeBean> factoryJobList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<WorkTypeBean> getFactoryJobList() {
        return factoryJobList;
    }
}
