/*
 * Holds the logged-in student's personal data as eight Strings, passed through unchanged by plain
 * getters and setters. The three *mc fields already carry names rather than codes, so no lookup is
 * needed before showing them. Any field the data lacks stays null, and callers must handle that
 * before display.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * Personal data of the logged-in student (Person/PersonInfo). Names (xbmc, zjlxmc, mzmc) are
 * display texts; every value is shown as returned.
 */
public class UserInfoBean {

    private String xm;
    private String xbmc;
    private String zjlxmc;
    private String sfzh;
    private String mzmc;
    private String csrq;
    /**
     * The exam number uses the same field name, ksh, as the one in SearchResultBean.
     */
    private String ksh;
    private String lxdh;

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getXbmc() {
        return xbmc;
    }

    public void setXbmc(String xbmc) {
        this.xbmc = xbmc;
    }

    public String getZjlxmc() {
        return zjlxmc;
    }

    public void setZjlxmc(String zjlxmc) {
        this.zjlxmc = zjlxmc;
    }

    public String getSfzh() {
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public String getMzmc() {
        return mzmc;
    }

    public void setMzmc(String mzmc) {
        this.mzmc = mzmc;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getKsh() {
        return ksh;
    }

    public void setKsh(String ksh) {
        this.ksh = ksh;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }
}
