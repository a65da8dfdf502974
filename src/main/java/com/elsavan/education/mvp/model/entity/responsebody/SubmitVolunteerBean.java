/*
 * Holds the payload of CommonService.getVolunteerInfo as nine independent strings with getters and
 * setters and no validation. Several names match query parameters used elsewhere in CommonService:
 * ccdm, kldm, yxdm and zydm, the values that getSch, getMajor and the collect calls take.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * There is no equals, hashCode or toString, so two beans with the same values compare unequal and
 * print as object identities.
 */
public class SubmitVolunteerBean {

    /**
     * Fields absent from the source data stay null, and nothing here rejects empty strings.
     */
    private String whcddm;
    private String zslbdm;
    private String mslbdm;
    private String ccdm;
    private String kldm;
    private String wyyzdm;
    private String yxdm;
    private String zydm;
    private String hszmc;

    public String getWhcddm() {
        return whcddm;
    }

    public void setWhcddm(String whcddm) {
        this.whcddm = whcddm;
    }

    public String getZslbdm() {
        return zslbdm;
    }

    public void setZslbdm(String zslbdm) {
        this.zslbdm = zslbdm;
    }

    public String getMslbdm() {
        return mslbdm;
    }

    public void setMslbdm(String mslbdm) {
        this.mslbdm = mslbdm;
    }

    public String getCcdm() {
        return ccdm;
    }

    public void setCcdm(String ccdm) {
        this.ccdm = ccdm;
    }

    public String getKldm() {
        return kldm;
    }

    public void setKldm(String kldm) {
        this.kldm = kldm;
    }

    public String getWyyzdm() {
        return wyyzdm;
    }

    public void setWyyzdm(String wyyzdm) {
        this.wyyzdm = wyyzdm;
    }

    public String getYxdm() {
        return yxdm;
    }

    public void setYxdm(String yxdm) {
        this.yxdm = yxdm;
    }

    public String getZydm() {
        return zydm;
    }

    public void setZydm(String zydm) {
        this.zydm = zydm;
    }

    public String getHszmc() {
        return hszmc;
    }

    public void setHszmc(String hszmc) {
        this.hszmc = hszmc;
    }

}
