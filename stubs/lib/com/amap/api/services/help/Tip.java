// Stand-in for AMap search's Tip: one suggestion for typed text, a place with its position.
package com.amap.api.services.help;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class Tip implements Parcelable {

    private final String name;
    private String address;
    private LatLonPoint point;
    private final String typeCode;
    private final String adcode;

    Tip(String name, String address, LatLonPoint point, String typeCode, String adcode) {
        this.name = name;
        this.address = address;
        this.point = point;
        this.typeCode = typeCode;
        this.adcode = adcode;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public void setPostion(LatLonPoint point) {
        this.point = point;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getAdcode() {
        return adcode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeParcelable(point, flags);
        dest.writeString(typeCode);
        dest.writeString(adcode);
    }

    public static final Creator<Tip> CREATOR = new Creator<Tip>() {
        @Override
        public Tip createFromParcel(Parcel source) {
            return new Tip(source.readString(), source.readString(),
                    source.readParcelable(LatLonPoint.class.getClassLoader()), source.readString(), source.readString());
        }

        @Override
        public Tip[] newArray(int size) {
            return new Tip[size];
        }
    };
}
