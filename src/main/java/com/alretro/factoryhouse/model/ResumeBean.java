/*
 * One resume entry: name, phone, an int gender, age as a string, workType, workDepict, wagesDepict
 * and headImage, read through getters only.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class ResumeBean implements Serializable {
    private String name;
    private String phone;
    /**
     * gender is a primitive int and reads 0 when never filled.
     */
    private int gender;
    /**
     * age is text, so a numeric comparison needs parsing, which throws NumberFormatException on
     * non-digits.
     */
    private String age;
    private String workType;
    private String workDepict;
    private String wagesDepict;
    private String headImage;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getWorkType() {
        return workType;
    }

    public String getWorkDepict() {
        return workDepict;
    }

    public String getWagesDepict() {
        return wagesDepict;
    }

    public String getHeadImage() {
        return headImage;
    }
}
