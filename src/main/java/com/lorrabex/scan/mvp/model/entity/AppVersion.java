package com.lorrabex.scan.mvp.model.entity;

/**
 * The latest version of the app on the old Scan server (file/getAppVersion).
 */
public class AppVersion {

    /**
     * Only upInfo has a setter; the other fields come only from the parsed response.
     */
    private String versionName;
    private int versionCode;
    //更新内容
    private String upInfo;

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getUpInfo() {
        return upInfo;
    }

    public void setUpInfo(String upInfo) {
        this.upInfo = upInfo;
    }
}
