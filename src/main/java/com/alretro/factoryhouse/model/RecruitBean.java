/*
 * One recruitment entry: id, workPlace, recruitNumber, the recruitTypeDepict, treatDepict and
 * recruitDemandDepict strings, phone and image, read through getters only.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class RecruitBean implements Serializable {
    private String id;
    private String workPlace;
    /**
     * recruitNumber is a boxed Integer, so it is null when never filled, and unboxing it to an int
     * then throws NullPointerException.
     */
    private Integer recruitNumber;
    private String recruitTypeDepict;
    private String treatDepict;
    private String recruitDemandDepict;
    private String phone;
    private String image;

    public String getId() {
        return id;
    }

    public String getWorkPlace() {
        return workPlace;
    }

    public Integer getRecruitNumber() {
        return recruitNumber;
    }

    public String getRecruitTypeDepict() {
        return recruitTypeDepict;
    }

    public String getTreatDepict() {
        return treatDepict;
    }

    public String getRecruitDemandDepict() {
        return recruitDemandDepict;
    }

    public String getPhone() {
        return phone;
    }

    public String getImage() {
        return image;
    }
}
