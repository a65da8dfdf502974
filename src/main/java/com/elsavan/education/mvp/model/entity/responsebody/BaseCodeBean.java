/*
 * Groups three lists of BasicCode entries, each exposed by a getter and setter that store and
 * return the list reference itself.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

import java.util.ArrayList;

public class BaseCodeBean {

    /**
     * The lists stay null until set, so callers cannot assume an empty list.
     */
    private ArrayList<BasicCode> MZ;
    private ArrayList<BasicCode> SZ;
    private ArrayList<BasicCode> WYYZ;

    public ArrayList<BasicCode> getMZ() {
        return MZ;
    }

    public void setMZ(ArrayList<BasicCode> MZ) {
        this.MZ = MZ;
    }

    public ArrayList<BasicCode> getWYYZ() {
        return WYYZ;
    }

    public void setWYYZ(ArrayList<BasicCode> WYYZ) {
        this.WYYZ = WYYZ;
    }

    public ArrayList<BasicCode> getSZ() {
        return SZ;
    }

    public void setSZ(ArrayList<BasicCode> SZ) {
        this.SZ = SZ;
    }
}
