package com.lorrabex.scan.retrofit.response;

/**
 * The latest app version offered by the server (open/c/zhipaiApp); the app offers the update when
 * versionCode is above its own.
 */
public class UpdateInfoBean {
    /**
     * Compared as an int, e.g. 12 against an installed 11 offers the update. versionName is only
     * for display.
     */
    public int versionCode;
    public String versionName;
    /** 更新说明 */
    public String updateInfo;
    /** 安装包下载地址 */
    public String apkUrl;
}
