/*
 * Serializable record holding ids, a name and model, a Double amount, boxed Integer counts and
 * codes, four url strings, several plain strings, three com strings, and two attached lists,
 * imgList of ImageList and arguList of OrderParame. Every field has a plain getter and setter with
 * no validation or copying. toString renders all thirty fields in declaration order.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {
    /**
     * Kept as a String, while showid is a separate Integer; setting one never updates the other.
     */
    private String id;
    private Integer showid;
    private String name;
    private String model;
    /**
     * Double, so fractional values carry binary floating-point rounding; it is null until set, and
     * unboxing a null throws NullPointerException.
     */
    private Double amount;
    /**
     * Boxed Integer like showid, type and dast, so each may be null; only isco below is a
     * primitive.
     */
    private Integer num;
    private Integer type;
    private String ctid2;
    private String ctid3;
    private String workcycle;
    /**
     * Four fixed url fields rather than a list; imgList below is a separate collection, and
     * nothing here keeps the two in step.
     */
    private String url1;
    private String url2;
    private String url3;
    private String url4;
    private String remk;
    private String ftid;
    private String usid;
    private Integer dast;
    /**
     * crtm and mdtm are raw Strings with no parsing, and no ordering check is made between them.
     */
    private String crtm;
    private String mdtm;
    private String claim;
    private String spcu;
    private String secu;
    private String cocu;
    /**
     * comSname, comName and comLogo are plain Strings stored inline on this record, not a nested
     * object.
     */
    private String comSname;
    private String comName;
    private String comLogo;
    /**
     * Both lists stay null until set, so iterating one that was never assigned throws
     * NullPointerException.
     */
    private List<ImageList> imgList;
    private List<OrderParame> arguList;

    /**
     * Primitive int, unlike the boxed numeric fields above, so it reads 0 when never set and can
     * never be null; an unset value and an explicit 0 look the same.
     */
    private int isco;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getShowid() {
        return showid;
    }

    public void setShowid(Integer showid) {
        this.showid = showid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCtid2() {
        return ctid2;
    }

    public void setCtid2(String ctid2) {
        this.ctid2 = ctid2;
    }

    public String getCtid3() {
        return ctid3;
    }

    public void setCtid3(String ctid3) {
        this.ctid3 = ctid3;
    }

    public String getWorkcycle() {
        return workcycle;
    }

    public void setWorkcycle(String workcycle) {
        this.workcycle = workcycle;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getUrl3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public String getUrl4() {
        return url4;
    }

    public void setUrl4(String url4) {
        this.url4 = url4;
    }

    public String getRemk() {
        return remk;
    }

    public void setRemk(String remk) {
        this.remk = remk;
    }

    public String getFtid() {
        return ftid;
    }

    public void setFtid(String ftid) {
        this.ftid = ftid;
    }

    public String getUsid() {
        return usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public Integer getDast() {
        return dast;
    }

    public void setDast(Integer dast) {
        this.dast = dast;
    }

    public String getCrtm() {
        return crtm;
    }

    public void setCrtm(String crtm) {
        this.crtm = crtm;
    }

    public String getMdtm() {
        return mdtm;
    }

    public void setMdtm(String mdtm) {
        this.mdtm = mdtm;
    }

    public String getClaim() {
        return claim;
    }

    public void setClaim(String claim) {
        this.claim = claim;
    }

    public String getSpcu() {
        return spcu;
    }

    public void setSpcu(String spcu) {
        this.spcu = spcu;
    }

    public String getSecu() {
        return secu;
    }

    public void setSecu(String secu) {
        this.secu = secu;
    }

    public String getCocu() {
        return cocu;
    }

    public void setCocu(String cocu) {
        this.cocu = cocu;
    }

    public String getComSname() {
        return comSname;
    }

    public void setComSname(String comSname) {
        this.comSname = comSname;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getComLogo() {
        return comLogo;
    }

    public void setComLogo(String comLogo) {
        this.comLogo = comLogo;
    }

    public List<ImageList> getImgList() {
        return imgList;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show up in
     * getImgList and in toString.
     */
    public void setImgList(List<ImageList> imgList) {
        this.imgList = imgList;
    }

    public List<OrderParame> getArguList() {
        return arguList;
    }

    public void setArguList(List<OrderParame> arguList) {
        this.arguList = arguList;
    }

    public int getIsco() {
        return isco;
    }

    public void setIsco(int isco) {
        this.isco = isco;
    }

    /**
     * String fields are wrapped in single quotes while numbers and lists are not, so a null String
     * prints as 'null' and a null number as bare null; list contents print through each element's
     * own toString.
     */
    @Override
    public String toString() {
        // Example: an object with only id set to "a" yields text starting OrderInfo{id='a',
        // showid=null, name='null', and ending isco=0}.
        return "OrderInfo{" +
                "id='" + id + '\'' +
                ", showid=" + showid +
                ", name='" + name + '\'' +
                ", model='" + model + '\'' +
                ", amount=" + amount +
                ", num=" + num +
                ", type=" + type +
                ", ctid2='" + ctid2 + '\'' +
                ", ctid3='" + ctid3 + '\'' +
                ", workcycle='" + workcycle + '\'' +
                ", url1='" + url1 + '\'' +
                ", url2='" + url2 + '\'' +
                ", url3='" + url3 + '\'' +
                ", url4='" + url4 + '\'' +
                ", remk='" + remk + '\'' +
                ", ftid='" + ftid + '\'' +
                ", usid='" + usid + '\'' +
                ", dast=" + dast +
                ", crtm='" + crtm + '\'' +
                ", mdtm='" + mdtm + '\'' +
                ", claim='" + claim + '\'' +
                ", spcu='" + spcu + '\'' +
                ", secu='" + secu + '\'' +
                ", cocu='" + cocu + '\'' +
                ", comSname='" + comSname + '\'' +
                ", comName='" + comName + '\'' +
                ", comLogo='" + comLogo + '\'' +
                ", imgList=" + imgList +
                ", arguList=" + arguList +
                ", isco=" + isco +
                '}';
    }
}
