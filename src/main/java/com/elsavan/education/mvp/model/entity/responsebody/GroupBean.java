package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * A group an administrator can pick: its code and name.
 */
public class GroupBean {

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
}
