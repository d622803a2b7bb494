package com.lorrabex.scan.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Property;

@Entity(indexes = {
        @Index(value = "id DESC", unique = true)
})
public class FlsEntity {
    @Id(autoincrement = true)
    public Long id;
    @Property(nameInDb = "faro_id")
    public Long faroInfoId;
    @Property(nameInDb = "original_file_name")
    public String originalFileName;
    @Property(nameInDb = "save_file_name")
    public String saveFileName;
    @Property(nameInDb = "create_time")
    public long createTime;
    @Property(nameInDb = "faro_file_create_time")
    public String faroFileCreateTime;
    @Property(nameInDb = "oss_path")
    public String OSSPath;
    @Property(nameInDb = "project_id")
    public long projectId;
    @Property(nameInDb = "project_name")
    public String projectName;
    @Property(nameInDb = "uploader_id")
    public long uploaderId;
    @Property(nameInDb = "uploader_name")
    public String uploaderName;
    @Property(nameInDb = "standing_position_uuid")
    public String standingPositionUUID;//拍照时所在站位点的UUID
    @Property(nameInDb = "sfp_id")
    public long floorPlanPictureId;
    @Property(nameInDb = "upload_zip_path")
    public String zipFilePath;
    @Property(nameInDb = "scanning")
    public boolean scanning;//开始从at960上拉取fls,并压缩
    @Property(nameInDb = "zipping")
    public boolean zipping;//已经完成压缩zip文件
    @Property(nameInDb = "uploading")
    public boolean uploading;//已经开始上传zip文件了
    @Property(nameInDb = "start_down")
    public boolean startDown;//开始从oss上下载fls压缩文件
    @Property(nameInDb = "down_fail")
    public boolean downFail;//从oss上下载文件失败
    @Property(nameInDb = "upload_finished")
    public boolean uploadFinished;//上传压缩文件到oss完成
    @Property(nameInDb = "zip_finished")
    public boolean zipFinished;//压缩完成
    @Property(nameInDb = "fls_finished")
    public boolean flsFinished;//从at960扫描出fls完成，
    @Property(nameInDb = "upload_to_oss_ok")
    private boolean upOssOk;
    @Property(nameInDb = "upload_data_info_ok")
    private boolean upDataInfoOk;
    @Property(nameInDb = "notify_point_ok")
    private boolean notifyPointOk;
    @Property(nameInDb = "progress")
    public int progress;

    @Generated(hash = 1019750887)
    public FlsEntity(Long id, Long faroInfoId, String originalFileName,
            String saveFileName, long createTime, String faroFileCreateTime,
            String OSSPath, long projectId, String projectName, long uploaderId,
            String uploaderName, String standingPositionUUID,
            long floorPlanPictureId, String zipFilePath, boolean scanning,
            boolean zipping, boolean uploading, boolean startDown,
            boolean downFail, boolean uploadFinished, boolean zipFinished,
            boolean flsFinished, boolean upOssOk, boolean upDataInfoOk,
            boolean notifyPointOk, int progress) {
        this.id = id;
        this.faroInfoId = faroInfoId;
        this.originalFileName = originalFileName;
        this.saveFileName = saveFileName;
        this.createTime = createTime;
        this.faroFileCreateTime = faroFileCreateTime;
        this.OSSPath = OSSPath;
        this.projectId = projectId;
        this.projectName = projectName;
        this.uploaderId = uploaderId;
        this.uploaderName = uploaderName;
        this.standingPositionUUID = standingPositionUUID;
        this.floorPlanPictureId = floorPlanPictureId;
        this.zipFilePath = zipFilePath;
        this.scanning = scanning;
        this.zipping = zipping;
        this.uploading = uploading;
        this.startDown = startDown;
        this.downFail = downFail;
        this.uploadFinished = uploadFinished;
        this.zipFinished = zipFinished;
        this.flsFinished = flsFinished;
        this.upOssOk = upOssOk;
        this.upDataInfoOk = upDataInfoOk;
        this.notifyPointOk = notifyPointOk;
        this.progress = progress;
    }

    @Generated(hash = 993252741)
    public FlsEntity() {
    }

    @Override
    public String toString() {
        return "FlsEntity{" +
                "id=" + id +
                ", faroInfoId=" + faroInfoId +
                ", originalFileName='" + originalFileName + '\'' +
                ", saveFileName='" + saveFileName + '\'' +
                ", createTime=" + createTime +
                ", faroFileCreateTime='" + faroFileCreateTime + '\'' +
                ", OSSPath='" + OSSPath + '\'' +
                ", projectId=" + projectId +
                ", projectName='" + projectName + '\'' +
                ", uploaderId=" + uploaderId +
                ", uploaderName='" + uploaderName + '\'' +
                ", standingPositionUUID='" + standingPositionUUID + '\'' +
                ", floorPlanPictureId=" + floorPlanPictureId +
                ", zipFilePath='" + zipFilePath + '\'' +
                ", scanning=" + scanning +
                ", zipping=" + zipping +
                ", uploading=" + uploading +
                ", uploadFinished=" + uploadFinished +
                ", zipFinished=" + zipFinished +
                ", flsFinished=" + flsFinished +
                ", upOssOk=" + upOssOk +
                ", upDataInfoOk=" + upDataInfoOk +
                ", notifyPointOk=" + notifyPointOk +
                ", progress=" + progress +
                '}';
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFaroInfoId() {
        return faroInfoId;
    }

    public void setFaroInfoId(Long faroInfoId) {
        this.faroInfoId = faroInfoId;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFaroFileCreateTime() {
        return faroFileCreateTime;
    }

    public void setFaroFileCreateTime(String faroFileCreateTime) {
        this.faroFileCreateTime = faroFileCreateTime;
    }

    public String getOSSPath() {
        return OSSPath;
    }

    public void setOSSPath(String ossPath) {
        this.OSSPath = ossPath;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public long getUploaderId() {
        return uploaderId;
    }

    public void setUploaderId(long uploaderId) {
        this.uploaderId = uploaderId;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getStandingPositionUUID() {
        return standingPositionUUID;
    }

    public void setStandingPositionUUID(String standingPositionUUID) {
        this.standingPositionUUID = standingPositionUUID;
    }

    public long getFloorPlanPictureId() {
        return floorPlanPictureId;
    }

    public void setFloorPlanPictureId(long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    public boolean getScanning() {
        return this.scanning;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    public boolean getZipping() {
        return this.zipping;
    }

    public void setZipping(boolean zipping) {
        this.zipping = zipping;
    }

    public boolean getUploading() {
        return this.uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public boolean getUploadFinished() {
        return this.uploadFinished;
    }

    public void setUploadFinished(boolean uploadFinished) {
        this.uploadFinished = uploadFinished;
    }

    public boolean getZipFinished() {
        return this.zipFinished;
    }

    public void setZipFinished(boolean zipFinished) {
        this.zipFinished = zipFinished;
    }

    public boolean getFlsFinished() {
        return this.flsFinished;
    }

    public void setFlsFinished(boolean flsFinished) {
        this.flsFinished = flsFinished;
    }

    public String getZipFilePath() {
        return this.zipFilePath;
    }

    public void setZipFilePath(String zipFilePath) {
        this.zipFilePath = zipFilePath;
    }


    public boolean getUpOssOk() {
        return this.upOssOk;
    }


    public void setUpOssOk(boolean upOssOk) {
        this.upOssOk = upOssOk;
    }


    public boolean getUpDataInfoOk() {
        return this.upDataInfoOk;
    }


    public void setUpDataInfoOk(boolean upDataInfoOk) {
        this.upDataInfoOk = upDataInfoOk;
    }


    public boolean getNotifyPointOk() {
        return this.notifyPointOk;
    }


    public void setNotifyPointOk(boolean notifyPointOk) {
        this.notifyPointOk = notifyPointOk;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean getStartDown() {
        return this.startDown;
    }

    public void setStartDown(boolean startDown) {
        this.startDown = startDown;
    }

    public boolean getDownFail() {
        return this.downFail;
    }

    public void setDownFail(boolean downFail) {
        this.downFail = downFail;
    }
}
