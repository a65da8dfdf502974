package com.elsavan.education.mvp.model.entity.responsebody;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

/**
 * One code/name pair of a dictionary (sex, ID type, nation, ...). It implements TextProvider
 * so a wheel picker can list these beans directly; the picker shows the name.
 */
public class BasicCode implements TextProvider {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String provideText() {
        return this.name;
    }

}
