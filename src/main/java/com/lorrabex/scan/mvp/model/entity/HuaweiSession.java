/*
 * Pair of token and session strings from a login response, each with plain accessors; toString
 * prints both values inside quotes, with unset values shown as 'null'.
 */
package com.lorrabex.scan.mvp.model.entity;

/**
 * <pre>
 *   @desc : 华为登录返回信息
 * </pre>
 */
public class HuaweiSession {
    private String TokInfo;

    public String getTokInfo() {
        return TokInfo;
    }

    public void setTokInfo(String tokInfo) {
        TokInfo = tokInfo;
    }

    private String SesInfo;

    public String getSesInfo() {
        return SesInfo;
    }

    public void setSesInfo(String sesInfo) {
        SesInfo = sesInfo;
    }

    @Override
    public String toString() {
        return "HuaweiSession{" +
                "TokInfo='" + TokInfo + '\'' +
                ", SesInfo='" + SesInfo + '\'' +
                '}';
    }
}
