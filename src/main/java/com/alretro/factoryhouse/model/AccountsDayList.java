/*
 * Groups one day's entries: the date fields and week label, a list of AccountsDayBean under the
 * name imgs, and the two totals price_s and price_z.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class AccountsDayList implements Serializable {
    private int day;
    /**
     * getImgs returns this stored list itself, so a caller that edits it changes this object.
     */
    private List<AccountsDayBean> imgs;
    private int month;
    /**
     * price_s and price_z are set on their own; nothing here sums them from the entries' prices,
     * and they read 0.0 until set.
     */
    private double price_s;
    private double price_z;
    private String week;
    private int year;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public List<AccountsDayBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<AccountsDayBean> imgs) {
        this.imgs = imgs;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setPrice_s(double price_s) {
        this.price_s = price_s;
    }

    public void setPrice_z(double price_z) {
        this.price_z = price_z;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
