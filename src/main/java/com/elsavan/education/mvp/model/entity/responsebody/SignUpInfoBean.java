/*
 * Holds a saved sign-up record as sixteen flat Strings: ten free texts the form shows as typed,
 * then six dictionary codes. Each getter and setter passes its value through unchanged, so a field
 * missing from the data stays null. A caller filling the form sets text boxes from the first group
 * and looks each code up among its picker's entries to preselect one.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * Saved sign-up record: texts (xm, sfzh, dates, school, address) and the dictionary codes
 * (*dm) the pickers preselect.
 */
public class SignUpInfoBean {

    /**
     * The three dates, csrq, byrq and gzrq, are kept as text, and nothing in this class checks
     * their format or order.
     */
    private String xm;
    private String sfzh;
    private String csrq;
    private String byxx;
    private String byrq;
    private String byzsbh;
    private String gzrq;
    private String lxdh;
    private String yzbm;
    private String txdz;
    /**
     * The *dm fields hold codes, not names, so a null or unmatched code leaves its picker without
     * a preselected entry.
     */
    private String mzdm;
    private String whcddm;
    private String xbdm;
    private String zjlxdm;
    private String zylbdm;
    private String zzmmdm;

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getSfzh() {
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getByxx() {
        return byxx;
    }

    public void setByxx(String byxx) {
        this.byxx = byxx;
    }

    public String getByrq() {
        return byrq;
    }

    public void setByrq(String byrq) {
        this.byrq = byrq;
    }

    public String getByzsbh() {
        return byzsbh;
    }

    public void setByzsbh(String byzsbh) {
        this.byzsbh = byzsbh;
    }

    public String getGzrq() {
        return gzrq;
    }

    public void setGzrq(String gzrq) {
        this.gzrq = gzrq;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getYzbm() {
        return yzbm;
    }

    public void setYzbm(String yzbm) {
        this.yzbm = yzbm;
    }

    public String getTxdz() {
        return txdz;
    }

    public void setTxdz(String txdz) {
        this.txdz = txdz;
    }

    public String getMzdm() {
        return mzdm;
    }

    public void setMzdm(String mzdm) {
        this.mzdm = mzdm;
    }

    public String getWhcddm() {
        return whcddm;
    }

    public void setWhcddm(String whcddm) {
        this.whcddm = whcddm;
    }

    public String getXbdm() {
        return xbdm;
    }

    public void setXbdm(String xbdm) {
        this.xbdm = xbdm;
    }

    public String getZjlxdm() {
        return zjlxdm;
    }

    public void setZjlxdm(String zjlxdm) {
        this.zjlxdm = zjlxdm;
    }

    public String getZylbdm() {
        return zylbdm;
    }

    public void setZylbdm(String zylbdm) {
        this.zylbdm = zylbdm;
    }

    public String getZzmmdm() {
        return zzmmdm;
    }

    public void setZzmmdm(String zzmmdm) {
        this.zzmmdm = zzmmdm;
    }
}
