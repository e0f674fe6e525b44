/*
 * One message entry of title, remk, an int type and the three strings comId, oid and url.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class MainMessage implements Serializable {
    private String title;
    private String remk;
    /**
     * type reads 0 when never filled; nothing here checks which of comId, oid or url is present
     * for a given type.
     */
    private int type;
    private String comId;
    private String oid;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getRemk() {
        return remk;
    }

    public int getType() {
        return type;
    }

    public String getComId() {
        return comId;
    }

    public String getOid() {
        return oid;
    }

    public String getUrl() {
        return url;
    }
}
