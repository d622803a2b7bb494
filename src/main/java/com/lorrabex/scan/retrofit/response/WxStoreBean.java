/*
 * Holds the three values that identify a mini program page. It can be sent between Android
 * components as a Parcel, or built and changed through its setters.
 */
package com.lorrabex.scan.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信商铺: the mini program a work's express info links to.
 */
public class WxStoreBean implements Parcelable {

    private String appId;
    private String originId;
    private String path;

    /**
     * Lets callers create an empty store and fill it in with the setters.
     */
    public WxStoreBean() {
    }

    /**
     * Reads appId, originId and path in the order writeToParcel writes them, so the two must
     * change together.
     */
    protected WxStoreBean(Parcel in) {
        appId = in.readString();
        originId = in.readString();
        path = in.readString();
    }

    public static final Creator<WxStoreBean> CREATOR = new Creator<WxStoreBean>() {
        @Override
        public WxStoreBean createFromParcel(Parcel in) {
            return new WxStoreBean(in);
        }

        @Override
        public WxStoreBean[] newArray(int size) {
            return new WxStoreBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null and read back as null.
        dest.writeString(appId);
        dest.writeString(originId);
        dest.writeString(path);
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
