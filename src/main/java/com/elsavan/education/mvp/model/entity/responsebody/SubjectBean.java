/*
 * Holds one element of the list that CommonService.getSubject returns. It carries a kldm/klmc pair
 * and four numbered kmdm/kmmc pairs, all plain strings set and read through getters and setters.
 * Implementing TextProvider lets the object go straight into a wheelview picker, which labels each
 * item with klmc.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

public class SubjectBean implements TextProvider {

    /**
     * CommonService.getSch and getMajor take a kldm query parameter, so getKldm of a picked entry
     * can feed those calls.
     */
    private String kldm;
    private String klmc;
    /**
     * Four numbered kmdm/kmmc pairs follow; the class stores each independently and checks none of
     * them, so any left out of the response stay null.
     */
    private String kmdm1;
    private String kmmc1;
    private String kmdm2;
    private String kmmc2;
    private String kmdm3;
    private String kmmc3;
    private String kmdm4;
    private String kmmc4;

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

    public String getKmdm1() {
        return kmdm1;
    }

    public void setKmdm1(String kmdm1) {
        this.kmdm1 = kmdm1;
    }

    public String getKmmc1() {
        return kmmc1;
    }

    public void setKmmc1(String kmmc1) {
        this.kmmc1 = kmmc1;
    }

    public String getKmdm2() {
        return kmdm2;
    }

    public void setKmdm2(String kmdm2) {
        this.kmdm2 = kmdm2;
    }

    public String getKmmc2() {
        return kmmc2;
    }

    public void setKmmc2(String kmmc2) {
        this.kmmc2 = kmmc2;
    }

    public String getKmdm3() {
        return kmdm3;
    }

    public void setKmdm3(String kmdm3) {
        this.kmdm3 = kmdm3;
    }

    public String getKmmc3() {
        return kmmc3;
    }

    public void setKmmc3(String kmmc3) {
        this.kmmc3 = kmmc3;
    }

    public String getKmdm4() {
        return kmdm4;
    }

    public void setKmdm4(String kmdm4) {
        this.kmdm4 = kmdm4;
    }

    public String getKmmc4() {
        return kmmc4;
    }

    public void setKmmc4(String kmmc4) {
        this.kmmc4 = kmmc4;
    }

    /**
     * Only klmc is exposed as the picker label, so entries with equal klmc look the same even when
     * kldm differs, and an unset klmc yields null.
     */
    @Override
    public String provideText() {
        return this.klmc;
    }

}
