/*
 * Read-only record of a company application: id, company name, contacts, phone, companyAddress,
 * the three region strings prve, city and coty, and the int dast.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class ApplyCompany implements Serializable {
    private String id;
    private String companyName;
    private String contacts;
    private String phone;
    private String companyAddress;
    /**
     * prve, city and coty are kept apart from companyAddress; nothing here joins them into one
     * address.
     */
    private String prve;
    private String city;
    private String coty;
    /**
     * dast is a primitive int, so it reads 0 when never filled rather than null.
     */
    private int dast;

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContacts() {
        return contacts;
    }

    public String getPhone() {
        return phone;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getPrve() {
        return prve;
    }

    public String getCity() {
        return city;
    }

    public String getCoty() {
        return coty;
    }

    public int getDast() {
        return dast;
    }
}
