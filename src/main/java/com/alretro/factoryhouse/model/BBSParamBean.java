/*
 * Serializable record of one BBS: id, state, counts, name, description, master user, and two kinds
 * of featured data. Ids and counts are boxed Integers, so a missing value is null rather than 0.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class BBSParamBean implements Serializable{
    /**
     * Unboxing a null Integer into an int throws NullPointerException, so check for null before
     * comparing or doing arithmetic on these getters' results.
     */
    private Integer id;

    private Integer state;

    private Integer memberNumber;

    /**
     * The field is spelled aritcleNumber, and its accessors follow that spelling.
     */
    private Integer aritcleNumber;

    private Integer hotNumber;

    private String bbsName;

    private String bbsDesc;

    private String masterUser;

    /**
     * featuredFirstJson and featuredFirstJsonArray are separate fields; nothing here converts
     * between them, so setting one leaves the other unchanged.
     */
    private String featuredFirstJson;

    private List<BBSFirstBean> featuredFirstJsonArray;

    /**
     * Kept only as a string; this class has no list form of it.
     */
    private String choiceCommentsJson;

    /**
     * Returns the stored list itself, not a copy, so edits by a caller change this bean.
     */
    public List<BBSFirstBean> getFeaturedFirstJsonArray() {
        return featuredFirstJsonArray;
    }

    public void setFeaturedFirstJsonArray(List<BBSFirstBean> featuredFirstJsonArray) {
        this.featuredFirstJsonArray = featuredFirstJsonArray;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(Integer memberNumber) {
        this.memberNumber = memberNumber;
    }

    public Integer getAritcleNumber() {
        return aritcleNumber;
    }

    public void setAritcleNumber(Integer aritcleNumber) {
        this.aritcleNumber = aritcleNumber;
    }

    public Integer getHotNumber() {
        return hotNumber;
    }

    public void setHotNumber(Integer hotNumber) {
        this.hotNumber = hotNumber;
    }

    public String getBbsName() {
        return bbsName;
    }

    public void setBbsName(String bbsName) {
        this.bbsName = bbsName;
    }

    public String getBbsDesc() {
        return bbsDesc;
    }

    public void setBbsDesc(String bbsDesc) {
        this.bbsDesc = bbsDesc;
    }

    public String getMasterUser() {
        return masterUser;
    }

    public void setMasterUser(String masterUser) {
        this.masterUser = masterUser;
    }

    public String getFeaturedFirstJson() {
        return featuredFirstJson;
    }

    public void setFeaturedFirstJson(String featuredFirstJson) {
        this.featuredFirstJson = featuredFirstJson;
    }

    public String getChoiceCommentsJson() {
        return choiceCommentsJson;
    }

    public void setChoiceCommentsJson(String choiceCommentsJson) {
        this.choiceCommentsJson = choiceCommentsJson;
    }
}
