/*
 * Serializable shop record of six strings, shopName through shopMajorBusiness, with getters only;
 * no constructor or setter exists, so each field is null unless filled by reflection or
 * deserialization.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class YiWuBean implements Serializable {
    private String shopName;
    private String shopLogo;
    private String shopTel;
    private String shopWeixin;
    private String shopAddress;
    private String shopMajorBusiness;

    public String getShopName() {
        return shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopTel() {
        return shopTel;
    }

    public String getShopWeixin() {
        return shopWeixin;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopMajorBusiness() {
        return shopMajorBusiness;
    }
}
