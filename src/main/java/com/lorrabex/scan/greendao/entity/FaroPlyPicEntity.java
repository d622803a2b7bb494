package com.lorrabex.scan.greendao.entity;

import android.graphics.PointF;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

@Entity(nameInDb = "tb_faro_ply_pic")
public class FaroPlyPicEntity {

    @Id(autoincrement = true)
    private Long id;
    @Property(nameInDb = "faroPlyPicId")
    private Long faroPlyPicId;
    @Property(nameInDb = "filePath")
    private String filePath;
    //该ply文件所属faroName
    @Property(nameInDb = "faroName")
    private String faroName;
    //该ply文件所属户型图ID
    @Property(nameInDb = "floorPlanPicId")
    private Long floorPlanPicId;
    //截屏图宽度
    @Property(nameInDb = "width")
    private float width;
    //截屏图高度
    @Property(nameInDb = "height")
    private float height;
    //faro点云截屏图上传人ID
    @Property(nameInDb = "uploaderId")
    private Long uploaderId;
    //faro点云截屏图上传人名字
    @Property(nameInDb = "uploaderName")
    private String uploaderName;
    //所属项目名字
    @Property(nameInDb = "projectName")
    private String projectName;
    //所属项目Id
    @Property(nameInDb = "projectId")
    private Long projectId;
    //文件名字
    @Property(nameInDb = "originalFileName")
    private String originalFileName;
    //faro点云截屏图所属站位点UUID
    @Property(nameInDb = "standUuid")
    private String standUuid;
    //点云截屏图移动到点云图中所在的x轴坐标
    @Property(nameInDb = "moveX")
    private float moveX;
    //点云截屏图移动到点云图中所在的y轴坐标
    @Property(nameInDb = "moveY")
    private float moveY;
    //点云截屏图移动到点云图中时，左上角缩放变换后所在的原始坐标
    @Property(nameInDb = "leftTopMatrix")
    private String leftTopMatrix;
    //oss路径
    @Property(nameInDb = "ossPath")
    private String ossPath;
    //中心点坐标
    @Transient
    private PointF intoCenterXy;
    //缩放最终位置后中心点坐标
    @Transient
    private PointF endCenterXy;

    //移动，缩放，参数旋转
    @Property(nameInDb = "picMoveInfo")
    private String picMoveInfo;

    @Generated(hash = 2057681325)
    public FaroPlyPicEntity(Long id, Long faroPlyPicId, String filePath,
            String faroName, Long floorPlanPicId, float width, float height,
            Long uploaderId, String uploaderName, String projectName,
            Long projectId, String originalFileName, String standUuid,
            float moveX, float moveY, String leftTopMatrix, String ossPath,
            String picMoveInfo) {
        this.id = id;
        this.faroPlyPicId = faroPlyPicId;
        this.filePath = filePath;
        this.faroName = faroName;
        this.floorPlanPicId = floorPlanPicId;
        this.width = width;
        this.height = height;
        this.uploaderId = uploaderId;
        this.uploaderName = uploaderName;
        this.projectName = projectName;
        this.projectId = projectId;
        this.originalFileName = originalFileName;
        this.standUuid = standUuid;
        this.moveX = moveX;
        this.moveY = moveY;
        this.leftTopMatrix = leftTopMatrix;
        this.ossPath = ossPath;
        this.picMoveInfo = picMoveInfo;
    }

    @Generated(hash = 187790328)
    public FaroPlyPicEntity() {
    }

    public String getPicMoveInfo() {
        return picMoveInfo;
    }

    public void setPicMoveInfo(String picMoveInfo) {
        this.picMoveInfo = picMoveInfo;
    }

    public Long getFaroPlyPicId() {
        return faroPlyPicId;
    }

    public void setFaroPlyPicId(Long faroPlyPicId) {
        this.faroPlyPicId = faroPlyPicId;
    }

    public PointF getIntoCenterXy() {
        return intoCenterXy;
    }

    public void setIntoCenterXy(PointF intoCenterXy) {
        this.intoCenterXy = intoCenterXy;
    }

    public PointF getEndCenterXy() {
        return endCenterXy;
    }

    public void setEndCenterXy(PointF endCenterXy) {
        this.endCenterXy = endCenterXy;
    }

    public String getOssPath() {
        return ossPath;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }

    public float getMoveX() {
        return moveX;
    }

    public void setMoveX(float moveX) {
        this.moveX = moveX;
    }

    public float getMoveY() {
        return moveY;
    }

    public void setMoveY(float moveY) {
        this.moveY = moveY;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getLeftTopMatrix() {
        return leftTopMatrix;
    }

    public void setLeftTopMatrix(String leftTopMatrix) {
        this.leftTopMatrix = leftTopMatrix;
    }

    public String getStandUuid() {
        return standUuid;
    }

    public void setStandUuid(String standUuid) {
        this.standUuid = standUuid;
    }

    public Long getUploaderId() {
        return uploaderId;
    }

    public void setUploaderId(Long uploaderId) {
        this.uploaderId = uploaderId;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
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

    public String getFaroName() {
        return faroName;
    }

    public void setFaroName(String faroName) {
        this.faroName = faroName;
    }

    public Long getFloorPlanPicId() {
        return floorPlanPicId;
    }

    public void setFloorPlanPicId(Long floorPlanPicId) {
        this.floorPlanPicId = floorPlanPicId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FaroPlyPicEntity that = (FaroPlyPicEntity) o;

        if (faroName == null || that.faroName == null)
            return false;
        if (!faroName.equals(that.faroName))
            return false;
        return floorPlanPicId != null ? floorPlanPicId.equals(that.floorPlanPicId) : that.floorPlanPicId == null;
    }

    @Override
    public int hashCode() {
        int result = faroName != null ? faroName.hashCode() : 0;
        result = 31 * result + (floorPlanPicId != null ? floorPlanPicId.hashCode() : 0);
        return result;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "FaroPlyPicEntity{" +
                "id=" + id +
                ", faroPlyPicId=" + faroPlyPicId +
                ", filePath='" + filePath + '\'' +
                ", faroName='" + faroName + '\'' +
                ", floorPlanPicId=" + floorPlanPicId +
                ", width=" + width +
                ", height=" + height +
                ", uploaderId=" + uploaderId +
                ", uploaderName='" + uploaderName + '\'' +
                ", projectName='" + projectName + '\'' +
                ", projectId=" + projectId +
                ", originalFileName='" + originalFileName + '\'' +
                ", standUuid='" + standUuid + '\'' +
                ", moveX=" + moveX +
                ", moveY=" + moveY +
                ", leftTopMatrix='" + leftTopMatrix + '\'' +
                ", ossPath='" + ossPath + '\'' +
                ", intoCenterXy=" + intoCenterXy +
                ", endCenterXy=" + endCenterXy +
                '}';
    }
}
