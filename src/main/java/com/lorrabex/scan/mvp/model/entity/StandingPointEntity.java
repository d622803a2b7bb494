/*
 * Carries one standing point's placement, uploader and project data between Android components
 * through a Parcel. writeToParcel and the Parcel constructor handle the same fields in the same
 * order, and CREATOR calls that constructor, so a round trip restores every field. projectId is
 * the only nullable field and travels behind a presence byte. toString prints only a subset of the
 * fields.
 */
package com.lorrabex.scan.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StandingPointEntity implements Parcelable {


    /**
     * viewId
     * <p>
     * 所属楼层序号
     */
    public int viewId;

    /**
     * floorPlanPictureId:平面图id：long
     */
    public long floorPlanPictureId;

    /**
     * standingPositionUUID:站点UUID
     */
    public String standingPositionUUID;        //站点的UUID

    /**
     * uploaderId:站点的上传ID
     */
    public long uploaderId;                 //上传用户的UID

    /**
     * uploaderName:站点上传人姓名
     */
    public String uploaderName;                    //上传用户的name

    /**
     * projectName:工程名称
     */
    public String projectName;

    /**
     * projectId:工程ID
     */
    public Long projectId;

    /**
     * standingPositionCreateTime:上传时间
     */
    public long standingPositionCreateTime;                //站点上传时间

    /**
     * picX,picY,pointX,pointY,albumUUID
     */
    public float picX, picY, pointX = -1, pointY = -1;

    public String albumUUID;

    public int standAddIdNum;
    public int userSetViewId;

    /**
     * Leaves pointX and pointY at their -1 initial values and every other field at zero or null,
     * including projectId.
     */
    public StandingPointEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added, removed or moved
     * in one method must change the same way in the other, or every later value is read from the
     * wrong bytes.
     */
    public StandingPointEntity(Parcel in) {
        viewId = in.readInt();
        floorPlanPictureId = in.readLong();
        standingPositionUUID = in.readString();
        uploaderId = in.readLong();
        uploaderName = in.readString();
        projectName = in.readString();
        // A 0 byte means the writer saw a null projectId and wrote no long after it; any other
        // byte means a long follows.
        if (in.readByte() == 0) {
            projectId = null;
        } else {
            projectId = in.readLong();
        }
        standingPositionCreateTime = in.readLong();
        picX = in.readFloat();
        picY = in.readFloat();
        // These overwrite the -1 initial values with whatever was written, so a point that was
        // never set still reads -1 after a round trip.
        pointX = in.readFloat();
        pointY = in.readFloat();
        albumUUID = in.readString();
        standAddIdNum = in.readInt();
        userSetViewId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewId);
        dest.writeLong(floorPlanPictureId);
        dest.writeString(standingPositionUUID);
        dest.writeLong(uploaderId);
        dest.writeString(uploaderName);
        dest.writeString(projectName);
        // Unboxing a null Long for writeLong would throw, so a marker byte (0 for absent, 1 for
        // present) goes first and the long is written only when present.
        if (projectId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(projectId);
        }
        dest.writeLong(standingPositionCreateTime);
        dest.writeFloat(picX);
        dest.writeFloat(picY);
        dest.writeFloat(pointX);
        dest.writeFloat(pointY);
        dest.writeString(albumUUID);
        dest.writeInt(standAddIdNum);
        dest.writeInt(userSetViewId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable mechanism looks up this public static CREATOR field to rebuild objects.
     * createFromParcel defers to the Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Creator<StandingPointEntity> CREATOR = new Creator<StandingPointEntity>() {
        @Override
        public StandingPointEntity createFromParcel(Parcel in) {
            return new StandingPointEntity(in);
        }

        @Override
        public StandingPointEntity[] newArray(int size) {
            return new StandingPointEntity[size];
        }
    };

    /**
     * Leaves out standingPositionUUID, projectId, albumUUID, standAddIdNum and userSetViewId, so
     * two entities that print the same can still differ.
     */
    @Override
    public String toString() {
        return "StandingPointEntity{" +
                "viewId=" + viewId +
                ", floorPlanPictureId=" + floorPlanPictureId +
                ", uploaderId=" + uploaderId +
                ", uploaderName='" + uploaderName + '\'' +
                ", projectName='" + projectName + '\'' +
                ", standingPositionCreateTime=" + standingPositionCreateTime +
                ", picX=" + picX +
                ", picY=" + picY +
                ", pointX=" + pointX +
                ", pointY=" + pointY +
                '}';
    }
}
