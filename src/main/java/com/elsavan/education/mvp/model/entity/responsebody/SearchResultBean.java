/*
 * Holds one admission result as seven Strings; each getter and setter passes its value through
 * without checks or formatting, so a field the response lacks stays null and callers must allow
 * for that before showing or comparing it.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * Admission result: exam and ticket numbers, name, state, school, major and update time.
 */
public class SearchResultBean {

    private String ksh;
    private String zkzh;
    private String xm;
    private String zt;
    private String yxmc;
    private String zymc;
    /**
     * The update time is plain text, not a date type, so any sorting or reformatting is left to
     * the code that displays it.
     */
    private String gxsj;

    public String getKsh() {
        return ksh;
    }

    public void setKsh(String ksh) {
        this.ksh = ksh;
    }

    public String getZkzh() {
        return zkzh;
    }

    public void setZkzh(String zkzh) {
        this.zkzh = zkzh;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getYxmc() {
        return yxmc;
    }

    public void setYxmc(String yxmc) {
        this.yxmc = yxmc;
    }

    public String getZymc() {
        return zymc;
    }

    public void setZymc(String zymc) {
        this.zymc = zymc;
    }

    public String getGxsj() {
        return gxsj;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }
}
