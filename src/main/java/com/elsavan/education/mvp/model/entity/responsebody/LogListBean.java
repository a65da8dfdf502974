package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * One review-log row of a work order: operator (czr), time (czsj), action (czlx) and remark (czbz).
 */
public class LogListBean {

    private String czr;
    private String czsj;
    private String czlx;
    private String czbz;

    public String getCzr() {
        return czr;
    }

    public void setCzr(String czr) {
        this.czr = czr;
    }

    public String getCzsj() {
        return czsj;
    }

    public void setCzsj(String czsj) {
        this.czsj = czsj;
    }

    public String getCzlx() {
        return czlx;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public String getCzbz() {
        return czbz;
    }

    public void setCzbz(String czbz) {
        this.czbz = czbz;
    }
}
