package com.lorrabex.scan.greendao.entity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.util.Objects;

@Entity
public class StandingEntity {
    @Id
    private Long id;
    /**
     * 站位点的id
     */
    private Long standingPositionId;
    /**
     * 上传者id
     */
    private Long uploaderId;

    /**
     * 上传者名字
     */
    private String uploaderName;
    /**
     * 创建时间
     */
    private Long standingPositionCreateTime;


    /**
     * 项目名字
     */
    private String projectName;
    /**
     * 项目id
     */
    private Long projectId;


    /**
     * 对应图片的ID
     */
    private Long floorPlanPictureId;
    /**
     * 是否是本地添加的设备点
     */
    private boolean isLocalOnly;

    /**
     * 原始图片上的位置X
     */
    private float picX;
    /**
     * 原始图片上的位置Y
     */
    private float picY;

    /**
     * 在图片空间体系上的位置
     */
    private float pointX = -1;
    private float pointY = -1;

    /**
     * 是否本地删除
     */
    private boolean isLocaDelete;
    /**
     * 是否本地修改过
     */
    private boolean isLocalChange;

    /**
     * 站位点,和相册的UUID
     */
    private String standingPositionUUID;
    /**
     * 相册的UUID
     */
    private String albumUUID;

    /**
     * 立定点+1 。
     */
    private int standAddIdNum;

    /**
     * 编辑时间.
     */
    private Long editTime = 0L;

    /**
     * -1是工程模式，否则是项目ID
     */
    private int userSetViewId;

    /**
     * 标识是工程  还是小组
     */
    @Transient
    public int viewId;

    /**
     * 在图片空间体系上的位置
     */
    @Transient
    public float transPointX = -1;
    @Transient
    public float transPointY = -1;
    /**
     * 点的区域 和图标的区域
     */
    @Transient
    public Path pointPath = new Path();
    @Transient
    public Region pointRegion = new Region();
    @Transient
    public Region matrixRegion = new Region();

    @Transient
    public Bitmap colorBit;
    @Transient
    public String originalFileName;

    @Transient
    public Paint textPaint = new Paint();
    @Transient
    public Matrix standMatrix = new Matrix();


    @Generated(hash = 1314461408)
    public StandingEntity() {
    }


    @Generated(hash = 1665204405)
    public StandingEntity(Long id, Long standingPositionId, Long uploaderId,
            String uploaderName, Long standingPositionCreateTime, String projectName,
            Long projectId, Long floorPlanPictureId, boolean isLocalOnly,
            float picX, float picY, float pointX, float pointY, boolean isLocaDelete,
            boolean isLocalChange, String standingPositionUUID, String albumUUID,
            int standAddIdNum, Long editTime, int userSetViewId) {
        this.id = id;
        this.standingPositionId = standingPositionId;
        this.uploaderId = uploaderId;
        this.uploaderName = uploaderName;
        this.standingPositionCreateTime = standingPositionCreateTime;
        this.projectName = projectName;
        this.projectId = projectId;
        this.floorPlanPictureId = floorPlanPictureId;
        this.isLocalOnly = isLocalOnly;
        this.picX = picX;
        this.picY = picY;
        this.pointX = pointX;
        this.pointY = pointY;
        this.isLocaDelete = isLocaDelete;
        this.isLocalChange = isLocalChange;
        this.standingPositionUUID = standingPositionUUID;
        this.albumUUID = albumUUID;
        this.standAddIdNum = standAddIdNum;
        this.editTime = editTime;
        this.userSetViewId = userSetViewId;
    }


    public int getUserSetViewId() {
        return userSetViewId;
    }

    public void setUserSetViewId(int userSetViewId) {
        this.userSetViewId = userSetViewId;
    }

    public Long getEditTime() {
        return editTime;
    }

    public void setEditTime(Long editTime) {
        this.editTime = editTime;
    }

    public boolean isLocalChange() {
        return isLocalChange;
    }

    public void setLocalChange(boolean localChange) {
        isLocalChange = localChange;
    }

    public String getAlbumUUID() {
        return albumUUID;
    }

    public void setAlbumUUID(String albumUUID) {
        this.albumUUID = albumUUID;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStandingPositionId() {
        return this.standingPositionId;
    }

    public void setStandingPositionId(Long standingPositionId) {
        this.standingPositionId = standingPositionId;
    }

    public String getUploaderName() {
        return this.uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }


    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Long getProjectId() {
        return this.projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getFloorPlanPictureId() {
        return this.floorPlanPictureId;
    }

    public void setFloorPlanPictureId(Long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    public boolean getIsLocalOnly() {
        return this.isLocalOnly;
    }

    public void setIsLocalOnly(boolean isLocalOnly) {
        this.isLocalOnly = isLocalOnly;
    }

    public float getPicX() {
        return this.picX;
    }

    public void setPicX(float picX) {
        this.picX = picX;
    }

    public float getPicY() {
        return this.picY;
    }

    public void setPicY(float picY) {
        this.picY = picY;
    }


    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public float getTransPointX() {
        return transPointX;
    }

    public void setTransPointX(float transPointX) {
        this.transPointX = transPointX;
    }

    public float getTransPointY() {
        return transPointY;
    }

    public void setTransPointY(float transPointY) {
        this.transPointY = transPointY;
    }


    public String getStandingPositionUUID() {
        return this.standingPositionUUID;
    }

    public void setStandingPositionUUID(String standingPositionUUID) {
        this.standingPositionUUID = standingPositionUUID;
    }

    public boolean getIsLocaDelete() {
        return this.isLocaDelete;
    }

    public void setIsLocaDelete(boolean isLocaDelete) {
        this.isLocaDelete = isLocaDelete;
    }

    public Long getStandingPositionCreateTime() {
        return this.standingPositionCreateTime;
    }

    public void setStandingPositionCreateTime(Long standingPositionCreateTime) {
        this.standingPositionCreateTime = standingPositionCreateTime;
    }

    public Long getUploaderId() {
        return this.uploaderId;
    }

    public void setUploaderId(Long uploaderId) {
        this.uploaderId = uploaderId;
    }


    public float getPointX() {
        return pointX;
    }

    public void setPointX(float pointX) {
        this.pointX = pointX;
    }

    public float getPointY() {
        return pointY;
    }

    public void setPointY(float pointY) {
        this.pointY = pointY;
    }

    public Path getPointPath() {
        return pointPath;
    }

    public void setPointPath(Path pointPath) {
        this.pointPath = pointPath;
    }

    public Region getPointRegion() {
        return pointRegion;
    }

    public void setPointRegion(Region pointRegion) {
        this.pointRegion = pointRegion;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof StandingEntity) {
            return Objects.equals(((StandingEntity) (obj)).getStandingPositionUUID(), standingPositionUUID);
        }
        return false;

    }

    public boolean getIsLocalChange() {
        return this.isLocalChange;
    }

    public void setIsLocalChange(boolean isLocalChange) {
        this.isLocalChange = isLocalChange;

    }

    public int getStandAddIdNum() {
        return this.standAddIdNum;
    }

    public void setStandAddIdNum(int standAddIdNum) {
        this.standAddIdNum = standAddIdNum;
    }

    @Override
    public String toString() {
        return "StandingEntity{" +
                "id=" + id +
                ", standingPositionId=" + standingPositionId +
                ", uploaderId=" + uploaderId +
                ", uploaderName='" + uploaderName + '\'' +
                ", standingPositionCreateTime=" + standingPositionCreateTime +
                ", projectName='" + projectName + '\'' +
                ", projectId=" + projectId +
                ", floorPlanPictureId=" + floorPlanPictureId +
                ", isLocalOnly=" + isLocalOnly +
                ", picX=" + picX +
                ", picY=" + picY +
                ", pointX=" + pointX +
                ", pointY=" + pointY +
                ", isLocaDelete=" + isLocaDelete +
                ", isLocalChange=" + isLocalChange +
                ", standingPositionUUID='" + standingPositionUUID + '\'' +
                ", albumUUID='" + albumUUID + '\'' +
                ", standAddIdNum=" + standAddIdNum +
                ", editTime=" + editTime +
                ", userSetViewId=" + userSetViewId +
                ", viewId=" + viewId +
                ", transPointX=" + transPointX +
                ", transPointY=" + transPointY +
                ", pointPath=" + pointPath +
                ", pointRegion=" + pointRegion +
                ", matrixRegion=" + matrixRegion +
                ", colorBit=" + colorBit +
                ", textPaint=" + textPaint +
                ", standMatrix=" + standMatrix +
                '}';
    }
}
