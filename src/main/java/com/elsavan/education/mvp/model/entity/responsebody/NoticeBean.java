/*
 * Holds one notice entry as eight string fields, each with a plain getter and setter. There is no
 * parsing, so any times or codes in it remain text.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

public class NoticeBean {


    /**
     * All eight fields are null until set, and the bean does no trimming or format checks.
     */
    private String bt;
    private String cjjgdm;
    private String cjjgmc;
    private String cjsj;
    private String ts;
    private String zz;
    private String nr;
    private String ggdm;

    public String getGgdm() {
        return ggdm;
    }

    public void setGgdm(String ggdm) {
        this.ggdm = ggdm;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getCjjgdm() {
        return cjjgdm;
    }

    public void setCjjgdm(String cjjgdm) {
        this.cjjgdm = cjjgdm;
    }

    public String getCjjgmc() {
        return cjjgmc;
    }

    public void setCjjgmc(String cjjgmc) {
        this.cjjgmc = cjjgmc;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getZz() {
        return zz;
    }

    public void setZz(String zz) {
        this.zz = zz;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }
}
