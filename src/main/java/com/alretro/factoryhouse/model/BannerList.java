/*
 * Wraps the banner items in one list, which is null until filled.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class BannerList implements Serializable {
    private List<BannerBean> list;

    public List<BannerBean> getList() {
        return list;
    }
}
