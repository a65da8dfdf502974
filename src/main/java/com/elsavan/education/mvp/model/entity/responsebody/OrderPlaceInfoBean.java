/*
 * Holds one confirmation place's details as four Strings; each getter and setter passes the value
 * through unchanged, so an unset field reads back as null.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * Details of a confirmation place: remaining capacity (syrl), address, contact and phone.
 */
public class OrderPlaceInfoBean {

    /**
     * Capacity is text, so any count or comparison must parse it and handle null or non-numeric
     * values.
     */
    private String syrl;
    private String lxdz;
    private String lxr;
    private String lxdh;

    public String getSyrl() {
        return syrl;
    }

    public void setSyrl(String syrl) {
        this.syrl = syrl;
    }

    public String getLxdz() {
        return lxdz;
    }

    public void setLxdz(String lxdz) {
        this.lxdz = lxdz;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }
}
