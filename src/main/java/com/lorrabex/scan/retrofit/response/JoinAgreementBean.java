/*
 * Holds one signed agreement record: a numeric protocol id plus four text fields for an image
 * address, a signing time, and a business type with its description, each behind a plain getter
 * and setter.
 */
package com.lorrabex.scan.retrofit.response;

public class JoinAgreementBean {


    /**
     * protocolId : 80
     * picUrl : http://files.example/upload-dir/joinAgreemen/2018-02-07/7757ae583255dba1fcf502ecaefc9c9.jpg
     * signTime : 2018-03-15 15:53:41
     * bizType : 进驻住保
     * bizTypeDesc : 项目主电子进驻协议(住保版)
     */

    private long protocolId;
    /**
     * picUrl is only stored; loading the image is left to the caller.
     */
    private String picUrl;
    /**
     * signTime stays text, so sorting or comparing times requires parsing it first.
     */
    private String signTime;
    private String bizType;
    private String bizTypeDesc;

    public long getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(long protocolId) {
        this.protocolId = protocolId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBizTypeDesc() {
        return bizTypeDesc;
    }

    public void setBizTypeDesc(String bizTypeDesc) {
        this.bizTypeDesc = bizTypeDesc;
    }
}
