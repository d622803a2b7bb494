/*
 * Holds one product record: its prices, status codes, listing times and list of style variants. It
 * moves between Android components as a Parcelable. writeToParcel flattens every field in a fixed
 * order and the Parcel constructor reads them back in that same order. CREATOR is the entry point
 * the framework uses to rebuild instances. The SKU list travels as a typed list, so SkuBean must
 * itself be Parcelable.
 */
package com.lorrabex.scan.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BindingProductBean implements Parcelable {

    /**
     * product_id : 123
     * title : 产品名称
     * sub_title : 副标题
     * cover_img : https://www.baidu.com/1.png
     * status : 1
     * status_desc : 状态描述
     * edit_status : 1
     * edit_status_desc : 编辑状态
     * min_price : 10000
     * min_price_value : 100
     * min_price_value_desc : 100金币
     * market_price : 10000
     * market_price_value : 100
     * market_price_value_desc : 100金币
     * path : 某某_某某_某某_某某
     * listing_time : 2020-02-
     * delisting_time : 2020-02-02
     * model : 这里是型号
     * skus : [{"sku_id":1212,"name":"样式名称","img":"https://www.baidu.com/1.png","price":10000,"price_value":100,"price_value_desc":"100金币"},{"sku_id":1212,"name":"样式名称","img":"https://www.baidu.com/1.png","price":10000,"price_value":100,"price_value_desc":"100金币"},{"sku_id":1212,"name":"样式名称","img":"https://www.baidu.com/1.png","price":10000,"price_value":100,"price_value_desc":"100金币"},{"sku_id":1212,"name":"样式名称","img":"https://www.baidu.com/1.png","price":10000,"price_value":100,"price_value_desc":"100金币"},{"sku_id":1212,"name":"样式名称","img":"https://www.baidu.com/1.png","price":10000,"price_value":100,"price_value_desc":"100金币"}]
     */

    private long product_id;
    private String title;
    private String sub_title;
    private String cover_img;
    /**
     * The int code and its text in status_desc are separate fields and nothing here keeps them in
     * step; edit_status and edit_status_desc follow the same pattern.
     */
    private int status;
    private String status_desc;
    private int edit_status;
    private String edit_status_desc;
    /**
     * The long amount and its two string forms are independent fields; nothing here derives one
     * from another, so changing one through its setter leaves the others as they were.
     */
    private long min_price;
    private String min_price_value;
    private String min_price_value_desc;
    private long market_price;
    private String market_price_value;
    private String market_price_value_desc;
    private String path;
    /**
     * Times are kept as raw strings with no parsing, so malformed values pass through untouched.
     */
    private String listing_time;
    private String delisting_time;
    private String model;
    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list across a Parcel as
     * null rather than as an empty list.
     */
    private List<SkuBean> skus;

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public int getEdit_status() {
        return edit_status;
    }

    public void setEdit_status(int edit_status) {
        this.edit_status = edit_status;
    }

    public String getEdit_status_desc() {
        return edit_status_desc;
    }

    public void setEdit_status_desc(String edit_status_desc) {
        this.edit_status_desc = edit_status_desc;
    }

    public long getMin_price() {
        return min_price;
    }

    public void setMin_price(long min_price) {
        this.min_price = min_price;
    }

    public String getMin_price_value() {
        return min_price_value;
    }

    public void setMin_price_value(String min_price_value) {
        this.min_price_value = min_price_value;
    }

    public String getMin_price_value_desc() {
        return min_price_value_desc;
    }

    public void setMin_price_value_desc(String min_price_value_desc) {
        this.min_price_value_desc = min_price_value_desc;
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

    public String getMarket_price_value_desc() {
        return market_price_value_desc;
    }

    public void setMarket_price_value_desc(String market_price_value_desc) {
        this.market_price_value_desc = market_price_value_desc;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getListing_time() {
        return listing_time;
    }

    public void setListing_time(String listing_time) {
        this.listing_time = listing_time;
    }

    public String getDelisting_time() {
        return delisting_time;
    }

    public void setDelisting_time(String delisting_time) {
        this.delisting_time = delisting_time;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public List<SkuBean> getSkus() {
        return skus;
    }

    public void setSkus(List<SkuBean> skus) {
        this.skus = skus;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format. Each write must match the read at the same position in
        // the Parcel constructor, and adding or moving a field on one side only shifts every later
        // read. For example, swapping the two writeInt calls would swap status and edit_status on
        // the receiving end.
        dest.writeLong(this.product_id);
        dest.writeString(this.title);
        dest.writeString(this.sub_title);
        dest.writeString(this.cover_img);
        dest.writeInt(this.status);
        dest.writeString(this.status_desc);
        dest.writeInt(this.edit_status);
        dest.writeString(this.edit_status_desc);
        dest.writeLong(this.min_price);
        dest.writeString(this.min_price_value);
        dest.writeString(this.min_price_value_desc);
        dest.writeLong(this.market_price);
        dest.writeString(this.market_price_value);
        dest.writeString(this.market_price_value_desc);
        dest.writeString(this.path);
        dest.writeString(this.listing_time);
        dest.writeString(this.delisting_time);
        dest.writeString(this.model);
        // Writes the element count followed by each SkuBean's own parcel form.
        dest.writeTypedList(this.skus);
    }

    /**
     * Reached through CREATOR or a subclass; it expects the Parcel to be positioned at data
     * written by writeToParcel.
     */
    protected BindingProductBean(Parcel in) {
        this.product_id = in.readLong();
        this.title = in.readString();
        this.sub_title = in.readString();
        this.cover_img = in.readString();
        this.status = in.readInt();
        this.status_desc = in.readString();
        this.edit_status = in.readInt();
        this.edit_status_desc = in.readString();
        this.min_price = in.readLong();
        this.min_price_value = in.readString();
        this.min_price_value_desc = in.readString();
        this.market_price = in.readLong();
        this.market_price_value = in.readString();
        this.market_price_value_desc = in.readString();
        this.path = in.readString();
        this.listing_time = in.readString();
        this.delisting_time = in.readString();
        this.model = in.readString();
        // Rebuilds each element through SkuBean.CREATOR and yields null when the writer sent a
        // null list.
        this.skus = in.createTypedArrayList(SkuBean.CREATOR);
    }

    /**
     * The framework finds this field by the name CREATOR, so it must stay public, static and named
     * exactly so.
     */
    public static final Parcelable.Creator<BindingProductBean> CREATOR = new Parcelable.Creator<BindingProductBean>() {
        @Override
        public BindingProductBean createFromParcel(Parcel source) {
            return new BindingProductBean(source);
        }

        @Override
        public BindingProductBean[] newArray(int size) {
            // Allocates an array of nulls for the framework to fill when unparcelling arrays.
            return new BindingProductBean[size];
        }
    };
}
