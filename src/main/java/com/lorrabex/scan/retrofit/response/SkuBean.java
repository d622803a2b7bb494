/*
 * Holds one SKU's id, sale and market prices, each as a number plus a String value, and its stock
 * count, and moves them across Android Parcels. writeToParcel and the Parcel constructor handle
 * the six fields in one fixed order, and CREATOR rebuilds instances from that stream.
 */
package com.lorrabex.scan.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SkuBean implements Parcelable{

    private long out_sku_id;
    private long sale_price;
    private String sale_price_value;
    private long market_price;
    private String market_price_value;
    private long stock_num;

    /**
     * Reads long, long, String, long, String, long, the same order writeToParcel writes.
     * Reordering either side without the other makes each field read the wrong data. This is the
     * only declared constructor, so instances come from CREATOR, this package or subclasses.
     */
    protected SkuBean(Parcel in) {
        out_sku_id = in.readLong();
        sale_price = in.readLong();
        sale_price_value = in.readString();
        market_price = in.readLong();
        market_price_value = in.readString();
        stock_num = in.readLong();
    }

    public long getOut_sku_id() {
        return out_sku_id;
    }

    public void setOut_sku_id(long out_sku_id) {
        this.out_sku_id = out_sku_id;
    }

    public long getSale_price() {
        return sale_price;
    }

    public void setSale_price(long sale_price) {
        this.sale_price = sale_price;
    }

    public String getSale_price_value() {
        return sale_price_value;
    }

    public void setSale_price_value(String sale_price_value) {
        this.sale_price_value = sale_price_value;
    }

    public long getMarket_price() {
        return market_price;
    }

    public void setMarket_price(long market_price) {
        this.market_price = market_price;
    }

    public String getMarket_price_value() {
        return market_price_value;
    }

    public void setMarket_price_value(String market_price_value) {
        this.market_price_value = market_price_value;
    }

    public long getStock_num() {
        return stock_num;
    }

    public void setStock_num(long stock_num) {
        this.stock_num = stock_num;
    }

    public static final Creator<SkuBean> CREATOR = new Creator<SkuBean>() {
        @Override
        public SkuBean createFromParcel(Parcel in) {
            return new SkuBean(in);
        }

        @Override
        public SkuBean[] newArray(int size) {
            return new SkuBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding a matching read at the same position in the constructor.
        dest.writeLong(out_sku_id);
        dest.writeLong(sale_price);
        dest.writeString(sale_price_value);
        dest.writeLong(market_price);
        dest.writeString(market_price_value);
        dest.writeLong(stock_num);
    }
}
