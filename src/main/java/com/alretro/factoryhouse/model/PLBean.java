/*
 * Holds the author's userName and userHeadimg, the commentDesc text and crtm, all strings with
 * getters only, so they are filled only through reflection or deserialization.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

/** One comment of a forum post, as bagBbsComment/list sends it. */
public class PLBean implements Serializable {
    private String userName;
    private String userHeadimg;
    private String commentDesc;
    /**
     * crtm is kept as a string; no date parsing or format check happens here.
     */
    private String crtm;

    public String getUserName() {
        return userName;
    }

    public String getUserHeadimg() {
        return userHeadimg;
    }

    public String getCommentDesc() {
        return commentDesc;
    }

    public String getCrtm() {
        return crtm;
    }
}
