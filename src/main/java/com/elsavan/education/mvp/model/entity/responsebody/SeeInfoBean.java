/*
 * Holds the full sign-up record as eight nested section objects, each a small mutable holder whose
 * getters and setters pass values through unchanged. A reader first takes a section through its
 * getter, checks it for null, and only then reads the String fields inside it. Nothing here
 * converts, validates or fills in defaults, so every value reaches the screen exactly as it was
 * set. The only non-String value is the proof-file list in the last section.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

import java.util.List;

/**
 * The whole sign-up record, in sections. The section keys are PascalCase (PersonInfo, ...,
 * YYInfo, ZmclInfo), the values inside them lowercase pinyin abbreviations; every value is a
 * display String. A missing section is null.
 */
public class SeeInfoBean {

    /**
     * Each field shares its type's name; Java tells them apart by context, so inside this class
     * PersonInfo in an expression means the field and in a declaration means the nested class.
     */
    private PersonInfo PersonInfo;
    private StudyInfo StudyInfo;
    private WorkInfo WorkInfo;
    private ContactInfo ContactInfo;
    private ZyInfo ZyInfo;
    private MsInfo MsInfo;
    private YYInfo YYInfo;
    /**
     * Proof-file section; unlike the other seven, it wraps a list rather than text fields.
     */
    private ZmclInfo ZmclInfo;

    /**
     * Each section getter returns the stored object itself, so a change made through it changes
     * this bean too.
     */
    public PersonInfo getPersonInfo() {
        return PersonInfo;
    }

    public void setPersonInfo(PersonInfo PersonInfo) {
        this.PersonInfo = PersonInfo;
    }

    public StudyInfo getStudyInfo() {
        return StudyInfo;
    }

    public void setStudyInfo(StudyInfo StudyInfo) {
        this.StudyInfo = StudyInfo;
    }

    public WorkInfo getWorkInfo() {
        return WorkInfo;
    }

    public void setWorkInfo(WorkInfo WorkInfo) {
        this.WorkInfo = WorkInfo;
    }

    public ContactInfo getContactInfo() {
        return ContactInfo;
    }

    public void setContactInfo(ContactInfo ContactInfo) {
        this.ContactInfo = ContactInfo;
    }

    public ZyInfo getZyInfo() {
        return ZyInfo;
    }

    public void setZyInfo(ZyInfo ZyInfo) {
        this.ZyInfo = ZyInfo;
    }

    public MsInfo getMsInfo() {
        return MsInfo;
    }

    public void setMsInfo(MsInfo MsInfo) {
        this.MsInfo = MsInfo;
    }

    /**
     * The accessors keep the type's double capital, getYYInfo and setYYInfo, so callers must use
     * that exact spelling.
     */
    public YYInfo getYYInfo() {
        return YYInfo;
    }

    public void setYYInfo(YYInfo YYInfo) {
        this.YYInfo = YYInfo;
    }

    public ZmclInfo getZmclInfo() {
        return ZmclInfo;
    }

    public void setZmclInfo(ZmclInfo ZmclInfo) {
        this.ZmclInfo = ZmclInfo;
    }

    /**
     * Name, sex, ID type, ID number, nation and birth date, as display texts.
     */
    public static class PersonInfo {

        /**
         * The birth date is a String like every other field here; nothing in this class parses it
         * as a date.
         */
        private String xm;
        private String xb;
        private String zjlx;
        private String sfzh;
        private String mz;
        private String csrq;

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getXb() {
            return xb;
        }

        public void setXb(String xb) {
            this.xb = xb;
        }

        public String getZjlx() {
            return zjlx;
        }

        public void setZjlx(String zjlx) {
            this.zjlx = zjlx;
        }

        public String getSfzh() {
            return sfzh;
        }

        public void setSfzh(String sfzh) {
            this.sfzh = sfzh;
        }

        public String getMz() {
            return mz;
        }

        public void setMz(String mz) {
            this.mz = mz;
        }

        public String getCsrq() {
            return csrq;
        }

        public void setCsrq(String csrq) {
            this.csrq = csrq;
        }
    }

    /**
     * Education, political status, school, graduation date and certificate number.
     */
    public static class StudyInfo {

        /**
         * The graduation date and certificate number are stored as text, so they are shown exactly
         * as given, with any leading zeros kept.
         */
        private String whcd;
        private String zzmm;
        private String byxx;
        private String byrq;
        private String byzsbh;

        public String getWhcd() {
            return whcd;
        }

        public void setWhcd(String whcd) {
            this.whcd = whcd;
        }

        public String getZzmm() {
            return zzmm;
        }

        public void setZzmm(String zzmm) {
            this.zzmm = zzmm;
        }

        public String getByxx() {
            return byxx;
        }

        public void setByxx(String byxx) {
            this.byxx = byxx;
        }

        public String getByrq() {
            return byrq;
        }

        public void setByrq(String byrq) {
            this.byrq = byrq;
        }

        public String getByzsbh() {
            return byzsbh;
        }

        public void setByzsbh(String byzsbh) {
            this.byzsbh = byzsbh;
        }
    }

    /**
     * Occupation type and work start date.
     */
    public static class WorkInfo {

        /**
         * The start date is text as well, so any comparison with the graduation date has to parse
         * both values.
         */
        private String zylb;
        private String gzrq;

        public String getZylb() {
            return zylb;
        }

        public void setZylb(String zylb) {
            this.zylb = zylb;
        }

        public String getGzrq() {
            return gzrq;
        }

        public void setGzrq(String gzrq) {
            this.gzrq = gzrq;
        }
    }

    /**
     * Phone, postcode and postal address.
     */
    public static class ContactInfo {

        /**
         * The postcode is a String, so a code with a leading zero keeps it; a numeric type would
         * drop it.
         */
        private String lxdh;
        private String yzbm;
        private String txdz;

        public String getLxdh() {
            return lxdh;
        }

        public void setLxdh(String lxdh) {
            this.lxdh = lxdh;
        }

        public String getYzbm() {
            return yzbm;
        }

        public void setYzbm(String yzbm) {
            this.yzbm = yzbm;
        }

        public String getTxdz() {
            return txdz;
        }

        public void setTxdz(String txdz) {
            this.txdz = txdz;
        }
    }

    /**
     * Volunteer choice: student type, level, subject, foreign language, school, major, and the
     * nurse certificate name.
     */
    public static class ZyInfo {

        /**
         * All seven choices are display texts; the section holds no codes to map back to picker
         * entries.
         */
        private String zslb;
        private String cc;
        private String kl;
        private String wyyz;
        private String yx;
        private String zy;
        private String hszmc;

        public String getZslb() {
            return zslb;
        }

        public void setZslb(String zslb) {
            this.zslb = zslb;
        }

        public String getCc() {
            return cc;
        }

        public void setCc(String cc) {
            this.cc = cc;
        }

        public String getKl() {
            return kl;
        }

        public void setKl(String kl) {
            this.kl = kl;
        }

        public String getWyyz() {
            return wyyz;
        }

        public void setWyyz(String wyyz) {
            this.wyyz = wyyz;
        }

        public String getYx() {
            return yx;
        }

        public void setYx(String yx) {
            this.yx = yx;
        }

        public String getZy() {
            return zy;
        }

        public void setZy(String zy) {
            this.zy = zy;
        }

        public String getHszmc() {
            return hszmc;
        }

        public void setHszmc(String hszmc) {
            this.hszmc = hszmc;
        }
    }

    /**
     * Exemption: isms is "true" when one applies, mslx names its type.
     */
    public static class MsInfo {

        /**
         * isms is a String, not a boolean, so a check compares it as text; a null value means the
         * flag was never set.
         */
        private String isms;
        private String mslx;

        public String getIsms() {
            return isms;
        }

        public void setIsms(String isms) {
            this.isms = isms;
        }

        public String getMslx() {
            return mslx;
        }

        public void setMslx(String mslx) {
            this.mslx = mslx;
        }
    }

    /**
     * Booking: household place, city, place name, its address, phone and contact.
     */
    public static class YYInfo {

        /**
         * The last three fields use the same names as the address, phone and contact fields of
         * OrderPlaceInfoBean.
         */
        private String hjszd;
        private String sz;
        private String bmd;
        private String lxdz;
        private String lxdh;
        private String lxr;

        public String getHjszd() {
            return hjszd;
        }

        public void setHjszd(String hjszd) {
            this.hjszd = hjszd;
        }

        public String getSz() {
            return sz;
        }

        public void setSz(String sz) {
            this.sz = sz;
        }

        public String getBmd() {
            return bmd;
        }

        public void setBmd(String bmd) {
            this.bmd = bmd;
        }

        public String getLxdz() {
            return lxdz;
        }

        public void setLxdz(String lxdz) {
            this.lxdz = lxdz;
        }

        public String getLxdh() {
            return lxdh;
        }

        public void setLxdh(String lxdh) {
            this.lxdh = lxdh;
        }

        public String getLxr() {
            return lxr;
        }

        public void setLxr(String lxr) {
            this.lxr = lxr;
        }
    }

    /**
     * Proof files, one entry per evidence type.
     */
    public static class ZmclInfo {

        /**
         * The list may be null when the section carries no files; an empty list and null are
         * distinct cases here.
         */
        private List<UploadFileBean> evidenceList;

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from it changes
         * this record.
         */
        public List<UploadFileBean> getEvidenceList() {
            return evidenceList;
        }

        public void setEvidenceList(List<UploadFileBean> evidenceList) {
            this.evidenceList = evidenceList;
        }
    }
}
