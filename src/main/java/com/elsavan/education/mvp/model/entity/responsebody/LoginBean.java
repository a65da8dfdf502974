package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * Answer of both log-ins. Every value is a String: step is the sign-up step (numeric, kept in
 * SP "signupstatus" and parsed later), t1/t2/t3 are the waits in seconds of the sign-up tip,
 * agreement and booking pages, canCancel is "0" or "1" (SP "cancancel").
 */
public class LoginBean extends GlobalAccessBean {

    private String step;
    private String t1;
    private String t2;
    private String t3;
    private String canCancel;

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public String getT3() {
        return t3;
    }

    public void setT3(String t3) {
        this.t3 = t3;
    }

    public String getCanCancel() {
        return canCancel;
    }

    public void setCanCancel(String canCancel) {
        this.canCancel = canCancel;
    }
}
