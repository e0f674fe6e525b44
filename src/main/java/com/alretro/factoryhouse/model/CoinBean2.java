/*
 * Serializable data holder for one user's coin figures: three boxed Integer amounts, an invite
 * sentence and invitation URL, a user id and a crtm string, each with a plain getter and setter
 * and no validation.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class CoinBean2 implements Serializable {
    private String inviteSentence;
    /**
     * The three amount fields are Integer, not int, so each stays null until set, and unboxing a
     * null one into an int throws NullPointerException.
     */
    private Integer accAmount;
    private Integer amount;
    private Integer sameMonthAmount;
    private String userid;
    private String invitationUrl;

    public String getInvitationUrl() {
        return invitationUrl;
    }

    public void setInvitationUrl(String invitationUrl) {
        this.invitationUrl = invitationUrl;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Declared among the accessors but an ordinary private field like the rest; held as a raw
     * String with no parsing or format check.
     */
    private String crtm;

    public String getCrtm() {
        return crtm;
    }

    public void setCrtm(String crtm) {
        this.crtm = crtm;
    }

    public String getInviteSentence() {
        return inviteSentence;
    }

    public void setInviteSentence(String inviteSentence) {
        this.inviteSentence = inviteSentence;
    }

    public Integer getAccAmount() {
        return accAmount;
    }

    public void setAccAmount(Integer accAmount) {
        this.accAmount = accAmount;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getSameMonthAmount() {
        return sameMonthAmount;
    }

    public void setSameMonthAmount(Integer sameMonthAmount) {
        this.sameMonthAmount = sameMonthAmount;
    }
}
