/*
 * Holds five strings for one looked-up record, with a getter and setter for each; setZjlxdm sits
 * at the end, apart from its getter.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

public class SearchStuInfoBean {

    private String xm;
    private String bmdmc;
    private String bmddm;
    /**
     * zjlxdm and sfzh use the same names as in OrderInfoBean, but nothing links the two classes,
     * so values move between them field by field.
     */
    private String zjlxdm;
    private String sfzh;

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getZjlxdm() {
        return zjlxdm;
    }

    public String getBmdmc() {
        return bmdmc;
    }

    public void setBmdmc(String bmdmc) {
        this.bmdmc = bmdmc;
    }

    public String getBmddm() {
        return bmddm;
    }

    public void setBmddm(String bmddm) {
        this.bmddm = bmddm;
    }

    public String getSfzh() {
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public void setZjlxdm(String zjlxdm) {
        this.zjlxdm = zjlxdm;
    }
}
