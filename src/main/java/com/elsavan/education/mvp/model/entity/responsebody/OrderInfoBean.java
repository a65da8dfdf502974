/*
 * Holds nine string fields for one record, among them name, zjlxdm and sfzh, each with a plain
 * getter and setter and no validation.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

public class OrderInfoBean {

    private String name;
    private String hjszd;
    private String szdm;
    private String bmddm;
    /**
     * zjlxdm and sfzh share names with fields in SearchStuInfoBean, and zjlxdm with CheckOrderBean
     * as well. The beans have no common parent, so any copy between them goes field by field.
     */
    private String zjlxdm;
    private String sfzh;
    /**
     * idx is a String, so sorting by it compares text: "10" sorts before "9".
     */
    private String idx;
    private String lxdh;
    private String hthsbj;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHjszd() {
        return hjszd;
    }

    public void setHjszd(String hjszd) {
        this.hjszd = hjszd;
    }

    public String getSzdm() {
        return szdm;
    }

    public void setSzdm(String szdm) {
        this.szdm = szdm;
    }

    public String getBmddm() {
        return bmddm;
    }

    public void setBmddm(String bmddm) {
        this.bmddm = bmddm;
    }

    public String getZjlxdm() {
        return zjlxdm;
    }

    public void setZjlxdm(String zjlxdm) {
        this.zjlxdm = zjlxdm;
    }

    public String getSfzh() {
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getHthsbj() {
        return hthsbj;
    }

    public void setHthsbj(String hthsbj) {
        this.hthsbj = hthsbj;
    }
}
