/*
 * Holds one standing position as public fields on top of BaseResponse: ids, project name, creation
 * and edit times, uploader, three capture info lists, and two coordinate pairs. equals decides
 * identity by standingPositionId alone. toString appends the BaseResponse text after its own
 * fields.
 */
package com.lorrabex.scan.retrofit.response;

import com.lorrabex.scan.greendao.entity.CameraEntity;
import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.jalnevo.bean.ImageRow;

import java.util.List;

public class StandingPosition extends BaseResponse {
    public Long standingPositionId;

    public String projectName;
    public String standingPositionUUID;

    public Long createTime;
    public Long standingPositionCreateTime;
    public Long uploaderId;
    public String uploaderName;
    public List<CameraEntity> cameraInfos;
    public Long floorPlanPictureId;
    public List<ImageRow> thetaInfos;
    public List<FaroEntity> faroInfos;
    public Long editTime;

    /**
     * Two separate float coordinate pairs, each defaulting to 0 when never set.
     */
    public float picX;
    public float picY;

    public float pointX;
    public float pointY;

    /**
     * Primitive ints that default to 0. toString leaves these two and editTime out.
     */
    public int standAddIdNum;
    public int userSetViewId;

    @Override
    public String toString() {
        return "StandingPosition{" +
                "standingPositionId=" + standingPositionId +
                ", projectName='" + projectName + '\'' +
                ", standingPositionUUID='" + standingPositionUUID + '\'' +
                ", createTime=" + createTime +
                ", standingPositionCreateTime=" + standingPositionCreateTime +
                ", uploaderId=" + uploaderId +
                ", uploaderName='" + uploaderName + '\'' +
                ", floorPlanPictureId=" + floorPlanPictureId +
                ", thetaInfos=" + thetaInfos +
                ", faroInfos=" + faroInfos +
                ", cameraInfos=" + cameraInfos +
                ", picX=" + picX +
                ", picY=" + picY +
                ", pointX=" + pointX +
                ", pointY=" + pointY +
                "} " + super.toString();
    }

    /**
     * Compares only standingPositionId, so positions with id 7 on both sides are equal whatever
     * their other fields hold. Any subclass instance also passes the instanceof check.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StandingPosition) {
            StandingPosition position = (StandingPosition) obj;
            // A position without an id matches only itself.
            return position.standingPositionId != null
                    && position.standingPositionId.equals(this.standingPositionId);
        }
        return false;
    }
}
