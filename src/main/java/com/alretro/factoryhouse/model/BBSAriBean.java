/*
 * Describes one forum post: id, author name and head image, publish time, text and image, the
 * okNumber, relayNumber and commentNumber counts, and the isOk value. Only okNumber and isOk can
 * be set after the object is filled.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class BBSAriBean implements Serializable {
    private String id;
    private String userName;
    private String userHeadimg;
    private String publishTime;
    private String publishContent;
    private String publishImg;
    /**
     * The counts are primitive ints and read 0 when never filled.
     */
    private int okNumber;
    private int relayNumber;
    private int commentNumber;
    private int isOk;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadimg() {
        return userHeadimg;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getPublishContent() {
        return publishContent;
    }

    public String getPublishImg() {
        return publishImg;
    }

    public int getOkNumber() {
        return okNumber;
    }

    /**
     * setOkNumber and setIsOk are independent; changing isOk does not adjust okNumber, so a caller
     * that changes one must update the other itself.
     */
    public void setOkNumber(int okNumber) {
        this.okNumber = okNumber;
    }

    public int getRelayNumber() {
        return relayNumber;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public int getIsOk() {
        return isOk;
    }

    public void setIsOk(int isOk) {
        this.isOk = isOk;
    }
}
