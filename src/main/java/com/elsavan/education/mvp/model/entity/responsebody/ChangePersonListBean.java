/*
 * Describes one change record: six string fields plus a list of ChangeBean items. Each item pairs
 * an old value with a new value under a zdmc field. Accessors store and return references
 * directly, with no copying or checks.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

import java.util.List;

public class ChangePersonListBean {

    private String gdbh;
    private String usd;
    private String tjsj;
    private String shzt;
    private String shztmc;
    private String dqjb;
    /**
     * modifyItems is null until set, and its getter returns the stored list itself, so changes
     * made through the getter alter this bean.
     */
    private List<ChangeBean> modifyItems;

    public String getGdbh() {
        return gdbh;
    }

    public void setGdbh(String gdbh) {
        this.gdbh = gdbh;
    }

    public String getUsd() {
        return usd;
    }

    public void setUsd(String usd) {
        this.usd = usd;
    }

    public String getTjsj() {
        return tjsj;
    }

    public void setTjsj(String tjsj) {
        this.tjsj = tjsj;
    }

    public String getShzt() {
        return shzt;
    }

    public void setShzt(String shzt) {
        this.shzt = shzt;
    }

    public String getShztmc() {
        return shztmc;
    }

    public void setShztmc(String shztmc) {
        this.shztmc = shztmc;
    }

    public String getDqjb() {
        return dqjb;
    }

    public void setDqjb(String dqjb) {
        this.dqjb = dqjb;
    }

    public List<ChangeBean> getModifyItems() {
        return modifyItems;
    }

    public void setModifyItems(List<ChangeBean> modifyItems) {
        this.modifyItems = modifyItems;
    }

    /**
     * Static nested, so instances can be created without an enclosing ChangePersonListBean.
     */
    public static class ChangeBean {

        /**
         * oldval and newval hold the before and after values of one item as strings, so no type
         * conversion happens here.
         */
        private String oldval;
        private String newval;
        private String zdmc;

        public String getZdmc() {
            return zdmc;
        }

        public void setZdmc(String zdmc) {
            this.zdmc = zdmc;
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
    }
}
