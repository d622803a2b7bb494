/*
 * Holds logistics display data for one item and passes it between Android components as a
 * Parcelable. The data is an optional numeric type, a logo URL, state and description strings, and
 * a nested WxStoreBean. The Parcel constructor reads the values in the order writeToParcel writes
 * them, including a presence byte before the nullable type and the nested bean last.
 */
package com.lorrabex.scan.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 物流信息
 */
public class WorkExpressBean implements Parcelable {

    private Integer expressType;//物流类型

    private String expressLogoUrl;// 物流图标地址

    private String expressState;//物流状态

    private String expressStateDesc;//物流描述

    private WxStoreBean wxStore;//微信商铺


    protected WorkExpressBean(Parcel in) {
        // The leading byte records whether expressType exists, since writeInt cannot carry null. A
        // 0 means null and no int follows, while a 1 means an int follows, so a type of 3 is
        // written as byte 1 then int 3.
        if (in.readByte() == 0) {
            expressType = null;
        } else {
            expressType = in.readInt();
        }
        expressLogoUrl = in.readString();
        expressState = in.readString();
        expressStateDesc = in.readString();
        // readParcelable needs WxStoreBean's class loader to locate its CREATOR, and a null
        // written by writeParcelable reads back as null.
        wxStore = in.readParcelable(WxStoreBean.class.getClassLoader());
    }

    public static final Creator<WorkExpressBean> CREATOR = new Creator<WorkExpressBean>() {
        @Override
        public WorkExpressBean createFromParcel(Parcel in) {
            return new WorkExpressBean(in);
        }

        @Override
        public WorkExpressBean[] newArray(int size) {
            return new WorkExpressBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (expressType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(expressType);
        }
        dest.writeString(expressLogoUrl);
        dest.writeString(expressState);
        dest.writeString(expressStateDesc);
        dest.writeParcelable(wxStore, flags);
    }

    public Integer getExpressType() {
        return expressType;
    }

    public void setExpressType(Integer expressType) {
        this.expressType = expressType;
    }

    public String getExpressLogoUrl() {
        return expressLogoUrl;
    }

    public void setExpressLogoUrl(String expressLogoUrl) {
        this.expressLogoUrl = expressLogoUrl;
    }

    public String getExpressState() {
        return expressState;
    }

    public void setExpressState(String expressState) {
        this.expressState = expressState;
    }

    public String getExpressStateDesc() {
        return expressStateDesc;
    }

    public void setExpressStateDesc(String expressStateDesc) {
        this.expressStateDesc = expressStateDesc;
    }

    public WxStoreBean getWxStore() {
        return wxStore;
    }

    public void setWxStore(WxStoreBean wxStore) {
        this.wxStore = wxStore;
    }
}
