/*
 * Holds an access result: an access token, flags for initial password and initial phone use, a
 * phone existence code, a verify token, a captcha flag and a registration status. Accessors only
 * store and return values.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

public class GlobalAccessBean {


    private String accessToken;
    /**
     * Boolean fields default to false when never set, so a missing flag reads as not using the
     * initial password or phone.
     */
    private boolean usingInitialPassword;
    private boolean usingInitialPhone;
    /**
     * isExistPhoneNum is an int rather than a boolean, and like registrationStatus it reads 0 when
     * never set.
     */
    private int isExistPhoneNum;

    /**
     * verifyToken is kept apart from accessToken, each with its own accessor. requiredCaptcha
     * defaults to false.
     */
    private String verifyToken;
    private boolean requiredCaptcha;
    private int registrationStatus;


    public int getRegistrationStatus() {
        return registrationStatus;
    }

    public void setRegistrationStatus(int registrationStatus) {
        this.registrationStatus = registrationStatus;
    }

    public int getIsExistPhoneNum() {
        return isExistPhoneNum;
    }

    public void setIsExistPhoneNum(int isExistPhoneNum) {
        this.isExistPhoneNum = isExistPhoneNum;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    public boolean isRequiredCaptcha() {
        return requiredCaptcha;
    }

    public void setRequiredCaptcha(boolean requiredCaptcha) {
        this.requiredCaptcha = requiredCaptcha;
    }

    public void setUsingInitialPassword(boolean usingInitialPassword) {
        this.usingInitialPassword = usingInitialPassword;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isUsingInitialPassword() {
        return usingInitialPassword;
    }

    public boolean isUsingInitialPhone() {
        return usingInitialPhone;
    }

    public void setUsingInitialPhone(boolean usingInitialPhone) {
        this.usingInitialPhone = usingInitialPhone;
    }

}
