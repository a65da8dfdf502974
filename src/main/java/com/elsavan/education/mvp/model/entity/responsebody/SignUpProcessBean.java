package com.elsavan.education.mvp.model.entity.responsebody;

import java.io.Serializable;

/**
 * One step of the sign-up process as the step list shows it. processIndex counts from 0;
 * processStutas is 0, 1 or 2 (the adapter draws each state differently). It is Serializable
 * because the whole item travels as the "bean" extra of an Intent.
 */
public class SignUpProcessBean implements Serializable {

    private int processIndex;
    private String processName;
    private int processStutas;

    public SignUpProcessBean(int processIndex, String processName, int processStutas) {
        this.processIndex = processIndex;
        this.processName = processName;
        this.processStutas = processStutas;
    }

    public int getProcessIndex() {
        return processIndex;
    }

    public String getProcessName() {
        return processName;
    }

    public int getProcessStutas() {
        return processStutas;
    }
}
