/*
 * Work category that can be passed between Android components as a Parcelable and is compared by
 * id alone. writeToParcel and the Parcel constructor handle the same five fields in the same
 * order, and CREATOR routes Parcelable creation through that constructor. equals and hashCode both
 * use only id, so two entries with equal ids but different names count as one key in sets and
 * maps.
 */
package com.lorrabex.scan.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <pre>
 *   @desc : 作品分类
 * </pre>
 */
public class CategoryEntity implements Parcelable {

    public static final int ID_HOUSE_RENTING = 15;//出租地产

    private int id;
    private String name;
    private String picUrl;
    private boolean isCategory;//是否为大类，大类为可进入更详细分类，小类为选择分类
    private boolean isAdCategory;//是否为广告分类

    public CategoryEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isCategory() {
        return isCategory;
    }

    public void setCategory(boolean category) {
        isCategory = category;
    }

    public boolean isAdCategory() {
        return isAdCategory;
    }

    public void setAdCategory(boolean adCategory) {
        isAdCategory = adCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.picUrl);
        // Each boolean travels as one byte, 1 for true and 0 for false, because the constructor
        // reads it back with readByte() != 0.
        dest.writeByte(this.isCategory ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAdCategory ? (byte) 1 : (byte) 0);
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals; for example, two entries with id
        // 15 both hash to 15 and compare equal.
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CategoryEntity) {
            CategoryEntity categoryEntity = (CategoryEntity) obj;
            return categoryEntity.id == this.id;
        }
        return false;
    }

    protected CategoryEntity(Parcel in) {
        // Reads must follow writeToParcel's order exactly (int, string, string, byte, byte);
        // reordering either side shifts every later field.
        this.id = in.readInt();
        this.name = in.readString();
        this.picUrl = in.readString();
        this.isCategory = in.readByte() != 0;
        this.isAdCategory = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CategoryEntity> CREATOR = new Parcelable.Creator<CategoryEntity>() {
        @Override
        public CategoryEntity createFromParcel(Parcel source) {
            return new CategoryEntity(source);
        }

        @Override
        public CategoryEntity[] newArray(int size) {
            return new CategoryEntity[size];
        }
    };
}
