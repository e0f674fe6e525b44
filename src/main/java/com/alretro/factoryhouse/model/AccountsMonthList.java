/*
 * Serializable record for one month: year, month, two double totals named price_s and price_z, and
 * a list of AccountsDayList entries.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes dayList and each of its elements, so AccountsDayList must be
 * serializable as well or writing fails with NotSerializableException.
 */
public class AccountsMonthList implements Serializable {

    private double price_s;
    private double price_z;
    private int year;
    private int month;
    private List<AccountsDayList> dayList;

    public double getPrice_s() {
        return price_s;
    }

    public void setPrice_s(double price_s) {
        this.price_s = price_s;
    }

    public double getPrice_z() {
        return price_z;
    }

    public void setPrice_z(double price_z) {
        this.price_z = price_z;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public List<AccountsDayList> getDayList() {
        return dayList;
    }

    public void setDayList(List<AccountsDayList> dayList) {
        this.dayList = dayList;
    }
}
