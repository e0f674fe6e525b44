/*
 * Holds one entry of a day's accounts: its date and time split into year through second plus a
 * long time, a name, a Double price, a type, ramk, a week label, imgs and the baoxiao flag. Every
 * field can be set, but only hour, minute, name, price, ramk and type have getters, so the other
 * fields can be read back only through serialization or reflection.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class AccountsDayBean implements Serializable {
    private boolean baoxiao;
    private int day;
    private int hour;
    private List<String> imgs;
    private int minute;
    private int month;
    private String name;
    /**
     * Price is a boxed Double, so it stays null until set; unboxing a null price into a double
     * throws NullPointerException.
     */
    private Double price;
    private String ramk;
    private int second;
    /**
     * Time is stored beside the separate calendar fields, and nothing here keeps them in step;
     * setting time leaves year through second unchanged.
     */
    private long time;
    private int type;
    private String week;
    private int year;

    public void setBaoxiao(boolean baoxiao) {
        this.baoxiao = baoxiao;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getRamk() {
        return ramk;
    }

    public void setRamk(String ramk) {
        this.ramk = ramk;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
