/*
 * Holds six code/name string pairs with no logic between them. Each getter returns what its setter
 * stored, or null until set. Nothing keeps a code and its name in step, so code that changes one
 * must set the other too.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * A set of volunteer choices: each level has its code (*dm) and its display name (*mc).
 */
public class ChangeVolunteerBean {

    /**
     * The fields come in pairs, code first and name second, and the accessors below follow the
     * same order.
     */
    private String whcddm;
    private String whcdmc;
    private String ccdm;
    private String ccmc;
    private String kldm;
    private String klmc;
    private String wyyzdm;
    private String wyyzmc;
    /**
     * A null or stale code here is passed on as it stands; no field is checked against another.
     */
    private String yxdm;
    private String yxmc;
    private String zydm;
    private String zymc;

    /**
     * Each of the twelve fields has one getter and one setter and no other access, so a new level
     * takes two fields and four methods.
     */
    public String getWhcddm() {
        return whcddm;
    }

    public void setWhcddm(String whcddm) {
        this.whcddm = whcddm;
    }

    public String getWhcdmc() {
        return whcdmc;
    }

    public void setWhcdmc(String whcdmc) {
        this.whcdmc = whcdmc;
    }

    public String getCcdm() {
        return ccdm;
    }

    public void setCcdm(String ccdm) {
        this.ccdm = ccdm;
    }

    public String getCcmc() {
        return ccmc;
    }

    public void setCcmc(String ccmc) {
        this.ccmc = ccmc;
    }

    public String getKldm() {
        return kldm;
    }

    public void setKldm(String kldm) {
        this.kldm = kldm;
    }

    public String getKlmc() {
        return klmc;
    }

    public void setKlmc(String klmc) {
        this.klmc = klmc;
    }

    public String getWyyzdm() {
        return wyyzdm;
    }

    public void setWyyzdm(String wyyzdm) {
        this.wyyzdm = wyyzdm;
    }

    public String getWyyzmc() {
        return wyyzmc;
    }

    public void setWyyzmc(String wyyzmc) {
        this.wyyzmc = wyyzmc;
    }

    public String getYxdm() {
        return yxdm;
    }

    public void setYxdm(String yxdm) {
        this.yxdm = yxdm;
    }

    public String getYxmc() {
        return yxmc;
    }

    public void setYxmc(String yxmc) {
        this.yxmc = yxmc;
    }

    public String getZydm() {
        return zydm;
    }

    public void setZydm(String zydm) {
        this.zydm = zydm;
    }

    public String getZymc() {
        return zymc;
    }

    /**
     * Like every setter here, this leaves the matching code field untouched.
     */
    public void setZymc(String zymc) {
        this.zymc = zymc;
    }
}
