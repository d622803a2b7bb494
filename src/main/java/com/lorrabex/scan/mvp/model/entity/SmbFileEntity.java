/*
 * Server file or folder entry that travels between Android components as a Parcelable.
 * writeToParcel writes the six fields in one order and the Parcel constructor reads them back in
 * the same order, so both must change together. CREATOR builds instances through that constructor.
 * Two entries are equal when they are the same class and share a name; path and parent are
 * ignored.
 */
package com.lorrabex.scan.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <pre>
 *     desc   : 服务器文件实体封装类
 * </pre>
 */
public class SmbFileEntity implements Parcelable {

    public boolean isDirectory; // 是否是文件夹
    public String name; // 名称，文件需要带后缀
    public String path; // 完整路径
    public String parent;// 父级文件路径
    public long length; // 文件大小 byte
    public long lastModifiedTime;// 修改时间 毫秒

    public SmbFileEntity(Parcel in) {
        // The flag travels as a single byte, 1 or 0, and any non-zero value reads back as true.
        isDirectory = in.readByte() != 0;
        name = in.readString();
        path = in.readString();
        parent = in.readString();
        length = in.readLong();
        lastModifiedTime = in.readLong();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        SmbFileEntity smbFileEntity = (SmbFileEntity) obj;
        // Only name is compared, so two files with the same name in different parent folders count
        // as equal.
        return name.equals(smbFileEntity.name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (byte, three strings, two longs) must mirror the reads in the
        // Parcel constructor field for field.
        dest.writeByte((byte) (isDirectory ? 1 : 0));
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(parent);
        dest.writeLong(length);
        dest.writeLong(lastModifiedTime);
    }

    public static final Creator<SmbFileEntity> CREATOR = new Creator<SmbFileEntity>() {
        @Override
        public SmbFileEntity createFromParcel(Parcel in) {
            return new SmbFileEntity(in);
        }

        @Override
        public SmbFileEntity[] newArray(int size) {
            return new SmbFileEntity[size];
        }
    };
}
