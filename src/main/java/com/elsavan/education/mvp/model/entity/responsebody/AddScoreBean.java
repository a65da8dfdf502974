/*
 * Holds three string fields read from a response, each exposed through a plain getter and setter
 * with no validation or defaults.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

public class AddScoreBean {

    /**
     * All three fields stay null until they are set.
     */
    private String kstzbz;
    private String jfshbj;
    private String shztmc;

    public String getKstzbz() {
        return kstzbz;
    }

    public void setKstzbz(String kstzbz) {
        this.kstzbz = kstzbz;
    }

    public String getJfshbj() {
        return jfshbj;
    }

    public void setJfshbj(String jfshbj) {
        this.jfshbj = jfshbj;
    }

    public String getShztmc() {
        return shztmc;
    }

    public void setShztmc(String shztmc) {
        this.shztmc = shztmc;
    }
}
