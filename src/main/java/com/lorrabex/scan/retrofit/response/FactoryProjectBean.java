/*
 * Public-field holder for one project record. Boxed fields can be null, while finished, opened and
 * onLined start as false and so read false until assigned.
 */
package com.lorrabex.scan.retrofit.response;

public class FactoryProjectBean {
    public Long id;
    public Long uid;
    public Long clientUid;
    public Double longitude;
    public Double latitude;
    public String modelName;
    public String poiName;
    public String adCode;
    /*是否完工*/
    public Boolean finished = false;
    public String desc;
    public String address;
    public Long browseCount;
    public String panoramaUrl;
    public boolean opened = false;//是否打开
    public boolean onLined = false;//是否上线
    public String panoramaOriginOssUrl;
    public String panoramaOssUrl;
    public String coverUrl;
}
