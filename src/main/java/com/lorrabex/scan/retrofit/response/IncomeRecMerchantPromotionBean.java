/*
 * Income record for a merchant promotion order, passed between Android components as a Parcel. It
 * has the same seven fields and the same parcel layout as the goods promotion record, placed after
 * IncomeRecBean's fields.
 */
package com.lorrabex.scan.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable income record for a merchant promotion order; fields keep the server's snake_case names.
 */
public class IncomeRecMerchantPromotionBean extends IncomeRecBean implements Parcelable {

    private long order_id;
    private String title;
    private String pay_time;
    private String json_sku_attrs;
    private String actual_payment;
    private String return_desc;
    private String return_formula_desc;

    /**
     * Reads in exactly the order writeToParcel writes: the parent fields through super(in), then
     * order_id as a long, then six strings. Reordering either side shifts every value after the
     * change.
     */
    protected IncomeRecMerchantPromotionBean(Parcel in) {
        super(in);
        order_id = in.readLong();
        title = in.readString();
        pay_time = in.readString();
        json_sku_attrs = in.readString();
        actual_payment = in.readString();
        return_desc = in.readString();
        return_formula_desc = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR; newArray only allocates the array, which
     * starts filled with nulls.
     */
    public static final Creator<IncomeRecMerchantPromotionBean> CREATOR = new Creator<IncomeRecMerchantPromotionBean>() {
        @Override
        public IncomeRecMerchantPromotionBean createFromParcel(Parcel in) {
            return new IncomeRecMerchantPromotionBean(in);
        }

        @Override
        public IncomeRecMerchantPromotionBean[] newArray(int size) {
            return new IncomeRecMerchantPromotionBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flag mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Called first so the parent's fields come before these, matching the read in the
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeLong(order_id);
        dest.writeString(title);
        dest.writeString(pay_time);
        dest.writeString(json_sku_attrs);
        dest.writeString(actual_payment);
        dest.writeString(return_desc);
        dest.writeString(return_formula_desc);
    }

    public long getOrder_id() {
        return order_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getJson_sku_attrs() {
        return json_sku_attrs;
    }

    public String getActual_payment() {
        return actual_payment;
    }

    public String getReturn_desc() {
        return return_desc;
    }

    public String getReturn_formula_desc() {
        return return_formula_desc;
    }
}
