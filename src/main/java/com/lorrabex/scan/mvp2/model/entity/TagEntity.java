/*
 * A Parcelable name tag with a checked flag. Its equality and hash depend only on the name, so a
 * checked tag and an unchecked tag with the same name match in sets and list lookups.
 */
package com.lorrabex.scan.mvp2.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TagEntity implements Parcelable {
    public String name;
    public boolean isChecked;

    public TagEntity(String name) {
        this.name = name;
    }

    public TagEntity(String name, boolean isChecked) {
        this.name = name;
        this.isChecked = isChecked;
    }

    protected TagEntity(Parcel in) {
        name = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        isChecked = in.readByte() != 0;
    }

    public static final Creator<TagEntity> CREATOR = new Creator<TagEntity>() {
        @Override
        public TagEntity createFromParcel(Parcel in) {
            return new TagEntity(in);
        }

        @Override
        public TagEntity[] newArray(int size) {
            return new TagEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    /**
     * Hashes only the name, with null giving 0, to stay consistent with equals, which ignores
     * isChecked.
     */
    @Override
    public int hashCode() {
        int result;
        result = (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Two tags are equal when their names are equal or both null; any other type of object
        // falls back to identity comparison.
        if (obj instanceof TagEntity) {
            if (name != null && ((TagEntity) obj).name != null) {
                return name.equals(((TagEntity) obj).name);
            } else {
                return name == null && ((TagEntity) obj).name == null;
            }
        } else {
            return super.equals(obj);
        }
    }
}
