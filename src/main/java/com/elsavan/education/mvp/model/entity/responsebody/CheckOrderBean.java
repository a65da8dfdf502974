/*
 * Holds three strings from a response, including a certifyId, each with a plain getter and setter.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

public class CheckOrderBean {

    private String zjlxdm;
    private String htlx;
    /**
     * certifyId has the same name as the id that RegisterContract's view receives as a string.
     */
    private String certifyId;

    public String getZjlxdm() {
        return zjlxdm;
    }

    public void setZjlxdm(String zjlxdm) {
        this.zjlxdm = zjlxdm;
    }

    public String getHtlx() {
        return htlx;
    }

    public void setHtlx(String htlx) {
        this.htlx = htlx;
    }

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}
