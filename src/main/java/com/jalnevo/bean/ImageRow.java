/*
 * Carries one image record (file ids and paths, thumbnail bytes, exposure settings, project and
 * uploader ids, and upload and selection flags) as a BaseResponse that Android can pass between
 * components as a Parcelable. Data enters through the no-argument constructor plus setters,
 * through the all-field constructor, or through the Parcel constructor via CREATOR. It leaves
 * through getters or writeToParcel. The Parcel constructor and writeToParcel must read and write
 * the same fields in the same order with the same types, since a Parcel carries no field names.
 * Equality depends only on fileName, and several flags have two accessor pairs that share one
 * field.
 */
package com.jalnevo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrabex.scan.retrofit.response.BaseResponse;

/**
 * 图片分块实体类
 */
public class ImageRow extends BaseResponse implements Parcelable {
    /**
     * Boxed so it can be null; the parcel stream marks a null id with a leading 0 byte instead of
     * writing a value.
     */
    private Long id;
    /**缩略图id*/
    private String fileId;
    /**DNG文件id*/
    private String dngFileId;
    private long fileSize;
    private boolean isPhoto;
    /**
     * Parcelled with writeByteArray, which records a null array, so createByteArray gives back
     * null rather than an empty array.
     */
    private byte[]thumbnail;
    /**原图名称*/
    private String fileName;
    /**原图路径*/
    private String filePath;
    /**DNG文件路径*/
    private String dngFilePath;
    private String captureDate;
    private long createTime;
    private long standingPositionId;
    private String exposure;
    private String shutter;
    private String iso;
    /**是否已经上传JPEG图片*/
    private boolean isJpegUploaded = false;

    // 一个全景与几个FLS进行绑定
    private int isBindFls = 0;

    /**曝光值发生变化*/
    private boolean isChanged = false;

    /**图片高度*/
    private String height;
    /**判断该图片是否已被打上标签，默认为false*/
    private boolean hasTag = false;
    /**宽度百分比*/
    private String wPercent;
    /**高度百分比*/
    private String hPercent;
    /**附加图片名称*/
    private String attachImageName;
    /**点位名称*/
    private String sceneName;
    private long projectUid;

    private boolean isHdr;
    private String projectName;
    private long projectId;
    private String downloadName;
    private long thetaInfoId;
    private long uploaderId;
    private String uploaderName;
    private long locationId;
    private boolean upload;
    private String standingPositionUUID;
    private long floorPlanPictureId;
    private String saveFileName;
    private String originalFileName;
    private boolean isLoadingTheta;
    /**
     * Its accessors are getGetProgress and setGetProgress, and it is parcelled as an int.
     */
    private int getProgress;
    private boolean isOssUpdate;
    /**在工作场景中是否已选中*/
    private boolean isCheckedInScene = false;
    /**上传时显示的进度值*/
    private int uploadProgress = -1;

    /**备注*/
    private String note;

    /**是否为合成图*/
    private boolean isCompositeGraph = false;

    /**
     * Leaves reference fields null and numbers zero, except the fields with initializers, such as
     * uploadProgress at -1; callers fill in the rest through setters.
     */
    public ImageRow(){

    }

    /**
     * Field order here must match writeToParcel exactly; a read out of step shifts every later
     * value.
     */
    public ImageRow(Parcel in) {
        // Byte 0 means id was null when written; any other value means a long follows, matching
        // the presence byte in writeToParcel.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        fileId = in.readString();
        fileSize = in.readLong();
        isPhoto = in.readByte() != 0;
        // Returns null when a null thumbnail was written, so code using the array after
        // unparcelling must allow for null.
        thumbnail = in.createByteArray();
        fileName = in.readString();
        filePath = in.readString();
        captureDate = in.readString();
        createTime = in.readLong();
        standingPositionId = in.readLong();
        exposure = in.readString();
        shutter = in.readString();
        iso = in.readString();
        isHdr = in.readByte() != 0;
        projectName = in.readString();
        projectId = in.readLong();
        downloadName = in.readString();
        thetaInfoId = in.readLong();
        uploaderId = in.readLong();
        uploaderName = in.readString();
        locationId = in.readLong();
        upload = in.readByte() != 0;
        standingPositionUUID = in.readString();
        floorPlanPictureId = in.readLong();
        saveFileName = in.readString();
        originalFileName = in.readString();
        isLoadingTheta = in.readByte() != 0;
        // Read as an int to match writeInt(getProgress); reading a byte here instead would
        // misalign every remaining field.
        getProgress = in.readInt();
        isOssUpdate = in.readByte() != 0;
        // Fields added to the stream are appended at its end in both methods.
        isBindFls = in.readInt();
        isChanged = in.readByte() != 0;
        dngFileId = in.readString();
        dngFilePath = in.readString();
        isJpegUploaded = in.readByte() != 0;
        height = in.readString();
        hasTag = in.readByte() != 0;
        wPercent = in.readString();
        hPercent = in.readString();
        attachImageName = in.readString();
        sceneName = in.readString();
        projectUid = in.readLong();
        isCheckedInScene = in.readByte() != 0;
        uploadProgress = in.readInt();
        note = in.readString();
        // Last value in the stream; a new field must be read after this line and written after the
        // matching last write in writeToParcel.
        isCompositeGraph = in.readByte() != 0;
    }

    /**
     * Full constructor covering every field.
     */
    public ImageRow(Long id, String fileId, String dngFileId, long fileSize, boolean isPhoto, byte[] thumbnail,
                    String fileName, String filePath, String dngFilePath, String captureDate, long createTime,
                    long standingPositionId,
                    String exposure, String shutter, String iso, boolean isHdr, String projectName, long projectId,
                    String downloadName, long thetaInfoId, long uploaderId, String uploaderName, long locationId, boolean upload,
                    String standingPositionUUID, long floorPlanPictureId, String saveFileName, String originalFileName,
                    boolean isLoadingTheta, int getProgress, boolean isOssUpdate, boolean isJpegUploaded, int isBindFls,
                    boolean isChanged, String height, boolean hasTag, String wPercent, String hPercent, String attachImageName,
                    String sceneName, long projectUid, boolean isCheckedInScene, int uploadProgress, String note, boolean isCompositeGraph) {
        // Parameter order differs from the parcel order, for example dngFileId is third here but
        // comes after isChanged in the stream, so callers must follow this signature and not the
        // stream layout.
        this.id = id;
        this.fileId = fileId;
        this.dngFileId = dngFileId;
        this.fileSize = fileSize;
        this.isPhoto = isPhoto;
        // Stores the caller's array reference itself, so later changes to that array show through
        // getThumbnail.
        this.thumbnail = thumbnail;
        this.fileName = fileName;
        this.filePath = filePath;
        this.dngFilePath = dngFilePath;
        this.captureDate = captureDate;
        this.createTime = createTime;
        this.standingPositionId = standingPositionId;

        this.exposure = exposure;
        this.shutter = shutter;
        this.iso = iso;
        this.isHdr = isHdr;
        this.projectName = projectName;
        this.projectId = projectId;
        this.downloadName = downloadName;
        this.thetaInfoId = thetaInfoId;
        this.uploaderId = uploaderId;
        this.uploaderName = uploaderName;

        this.locationId = locationId;
        this.upload = upload;

        this.standingPositionUUID = standingPositionUUID;
        this.floorPlanPictureId = floorPlanPictureId;
        this.saveFileName = saveFileName;
        this.originalFileName = originalFileName;
        this.isLoadingTheta = isLoadingTheta;
        this.getProgress = getProgress;
        this.isOssUpdate = isOssUpdate;
        this.isJpegUploaded = isJpegUploaded;
        this.isBindFls = isBindFls;
        this.isChanged = isChanged;
        this.height = height;
        this.hasTag = hasTag;
        this.wPercent = wPercent;
        this.hPercent = hPercent;
        this.attachImageName = attachImageName;
        this.sceneName = sceneName;
        this.projectUid = projectUid;
        this.isCheckedInScene = isCheckedInScene;
        this.uploadProgress = uploadProgress;
        this.note = note;
        this.isCompositeGraph = isCompositeGraph;
    }

    /**
     * Shares its field with getIsOssUpdate, so the two getters always return the same value.
     */
    public boolean isOssUpdate() {
        return isOssUpdate;
    }

    public void setOssUpdate(boolean ossUpdate) {
        isOssUpdate = ossUpdate;
    }

    public int getGetProgress() {
        return getProgress;
    }

    public void setGetProgress(int getProgress) {
        this.getProgress = getProgress;
    }

    /**
     * Shares its field with getIsLoadingTheta and setIsLoadingTheta.
     */
    public boolean isLoadingTheta() {
        return isLoadingTheta;
    }

    public void setLoadingTheta(boolean loadingTheta) {
        isLoadingTheta = loadingTheta;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }

    /**
     * Shares its field with getUpload.
     */
    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public long getLocationId() {
        return locationId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public long getUploaderId() {
        return uploaderId;
    }

    public void setUploaderId(long uploaderId) {
        this.uploaderId = uploaderId;
    }

    public long getStandingPositionId() {
        return standingPositionId;
    }

    public void setStandingPositionId(long standingPositionId) {
        this.standingPositionId = standingPositionId;
    }

    public String getDownloadName() {
        return downloadName;
    }

    public void setDownloadName(String downloadName) {
        this.downloadName = downloadName;
    }

    public long getThetaInfoId() {
        return thetaInfoId;
    }

    public void setThetaInfoId(long thetaInfoId) {
        this.thetaInfoId = thetaInfoId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * May return null, for example on a row built with the no-argument constructor or unparcelled
     * from a null id, so assigning it straight to a long throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExposure() {
        return exposure;
    }

    public void setExposure(String exposure) {
        this.exposure = exposure;
    }

    public String getShutter() {
        return shutter;
    }

    public void setShutter(String shutter) {
        this.shutter = shutter;
    }

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    /**
     * Shares its field with getIsHdr and setIsHdr.
     */
    public boolean isHdr() {
        return isHdr;
    }

    public void setHdr(boolean hdr) {
        isHdr = hdr;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Shares its field with getIsPhoto and setIsPhoto.
     */
    public boolean isPhoto() {
        return isPhoto;
    }

    public void setPhoto(boolean photo) {
        isPhoto = photo;
    }

    public byte[] getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCaptureDate() {
        return captureDate;
    }

    public void setCaptureDate(String captureDate) {
        this.captureDate = captureDate;
    }

    public boolean getIsPhoto() {
        return this.isPhoto;
    }

    public void setIsPhoto(boolean isPhoto) {
        this.isPhoto = isPhoto;
    }

    public boolean getIsHdr() {
        return this.isHdr;
    }

    public void setIsHdr(boolean isHdr) {
        this.isHdr = isHdr;
    }

    /**
     * Returns the stored int as it is, with no conversion to a boolean.
     */
    public int getIsBindFls() {
        return this.isBindFls;
    }

    public boolean getIsChanged() {
        return this.isChanged;
    }

    public void setIsBindFls(int isBindFls) {
        this.isBindFls = isBindFls;
    }

    public void setIsChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }

    public boolean getUpload() {
        return this.upload;
    }

    @Override
    public boolean equals(Object o) {
        // The identity check comes first; then any object that is not an ImageRow, including null,
        // is unequal.
        if (this == o) return true;
        if (!(o instanceof ImageRow)) return false;
        // A null fileName on either row makes the result false.
        String fileName = ((ImageRow) o).getFileName();
        // Only fileName is compared, so two rows named a.jpg with different ids, paths or projects
        // are equal, and collection methods such as contains and remove treat them as the same
        // row.
        return fileName != null && fileName.equals(this.fileName);
    }

    public String getStandingPositionUUID() {
        return standingPositionUUID;
    }

    public void setStandingPositionUUID(String standingPositionUUID) {
        this.standingPositionUUID = standingPositionUUID;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the parcelled contents.
        return 0;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    /**
     * Boxes the primitive field into a Long, so the result is never null.
     */
    public Long getCreateTime() {
        return createTime;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException; a primitive argument
     * selects the long overload further down instead.
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public long getFloorPlanPictureId() {
        return floorPlanPictureId;
    }

    public void setFloorPlanPictureId(long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean getIsLoadingTheta() {
        return this.isLoadingTheta;
    }

    public void setIsLoadingTheta(boolean loadingTheta) {
        isLoadingTheta = loadingTheta;
    }

    public boolean getIsOssUpdate() {
        return this.isOssUpdate;
    }

    public void setIsOssUpdate(boolean ossUpdate) {
        isOssUpdate = ossUpdate;
    }

    /**
     * Writes fields in exactly the order and with exactly the types that the Parcel constructor
     * reads them; the flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence byte: 0 alone for a null id, or 1 followed by the long, which the Parcel
        // constructor's first branch reads back.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(fileId);
        dest.writeLong(fileSize);
        dest.writeByte((byte) (isPhoto ? 1 : 0));
        dest.writeByteArray(thumbnail);
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeString(captureDate);
        dest.writeLong(createTime);
        dest.writeLong(standingPositionId);
        dest.writeString(exposure);
        dest.writeString(shutter);
        dest.writeString(iso);
        dest.writeByte((byte) (isHdr ? 1 : 0));
        dest.writeString(projectName);
        dest.writeLong(projectId);
        dest.writeString(downloadName);
        dest.writeLong(thetaInfoId);
        dest.writeLong(uploaderId);
        dest.writeString(uploaderName);
        dest.writeLong(locationId);
        dest.writeByte((byte) (upload ? 1 : 0));
        dest.writeString(standingPositionUUID);
        dest.writeLong(floorPlanPictureId);
        dest.writeString(saveFileName);
        dest.writeString(originalFileName);
        dest.writeByte((byte) (isLoadingTheta ? 1 : 0));
        // Written as an int, matching readInt in the Parcel constructor.
        dest.writeInt(getProgress);
        dest.writeByte((byte) (isOssUpdate ? 1 : 0));
        // Start of the appended group, mirrored right after isOssUpdate in the Parcel constructor;
        // new writes go after the last line of this method.
        dest.writeInt(isBindFls);
        dest.writeByte((byte) (isChanged ? 1 : 0));
        dest.writeString(dngFileId);
        dest.writeString(dngFilePath);
        dest.writeByte((byte) (isJpegUploaded ? 1 : 0));
        dest.writeString(height);
        dest.writeByte((byte) (hasTag ? 1 : 0));
        dest.writeString(wPercent);
        dest.writeString(hPercent);
        dest.writeString(attachImageName);
        dest.writeString(sceneName);
        dest.writeLong(projectUid);
        dest.writeByte((byte) (isCheckedInScene ? 1 : 0));
        dest.writeInt(uploadProgress);
        dest.writeString(note);
        dest.writeByte((byte) (isCompositeGraph ? 1 : 0));
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild instances, so renaming or
     * removing it stops ImageRow from being unparcelled.
     */
    public static final Creator<ImageRow> CREATOR = new Creator<ImageRow>() {
        @Override
        public ImageRow createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the stream in writeToParcel's
            // order.
            return new ImageRow(in);
        }

        @Override
        public ImageRow[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new ImageRow[size];
        }
    };

    public boolean getHasTag() {
        return hasTag;
    }

    public void setHasTag(boolean hasTag) {
        this.hasTag = hasTag;
    }

    /**
     * Height, wPercent and hPercent are stored as strings, and no parsing or validation happens in
     * these accessors.
     */
    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWPercent() {
        return wPercent;
    }

    public void setWPercent(String wPercent) {
        this.wPercent = wPercent;
    }

    public String getHPercent() {
        return hPercent;
    }

    public void setHPercent(String hPercent) {
        this.hPercent = hPercent;
    }

    public String getAttachImageName() {
        return attachImageName;
    }

    public void setAttachImageName(String attachImageName) {
        this.attachImageName = attachImageName;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public long getProjectUid() {
        return projectUid;
    }

    public void setProjectUid(long projectUid) {
        this.projectUid = projectUid;
    }

    public boolean getIsCheckedInScene() {
        return isCheckedInScene;
    }

    public void setIsCheckedInScene(boolean checkedInScene) {
        isCheckedInScene = checkedInScene;
    }

    /**
     * Returns -1 on a row built with the no-argument constructor until a value is set or parcelled
     * in.
     */
    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDngFileId() {
        return dngFileId;
    }

    public void setDngFileId(String dngFileId) {
        this.dngFileId = dngFileId;
    }

    public String getDngFilePath() {
        return dngFilePath;
    }

    public void setDngFilePath(String dngFilePath) {
        this.dngFilePath = dngFilePath;
    }

    public boolean getIsJpegUploaded() {
        return isJpegUploaded;
    }

    public void setIsJpegUploaded(boolean jpegUploaded) {
        isJpegUploaded = jpegUploaded;
    }

    /**
     * Backed by the final byte of the parcel stream, so it is the last value restored when a row
     * is unparcelled.
     */
    public boolean getIsCompositeGraph() {
        return isCompositeGraph;
    }

    public void setIsCompositeGraph(boolean compositeGraph) {
        isCompositeGraph = compositeGraph;
    }
}
