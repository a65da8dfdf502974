package com.elsavan.education.mvp.model.entity.responsebody;

import java.util.List;

/**
 * One editable personal field of a work order. kjlx is the control type ("select", "date" or
 * text); dictionarys holds the options of a select row; enable is "false" for a locked row.
 * The list is sent back with newval filled in, so the field names are the wire names.
 */
public class ChangePersonBean {

    private String zdmc;
    private String kjlx;
    private String oldval;
    private String newval;
    private List<BasicCode> dictionarys;
    private String enable;

    public String getZdmc() {
        return zdmc;
    }

    public void setZdmc(String zdmc) {
        this.zdmc = zdmc;
    }

    public String getKjlx() {
        return kjlx;
    }

    public void setKjlx(String kjlx) {
        this.kjlx = kjlx;
    }

    public String getOldval() {
        return oldval;
    }

    public void setOldval(String oldval) {
        this.oldval = oldval;
    }

    public String getNewval() {
        return newval;
    }

    public void setNewval(String newval) {
        this.newval = newval;
    }

    public List<BasicCode> getDictionarys() {
        return dictionarys;
    }

    public void setDictionarys(List<BasicCode> dictionarys) {
        this.dictionarys = dictionarys;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
