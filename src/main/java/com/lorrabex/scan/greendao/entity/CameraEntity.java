/*
 * Holds the record for one captured image file: its local and remote paths, the project, plan and
 * position it belongs to, who uploaded it, its upload and download flags, and its byte counters.
 * The class implements Parcelable so a record can travel through a Parcel. writeToParcel writes
 * every field in a fixed order, and CREATOR rebuilds the record through the Parcel constructor,
 * which reads the fields back in that same order. Equality and hashing look only at
 * originalFileName, so two records with the same original name count as equal, for example in a
 * HashSet.
 */
package com.lorrabex.scan.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraEntity implements Parcelable {
    /**
     * Boxed so it can be null; a null id is sent through a Parcel as a single marker byte with no
     * long after it.
     */
    private Long id;

    private String filePath; //文件路径

    private String projectName; //工作组名

    private long projectId; //任务id

    /**
     * The only field that equals and hashCode compare, so it acts as this record's identity in
     * collections.
     */
    private String originalFileName; //原始文件名(camera_XXX.jpg之类的)

    private long floorPlanOictureId; //文件存在了哪张平面图上

    private long standingPositionId; //文件存在了哪个站点位上

    private long uploaderId; //上传者的uid

    private String uploaderName; //上传者的名字

    private boolean isFileNameUpload; // 文件名是否上传

    private boolean isDataUpload; // 数据是否上传

    private boolean isDownload; // 是否已下载

    private String standingPositionUUID;//该图片在哪个站点位上,uuid,用于标记唯一站点位

    private long captureTime;//拍摄时间

    private long createTime;//创建时间

    private String downloadName;//下载文件记录

    private long cameraId;//相机id

    private long allDownSize;//需要下载文件总大小

    private long allUpSize;//需要上传文件总大小

    private long downSize;//正在下载总大小

    private long upSize;//正在上传总大小

    private String saveFileName;//保存的文件名

    private String parentFile;//该备份文件属于哪个同级别文件夹下

    private String osspath;//oss路径

    /**
     * Last field both written and read in the Parcel, so any new field must be added after it in
     * both places.
     */
    private String wifiName;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    /**
     * Must read in exactly the order writeToParcel writes, because a Parcel carries no field names
     * and one misplaced read shifts every read after it. The first byte says whether an id
     * follows: 0 means null, and any other value means a long comes next.
     */
    public CameraEntity(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        filePath = in.readString();
        projectName = in.readString();
        projectId = in.readLong();
        originalFileName = in.readString();
        floorPlanOictureId = in.readLong();
        standingPositionId = in.readLong();
        uploaderId = in.readLong();
        uploaderName = in.readString();
        // Each boolean takes one byte. Any nonzero value reads as true, while writeToParcel only
        // ever writes 0 or 1.
        isFileNameUpload = in.readByte() != 0;
        isDataUpload = in.readByte() != 0;
        isDownload = in.readByte() != 0;
        standingPositionUUID = in.readString();
        captureTime = in.readLong();
        createTime = in.readLong();
        downloadName = in.readString();
        cameraId = in.readLong();
        allDownSize = in.readLong();
        allUpSize = in.readLong();
        downSize = in.readLong();
        upSize = in.readLong();
        saveFileName = in.readString();
        parentFile = in.readString();
        osspath = in.readString();
        wifiName = in.readString();
    }

    /**
     * Takes every field in declaration order and assigns each one unchanged, with no checks, so
     * null strings and a null id are kept as given.
     */
    public CameraEntity(Long id, String filePath, String projectName, long projectId,
            String originalFileName, long floorPlanOictureId, long standingPositionId,
            long uploaderId, String uploaderName, boolean isFileNameUpload, boolean isDataUpload,
            boolean isDownload, String standingPositionUUID, long captureTime, long createTime,
            String downloadName, long cameraId, long allDownSize, long allUpSize, long downSize,
            long upSize, String saveFileName, String parentFile, String osspath, String wifiName) {
        this.id = id;
        this.filePath = filePath;
        this.projectName = projectName;
        this.projectId = projectId;
        this.originalFileName = originalFileName;
        this.floorPlanOictureId = floorPlanOictureId;
        this.standingPositionId = standingPositionId;
        this.uploaderId = uploaderId;
        this.uploaderName = uploaderName;
        this.isFileNameUpload = isFileNameUpload;
        this.isDataUpload = isDataUpload;
        this.isDownload = isDownload;
        this.standingPositionUUID = standingPositionUUID;
        this.captureTime = captureTime;
        this.createTime = createTime;
        this.downloadName = downloadName;
        this.cameraId = cameraId;
        this.allDownSize = allDownSize;
        this.allUpSize = allUpSize;
        this.downSize = downSize;
        this.upSize = upSize;
        this.saveFileName = saveFileName;
        this.parentFile = parentFile;
        this.osspath = osspath;
        this.wifiName = wifiName;
    }

    /**
     * Leaves references null, numbers at 0 and booleans false, including a null id.
     */
    public CameraEntity() {
    }

    public String getOsspath() {
        return osspath;
    }

    public void setOsspath(String osspath) {
        this.osspath = osspath;
    }

    public String getParentFile() {
        return parentFile;
    }

    public void setParentFile(String parentFile) {
        this.parentFile = parentFile;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getProjectId() {
        return this.projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getAllDownSize() {
        return this.allDownSize;
    }

    public void setAllDownSize(long allDownSize) {
        this.allDownSize = allDownSize;
    }

    public long getAllUpSize() {
        return this.allUpSize;
    }

    public void setAllUpSize(long allUpSize) {
        this.allUpSize = allUpSize;
    }

    public long getDownSize() {
        return this.downSize;
    }

    public void setDownSize(long downSize) {
        this.downSize = downSize;
    }

    public long getUpSize() {
        return this.upSize;
    }

    public void setUpSize(long upSize) {
        this.upSize = upSize;
    }

    public long getCameraId() {
        return this.cameraId;
    }

    public void setCameraId(long cameraId) {
        this.cameraId = cameraId;
    }

    public String getDownloadName() {
        return this.downloadName;
    }

    public void setDownloadName(String downloadName) {
        this.downloadName = downloadName;
    }

    /**
     * Reads the same field as getIsDownload. Each of the three flags has two interchangeable
     * accessor pairs, so a change through one pair shows through the other.
     */
    public boolean isDownload() {
        return this.isDownload;
    }

    public void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public long getCaptureTime() {
        return this.captureTime;
    }

    public void setCaptureTime(long captureTime) {
        this.captureTime = captureTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getOriginalFileName() {
        return this.originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public long getFloorPlanOictureId() {
        return this.floorPlanOictureId;
    }

    public void setFloorPlanOictureId(long floorPlanOictureId) {
        this.floorPlanOictureId = floorPlanOictureId;
    }

    public long getStandingPositionId() {
        return this.standingPositionId;
    }

    public void setStandingPositionId(long standingPositionId) {
        this.standingPositionId = standingPositionId;
    }

    public long getUploaderId() {
        return this.uploaderId;
    }

    public void setUploaderId(long uploaderId) {
        this.uploaderId = uploaderId;
    }

    public String getUploaderName() {
        return this.uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getStandingPositionUUID() {
        return this.standingPositionUUID;
    }

    public void setStandingPositionUUID(String standingPositionUUID) {
        this.standingPositionUUID = standingPositionUUID;
    }

    public boolean isFileNameUpload() {
        return this.isFileNameUpload;
    }

    public void setFileNameUpload(boolean isFileNameUpload) {
        this.isFileNameUpload = isFileNameUpload;
    }

    public boolean isDataUpload() {
        return this.isDataUpload;
    }

    public void setDataUpload(boolean isDataUpload) {
        this.isDataUpload = isDataUpload;
    }

    /**
     * Same field as isFileNameUpload and setFileNameUpload. This pair and the two below exist
     * alongside the shorter names and change the same state.
     */
    public boolean getIsFileNameUpload() {
        return this.isFileNameUpload;
    }

    public void setIsFileNameUpload(boolean isFileNameUpload) {
        this.isFileNameUpload = isFileNameUpload;
    }

    public boolean getIsDataUpload() {
        return this.isDataUpload;
    }

    public void setIsDataUpload(boolean isDataUpload) {
        this.isDataUpload = isDataUpload;
    }

    public boolean getIsDownload() {
        return this.isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    /**
     * Returns 0 because the Parcel holds only primitives and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id writes only byte 0. A non-null id writes byte 1 and then the long, so an id of
        // 5 becomes the byte 1 followed by 5L.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        // Parcel strings may be null and come back as null from readString, so the nullable string
        // fields need no marker byte of their own.
        dest.writeString(filePath);
        dest.writeString(projectName);
        dest.writeLong(projectId);
        dest.writeString(originalFileName);
        dest.writeLong(floorPlanOictureId);
        dest.writeLong(standingPositionId);
        dest.writeLong(uploaderId);
        dest.writeString(uploaderName);
        dest.writeByte((byte) (isFileNameUpload ? 1 : 0));
        dest.writeByte((byte) (isDataUpload ? 1 : 0));
        dest.writeByte((byte) (isDownload ? 1 : 0));
        dest.writeString(standingPositionUUID);
        dest.writeLong(captureTime);
        dest.writeLong(createTime);
        dest.writeString(downloadName);
        dest.writeLong(cameraId);
        dest.writeLong(allDownSize);
        dest.writeLong(allUpSize);
        dest.writeLong(downSize);
        dest.writeLong(upSize);
        dest.writeString(saveFileName);
        dest.writeString(parentFile);
        dest.writeString(osspath);
        dest.writeString(wifiName);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the record.
     * createFromParcel hands off to the Parcel constructor, and newArray returns an array filled
     * with nulls.
     */
    public static final Creator<CameraEntity> CREATOR = new Creator<CameraEntity>() {
        @Override
        public CameraEntity createFromParcel(Parcel in) {
            return new CameraEntity(in);
        }

        @Override
        public CameraEntity[] newArray(int size) {
            return new CameraEntity[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CameraEntity that = (CameraEntity) o;

        // Handles null without failing: two records whose originalFileName is null are equal, and
        // a null never equals a non-null name.
        return originalFileName != null ? originalFileName.equals(that.originalFileName) : that.originalFileName == null;
    }

    @Override
    public int hashCode() {
        return originalFileName != null ? originalFileName.hashCode() : 0;
    }
}
