/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so instances round-trip empty. Any field given to it must be written and read in the
 * same order on both sides.
 */
package com.lorrabex.scan.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

public class IncomeRecBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Protected, so outside code gets instances only through CREATOR.
     */
    protected IncomeRecBean(Parcel in) {
    }

    public static final Creator<IncomeRecBean> CREATOR = new Creator<IncomeRecBean>() {
        @Override
        public IncomeRecBean createFromParcel(Parcel source) {
            return new IncomeRecBean(source);
        }

        @Override
        public IncomeRecBean[] newArray(int size) {
            return new IncomeRecBean[size];
        }
    };
}
