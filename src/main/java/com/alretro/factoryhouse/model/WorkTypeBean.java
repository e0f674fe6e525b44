package com.alretro.factoryhouse.model;

import java.io.Serializable;

/**
 * One job of a job group (factoryJobList/listBySeq); its name becomes the recruitment's work type.
 */
public class WorkTypeBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
