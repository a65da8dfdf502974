/*
 * Describes one change record with the same six string fields as ChangePersonListBean. Instead of
 * a list of changed items, it holds two ChangeVolunteerBean objects, an old one and a new one.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

public class ChangeVolunteerListBean {

    /**
     * Either side may be null until set, so code comparing old and new must check both before
     * reading them.
     */
    private ChangeVolunteerBean oldZhiYuanInfo;
    private ChangeVolunteerBean newZhiYuanInfo;
    /**
     * The fields from gdbh through dqjb match ChangePersonListBean by name and type, but the two
     * classes share no parent, so shared handling must be written for each.
     */
    private String gdbh;
    private String usd;
    private String tjsj;
    private String shzt;
    private String shztmc;
    private String dqjb;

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

    public ChangeVolunteerBean getOldZhiYuanInfo() {
        return oldZhiYuanInfo;
    }

    public void setOldZhiYuanInfo(ChangeVolunteerBean oldZhiYuanInfo) {
        this.oldZhiYuanInfo = oldZhiYuanInfo;
    }

    public ChangeVolunteerBean getNewZhiYuanInfo() {
        return newZhiYuanInfo;
    }

    public void setNewZhiYuanInfo(ChangeVolunteerBean newZhiYuanInfo) {
        this.newZhiYuanInfo = newZhiYuanInfo;
    }
}
