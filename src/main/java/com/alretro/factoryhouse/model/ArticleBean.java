/*
 * Describes one article: id, title, content, the imgurl and companylogo strings, the author's
 * username, and the visit, laud and isLaud values, every one stored as a string.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class ArticleBean implements Serializable {
    private String id;
    private String title;
    private String content;
    private String imgurl;
    private String companylogo;
    private String username;
    /**
     * visit and laud are strings, so counting with them needs parsing, which throws
     * NumberFormatException on non-numeric text.
     */
    private String visit;
    private String laud;
    private String isLaud;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getCompanylogo() {
        return companylogo;
    }

    public String getUsername() {
        return username;
    }

    public String getVisit() {
        return visit;
    }

    public String getLaud() {
        return laud;
    }

    public String getIsLaud() {
        return isLaud;
    }

    /**
     * isLaud is the only field with a setter, so it is the one value that can change after the
     * object is filled.
     */
    public void setIsLaud(String isLaud) {
        this.isLaud = isLaud;
    }
}
