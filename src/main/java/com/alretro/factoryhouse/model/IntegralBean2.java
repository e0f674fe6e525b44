/*
 * Summary of amount, sameMonthAmount and ded_amount as boxed Integers, plus an inviteSentence
 * string.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class IntegralBean2 implements Serializable {
    /**
     * Boxed, so each can be null; assigning a null one to an int throws NullPointerException.
     */
    private Integer amount;
    private Integer sameMonthAmount;
    private Integer ded_amount;
    private String inviteSentence;

    public Integer getAmount() {
        return amount;
    }

    public Integer getSameMonthAmount() {
        return sameMonthAmount;
    }

    public Integer getDed_amount() {
        return ded_amount;
    }

    public String getInviteSentence() {
        return inviteSentence;
    }
}
