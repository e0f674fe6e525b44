/*
 * Serializable user profile with getters only: name, image, mobile, three Integer flags, a company
 * id and two amounts kept as strings.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String name;
    private String headimg;
    private String mobile;
    /**
     * Boxed Integer, so this and the next two may be null; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer cate;
    private Integer applyStatus;
    private Integer verified;
    private String companyid;
    /**
     * Amounts are strings; callers must parse them before doing arithmetic.
     */
    private String coinAmount;
    private String scoreAmount;

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getCate() {
        return cate;
    }

    public Integer getApplyStatus() {
        return applyStatus;
    }

    public Integer getVerified() {
        return verified;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getCoinAmount() {
        return coinAmount;
    }

    public String getScoreAmount() {
        return scoreAmount;
    }
}
