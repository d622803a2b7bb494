/*
 * Serializable response holder with a message, a flag string and an integer status. It also has
 * two shared static values, result1 "1" and result1Status 1. These are not final, so any code can
 * change them for every caller.
 */
package com.lorrabex.scan.mvp2.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
    public static String result1 = "1";
    public static int result1Status = 1;
    private String retMsg;
    private String retFlag;
    private int retStatus;

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public String getRetFlag() {
        return retFlag;
    }

    public void setRetFlag(String retFlag) {
        this.retFlag = retFlag;
    }

    public int getRetStatus() {
        return retStatus;
    }

    public void setRetStatus(int retStatus) {
        this.retStatus = retStatus;
    }
}
