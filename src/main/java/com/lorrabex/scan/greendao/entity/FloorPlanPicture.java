package com.lorrabex.scan.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrabex.scan.retrofit.response.StandingPosition;

import java.util.List;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A floor plan picture of a project: a material picture, or a merged one when complete.
 */
@Entity
public class FloorPlanPicture implements Parcelable {
    @Id
    private Long id;
    @Unique
    public Long floorPlanPictureId;
    public Long uploaderId;
    public String uploaderName;
    public String projectName;
    public Long projectId;
    public String filePath;
    public Long fileSize;
    public String downloadName;
    public boolean complete;
    public String pxEachMeter;
    public long uploadTime;
    public String originalFileName;
    public String saveFileName;
    public float width;
    public float height;
    public boolean isLocal;
    public boolean firstMerge;

    @Generated
    public FloorPlanPicture(Long id, Long floorPlanPictureId, Long uploaderId,
            String uploaderName, String projectName, Long projectId, String filePath,
            Long fileSize, String downloadName, boolean complete, String pxEachMeter,
            long uploadTime, String originalFileName, String saveFileName, float width,
            float height, boolean isLocal, boolean firstMerge) {
        this.id = id;
        this.floorPlanPictureId = floorPlanPictureId;
        this.uploaderId = uploaderId;
        this.uploaderName = uploaderName;
        this.projectName = projectName;
        this.projectId = projectId;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.downloadName = downloadName;
        this.complete = complete;
        this.pxEachMeter = pxEachMeter;
        this.uploadTime = uploadTime;
        this.originalFileName = originalFileName;
        this.saveFileName = saveFileName;
        this.width = width;
        this.height = height;
        this.isLocal = isLocal;
        this.firstMerge = firstMerge;
    }

    @Generated
    public FloorPlanPicture() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFloorPlanPictureId() {
        return this.floorPlanPictureId;
    }

    public void setFloorPlanPictureId(Long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    public Long getUploaderId() {
        return this.uploaderId;
    }

    public void setUploaderId(Long uploaderId) {
        this.uploaderId = uploaderId;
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

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getDownloadName() {
        return this.downloadName;
    }

    public void setDownloadName(String downloadName) {
        this.downloadName = downloadName;
    }

    public boolean getComplete() {
        return this.complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public String getPxEachMeter() {
        return this.pxEachMeter;
    }

    public void setPxEachMeter(String pxEachMeter) {
        this.pxEachMeter = pxEachMeter;
    }

    public long getUploadTime() {
        return this.uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getOriginalFileName() {
        return this.originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getSaveFileName() {
        return this.saveFileName;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public boolean getIsLocal() {
        return this.isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public boolean getFirstMerge() {
        return this.firstMerge;
    }

    public void setFirstMerge(boolean firstMerge) {
        this.firstMerge = firstMerge;
    }

    /**
     * 子平面图、矩阵和站位点，来自服务器
     */
    @Transient
    public List<FloorPlanPicture> floorPlanPictureList;
    @Transient
    public List<PictureMatrix> pictureMatrixList;
    @Transient
    public List<StandingPosition> standingPositions;

    /**
     * 列表中是否选中
     */
    @Transient
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Only the stored columns travel in a parcel; the server lists and the selection do not.
     */
    protected FloorPlanPicture(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        floorPlanPictureId = (Long) in.readValue(Long.class.getClassLoader());
        uploaderId = (Long) in.readValue(Long.class.getClassLoader());
        uploaderName = in.readString();
        projectName = in.readString();
        projectId = (Long) in.readValue(Long.class.getClassLoader());
        filePath = in.readString();
        fileSize = (Long) in.readValue(Long.class.getClassLoader());
        downloadName = in.readString();
        complete = in.readByte() != 0;
        pxEachMeter = in.readString();
        uploadTime = in.readLong();
        originalFileName = in.readString();
        saveFileName = in.readString();
        width = in.readFloat();
        height = in.readFloat();
        isLocal = in.readByte() != 0;
        firstMerge = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(floorPlanPictureId);
        dest.writeValue(uploaderId);
        dest.writeString(uploaderName);
        dest.writeString(projectName);
        dest.writeValue(projectId);
        dest.writeString(filePath);
        dest.writeValue(fileSize);
        dest.writeString(downloadName);
        dest.writeByte((byte) (complete ? 1 : 0));
        dest.writeString(pxEachMeter);
        dest.writeLong(uploadTime);
        dest.writeString(originalFileName);
        dest.writeString(saveFileName);
        dest.writeFloat(width);
        dest.writeFloat(height);
        dest.writeByte((byte) (isLocal ? 1 : 0));
        dest.writeByte((byte) (firstMerge ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FloorPlanPicture> CREATOR = new Creator<FloorPlanPicture>() {
        @Override
        public FloorPlanPicture createFromParcel(Parcel in) {
            return new FloorPlanPicture(in);
        }

        @Override
        public FloorPlanPicture[] newArray(int size) {
            return new FloorPlanPicture[size];
        }
    };
}
