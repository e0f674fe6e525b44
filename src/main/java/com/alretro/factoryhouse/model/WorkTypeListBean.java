package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class WorkTypeListBean implements Serializable {
    private List<WorkTypeBean> factoryJobList;

    public List<WorkTypeBean> getFactoryJobList() {
        return factoryJobList;
    }
}
