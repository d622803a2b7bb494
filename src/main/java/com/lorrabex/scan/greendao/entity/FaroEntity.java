package com.lorrabex.scan.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

@Entity(nameInDb = "tb_faro")
public class FaroEntity {

    @Id(autoincrement = true)
    private Long id;

    @Property(nameInDb = "faroInfoId")
    private long faroInfoId;

    //文件路径
    @Property(nameInDb = "filePath")
    private String filePath;
    //zip文件本地保存路径
    @Property(nameInDb = "zipPath")
    private String zipPath;
    //所属项目名字
    @Property(nameInDb = "projectName")
    private String projectName;
    //所属项目Id
    @Property(nameInDb = "projectId")
    private long projectId;
    //文件名字
    @Property(nameInDb = "fileName")
    private String fileName;
    //所属户型图Id
    @Property(nameInDb = "floorPlanPictureId")
    private Long floorPlanPictureId;
    //所属站位点Id
    @Property(nameInDb = "standingPositionId")
    private long standingPositionId;
    //站位上传人ID
    @Property(nameInDb = "uploaderId")
    private long uploaderId;
    //站位上传人名字
    @Property(nameInDb = "uploaderName")
    private String uploaderName;
    //所属站位点UUID
    @Property(nameInDb = "standingPositionUUID")
    private String standingPositionUUID;
    //faro文件zip文件名字上传情况
    @Property(nameInDb = "isFileNameUpload")
    private boolean isFileNameUpload;
    //faro文件zip文件内具体数据上传情况
    @Property(nameInDb = "isDataUpload")
    private boolean isDataUpload;
    //faro文件zip文件下载情况
    @Property(nameInDb = "isDownload")
    private boolean isDownload;
    //faro文件zip文件总大小
    @Property(nameInDb = "allDownSize")
    private long allDownSize;
    //faro文件zip文件总大小
    @Property(nameInDb = "allUpSize")
    private long allUpSize;
    //faro文件zip文件下载的大小
    @Property(nameInDb = "downSize")
    private long downSize;
    //faro文件zip文件上传的大小
    @Property(nameInDb = "upSize")
    private long upSize;
    //是否是zip文件
    @Property(nameInDb = "isZip")
    private boolean isZip;
    //faro创建时间
    @Property(nameInDb = "faroFileCreateTime")
    private String faroFileCreateTime;
    //faro文件是否已经上传
    @Property(nameInDb = "upload")
    private boolean upload;
    //faro文件保存到本地的文件名字
    @Property(nameInDb = "fileDirName")
    private String fileDirName;
    @Property(nameInDb = "originalFileName")
    private String originalFileName;
    //保存名称
    @Property(nameInDb = "saveFileName")
    private String saveFileName;
    //创建时间
    @Property(nameInDb = "createTime")
    private long createTime;

    @Property(nameInDb = "osspath")
    private String osspath;

    @Property(nameInDb = "wifiName")
    private String wifiName;
    //faro规则
    @Property(nameInDb = "faroRule")
    private String faroRule;
    //faro数量
    @Property(nameInDb = "ruleNum")
    private int ruleNum;
    //点云oss路径
    @Property(nameInDb = "pointCloudOssPath")
    private String pointCloudOssPath;
    //彩色点云oss路径
    @Property(nameInDb = "colorPointCloudOssPath")
    private String colorPointCloudOssPath;

    //是否在扫描
    @Transient
    private boolean scanning;
    //扫描进度
    @Transient
    private String scanProgress;


    public boolean isScanning() {
        return scanning;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    public String getScanProgress() {
        return scanProgress;
    }

    public void setScanProgress(String scanProgress) {
        this.scanProgress = scanProgress;
    }

    @Generated(hash = 1628025333)
    public FaroEntity(Long id, long faroInfoId, String filePath, String zipPath,
            String projectName, long projectId, String fileName,
            Long floorPlanPictureId, long standingPositionId, long uploaderId,
            String uploaderName, String standingPositionUUID,
            boolean isFileNameUpload, boolean isDataUpload, boolean isDownload,
            long allDownSize, long allUpSize, long downSize, long upSize,
            boolean isZip, String faroFileCreateTime, boolean upload,
            String fileDirName, String originalFileName, String saveFileName,
            long createTime, String osspath, String wifiName, String faroRule,
            int ruleNum, String pointCloudOssPath,
            String colorPointCloudOssPath) {
        this.id = id;
        this.faroInfoId = faroInfoId;
        this.filePath = filePath;
        this.zipPath = zipPath;
        this.projectName = projectName;
        this.projectId = projectId;
        this.fileName = fileName;
        this.floorPlanPictureId = floorPlanPictureId;
        this.standingPositionId = standingPositionId;
        this.uploaderId = uploaderId;
        this.uploaderName = uploaderName;
        this.standingPositionUUID = standingPositionUUID;
        this.isFileNameUpload = isFileNameUpload;
        this.isDataUpload = isDataUpload;
        this.isDownload = isDownload;
        this.allDownSize = allDownSize;
        this.allUpSize = allUpSize;
        this.downSize = downSize;
        this.upSize = upSize;
        this.isZip = isZip;
        this.faroFileCreateTime = faroFileCreateTime;
        this.upload = upload;
        this.fileDirName = fileDirName;
        this.originalFileName = originalFileName;
        this.saveFileName = saveFileName;
        this.createTime = createTime;
        this.osspath = osspath;
        this.wifiName = wifiName;
        this.faroRule = faroRule;
        this.ruleNum = ruleNum;
        this.pointCloudOssPath = pointCloudOssPath;
        this.colorPointCloudOssPath = colorPointCloudOssPath;
    }

    @Generated(hash = 1012015060)
    public FaroEntity() {
    }

    public String getColorPointCloudOssPath() {
        return colorPointCloudOssPath;
    }

    public void setColorPointCloudOssPath(String colorPointCloudOssPath) {
        this.colorPointCloudOssPath = colorPointCloudOssPath;
    }

    public String getPointCloudOssPath() {
        return pointCloudOssPath;
    }

    public void setPointCloudOssPath(String pointCloudOssPath) {
        this.pointCloudOssPath = pointCloudOssPath;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public String getFileDirName() {
        return fileDirName;
    }

    public void setFileDirName(String fileDirName) {
        this.fileDirName = fileDirName;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getFaroFileCreateTime() {
        return faroFileCreateTime;
    }

    public void setFaroFileCreateTime(String faroFileCreateTime) {
        this.faroFileCreateTime = faroFileCreateTime;
    }

    public long getFaroInfoId() {
        return faroInfoId;
    }

    public void setFaroInfoId(long faroInfoId) {
        this.faroInfoId = faroInfoId;
    }

    public boolean isZip() {
        return isZip;
    }

    public void setZip(boolean zip) {
        isZip = zip;
    }

    public boolean isFileNameUpload() {
        return isFileNameUpload;
    }

    public void setFileNameUpload(boolean fileNameUpload) {
        isFileNameUpload = fileNameUpload;
    }

    public boolean isDataUpload() {
        return isDataUpload;
    }

    public void setDataUpload(boolean dataUpload) {
        isDataUpload = dataUpload;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getStandingPositionId() {
        return standingPositionId;
    }

    public void setStandingPositionId(long standingPositionId) {
        this.standingPositionId = standingPositionId;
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FaroEntity faroEntity = (FaroEntity) o;

        if (faroEntity.fileName == null)
            return false;
        if (!fileName.equals(faroEntity.fileName))
            return false;
        return floorPlanPictureId != null ? floorPlanPictureId.equals(faroEntity.floorPlanPictureId) : faroEntity.floorPlanPictureId == null;
    }

    @Override
    public int hashCode() {
        int result = fileName != null ? fileName.hashCode() : 0;
        result = 31 * result + (floorPlanPictureId != null ? floorPlanPictureId.hashCode() : 0);
        return result;
    }

    public String getStandingPositionUUID() {
        return standingPositionUUID;
    }

    public void setStandingPositionUUID(String standingPositionUUID) {
        this.standingPositionUUID = standingPositionUUID;
    }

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

    public boolean getIsZip() {
        return this.isZip;
    }

    public void setIsZip(boolean isZip) {
        this.isZip = isZip;
    }

    public boolean getUpload() {
        return this.upload;
    }

    public long getAllDownSize() {
        return allDownSize;
    }

    public void setAllDownSize(long allDownSize) {
        this.allDownSize = allDownSize;
    }

    public long getAllUpSize() {
        return allUpSize;
    }

    public void setAllUpSize(long allUpSize) {
        this.allUpSize = allUpSize;
    }

    public long getDownSize() {
        return downSize;
    }

    public void setDownSize(long downSize) {
        this.downSize = downSize;
    }

    public long getUpSize() {
        return upSize;
    }

    public void setUpSize(long upSize) {
        this.upSize = upSize;
    }

    @Override
    public String toString() {
        return "FaroEntity{" +
                "id=" + id +
                ", faroInfoId=" + faroInfoId +
                ", filePath='" + filePath + '\'' +
                ", zipPath='" + zipPath + '\'' +
                ", projectName='" + projectName + '\'' +
                ", projectId=" + projectId +
                ", fileName='" + fileName + '\'' +
                ", floorPlanPictureId=" + floorPlanPictureId +
                ", standingPositionId=" + standingPositionId +
                ", uploaderId=" + uploaderId +
                ", uploaderName='" + uploaderName + '\'' +
                ", standingPositionUUID='" + standingPositionUUID + '\'' +
                ", isFileNameUpload=" + isFileNameUpload +
                ", isDataUpload=" + isDataUpload +
                ", isDownload=" + isDownload +
                ", allDownSize=" + allDownSize +
                ", allUpSize=" + allUpSize +
                ", downSize=" + downSize +
                ", upSize=" + upSize +
                ", isZip=" + isZip +
                ", faroFileCreateTime='" + faroFileCreateTime + '\'' +
                ", upload=" + upload +
                ", fileDirName='" + fileDirName + '\'' +
                ", originalFileName='" + originalFileName + '\'' +
                ", saveFileName='" + saveFileName + '\'' +
                ", createTime=" + createTime +
                ", osspath='" + osspath + '\'' +
                ", wifiName='" + wifiName + '\'' +
                ", faroRule='" + faroRule + '\'' +
                ", ruleNum=" + ruleNum +
                ", pointCloudOssPath='" + pointCloudOssPath + '\'' +
                '}';
    }

    public Long getFloorPlanPictureId() {
        return this.floorPlanPictureId;
    }

    public void setFloorPlanPictureId(long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }
    public void setStandingPositionId(Long standingPositionId){
        this.standingPositionId = standingPositionId;
    }

    public void setFloorPlanPictureId(Long floorPlanPictureId){
        this.floorPlanPictureId = floorPlanPictureId;
    }

    public String getOsspath() {
        return osspath;
    }

    public void setOsspath(String osspath) {
        this.osspath = osspath;
    }

    public String getFaroRule() {
        return faroRule;
    }

    public void setFaroRule(String faroRule) {
        this.faroRule = faroRule;
    }

    public int getRuleNum() {
        return ruleNum;
    }

    public void setRuleNum(int ruleNum) {
        this.ruleNum = ruleNum;
    }
}
