/*
 * Carries a title and a major string between Android components as a Parcelable. writeToParcel
 * writes the two fields, and the CREATOR rebuilds an object through the protected Parcel
 * constructor.
 */
package com.lorrabex.scan.mvp2.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 模型摘要
 */

public class ModelSummary implements Parcelable {
    private String title;
    private String major;

    /**
     * Reads title then major, the same order writeToParcel writes them; if either order changes, a
     * parcel round trip mixes the two fields.
     */
    protected ModelSummary(Parcel in) {
        title = in.readString();
        major = in.readString();
    }

    public static final Creator<ModelSummary> CREATOR = new Creator<ModelSummary>() {
        @Override
        public ModelSummary createFromParcel(Parcel in) {
            return new ModelSummary(in);
        }

        @Override
        public ModelSummary[] newArray(int size) {
            return new ModelSummary[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(major);
    }


}
