package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * Exemption state: mslxdm "0" means no exemption chosen yet; shbj is the review mark and
 * shztmc its display name.
 */
public class ExemptBean {

    private String mslxdm;
    private String shbj;
    private String shztmc;

    public String getMslxdm() {
        return mslxdm;
    }

    public void setMslxdm(String mslxdm) {
        this.mslxdm = mslxdm;
    }

    public String getShbj() {
        return shbj;
    }

    public void setShbj(String shbj) {
        this.shbj = shbj;
    }

    public String getShztmc() {
        return shztmc;
    }

    public void setShztmc(String shztmc) {
        this.shztmc = shztmc;
    }
}
