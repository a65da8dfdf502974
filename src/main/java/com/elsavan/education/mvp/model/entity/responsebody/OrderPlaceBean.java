package com.elsavan.education.mvp.model.entity.responsebody;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

/**
 * A confirmation place: its code (zbdm) and name (zbmc). It implements TextProvider so the
 * place picker lists these beans directly and shows the name.
 */
public class OrderPlaceBean implements TextProvider {

    private String zbdm;
    private String zbmc;

    public String getZbdm() {
        return zbdm;
    }

    public void setZbdm(String zbdm) {
        this.zbdm = zbdm;
    }

    public String getZbmc() {
        return zbmc;
    }

    public void setZbmc(String zbmc) {
        this.zbmc = zbmc;
    }

    @Override
    public String provideText() {
        return this.zbmc;
    }

}
