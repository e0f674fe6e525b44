/*
 * Holds one factory's details: id, name and abbrname, logo, phone, address, descriptive strings
 * such as remk, scale, sutime and capital, the region parts prve, city and coty, product counts,
 * the int flags realName, dast, isco and isval, four url slots, and two nested lists. Only isco
 * has a setter, so it is the one field that can change after the object is filled. Both nested
 * list element types implement Serializable, which Java serialization of the whole record needs.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class FactoryInfo implements Serializable {
    private String id;
    private String name;
    private String abbrname;
    private String logo;
    private String phone;
    private String address;
    private String remk;
    private String scale;
    private String sutime;
    private String capital;
    private String leperson;
    private String prve;
    private String city;
    private String coty;
    /**
     * proNum is a string while proCount is an int; the two are stored separately and nothing here
     * makes them agree.
     */
    private String proNum;
    private int proCount;
    /**
     * These int flags read 0 when never filled, so 0 cannot be told apart from a missing value.
     */
    private int realName;
    private int dast;
    private int isco;
    private int isval;
    private String usid;
    private String reinfoid;
    /**
     * Four fixed url slots rather than a list; any of them may be null.
     */
    private String url1;
    private String url2;
    private String url3;
    private String url4;
    /**
     * Both lists are null when never filled and are returned without copying, so callers must
     * check for null before iterating.
     */
    private List<FactoryTypeBeanItem> cateList;
    private List<ProListBean> proList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAbbrname() {
        return abbrname;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getRemk() {
        return remk;
    }

    public String getScale() {
        return scale;
    }

    public String getSutime() {
        return sutime;
    }

    public String getCapital() {
        return capital;
    }

    public String getLeperson() {
        return leperson;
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

    public String getProNum() {
        return proNum;
    }

    public int getProCount() {
        return proCount;
    }

    public int getRealName() {
        return realName;
    }

    public int getDast() {
        return dast;
    }

    public int getIsco() {
        return isco;
    }

    public void setIsco(int isco) {
        this.isco = isco;
    }

    public int getIsval() {
        return isval;
    }

    public String getUsid() {
        return usid;
    }

    public String getReinfoid() {
        return reinfoid;
    }

    public String getUrl1() {
        return url1;
    }

    public String getUrl2() {
        return url2;
    }

    public String getUrl3() {
        return url3;
    }

    public String getUrl4() {
        return url4;
    }

    public List<FactoryTypeBeanItem> getCateList() {
        return cateList;
    }

    public List<ProListBean> getProList() {
        return proList;
    }

    /**
     * A static nested class, so it can be built without a FactoryInfo instance; it carries just an
     * id and its url1.
     */
    public static class ProListBean implements Serializable {
        private String id;
        private String url1;

        public String getId() {
            return id;
        }

        public String getUrl1() {
            return url1;
        }
    }
}
