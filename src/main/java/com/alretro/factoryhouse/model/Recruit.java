/*
 * Serializable wrapper carrying one RecruitBean in a field named recruit, null until setRecruit is
 * called.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class Recruit implements Serializable {
    private RecruitBean recruit;

    public RecruitBean getRecruit() {
        return recruit;
    }

    public void setRecruit(RecruitBean recruit) {
        this.recruit = recruit;
    }
}
