package com.lorrabex.scan.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Unique;

@Entity(indexes = {
        @Index(value = "id DESC", unique = true)
})
public class PictureMatrix {
    @Id(autoincrement = true)
    private Long id;
    @Unique
    @Property(nameInDb = "pictureMatrixId")
    private Long pictureMatrixId;
    @Property(nameInDb = "composite_picture_id")
    public Long compositePictureId;
    @Property(nameInDb = "floor_plan_picture_id")
    public Long floorPlanPictureId;
    @Property(nameInDb = "left_top_matrix")
    public String leftTopMatrix;//从CompositePicture下载的原图数据中获取的图片矩阵数据
    @Property(nameInDb = "right_top_matrix")
    public String rightTopMatrix;//从CompositePicture下载的原图数据中获取的图片矩阵数据
    @Property(nameInDb = "right_bottom_matrix")
    public String rightBottomMatrix;//从CompositePicture下载的原图数据中获取的图片矩阵数据
    @Property(nameInDb = "left_bottom_matrix")
    public String leftBottomMatrix;//从CompositePicture下载的原图数据中获取的图片矩阵数据
    @Property(nameInDb = "download_file_name")
    public String downloadName;//下载下来的压缩文件
    @Property(nameInDb = "save_file_name")
    public String saveFileName;//保存在设备中的文件（文件夹）名称
    @Property(nameInDb = "project_name")
    public String projectName;

    @Generated(hash = 482940752)
    public PictureMatrix(Long id, Long pictureMatrixId, Long compositePictureId,
            Long floorPlanPictureId, String leftTopMatrix, String rightTopMatrix,
            String rightBottomMatrix, String leftBottomMatrix, String downloadName,
            String saveFileName, String projectName) {
        this.id = id;
        this.pictureMatrixId = pictureMatrixId;
        this.compositePictureId = compositePictureId;
        this.floorPlanPictureId = floorPlanPictureId;
        this.leftTopMatrix = leftTopMatrix;
        this.rightTopMatrix = rightTopMatrix;
        this.rightBottomMatrix = rightBottomMatrix;
        this.leftBottomMatrix = leftBottomMatrix;
        this.downloadName = downloadName;
        this.saveFileName = saveFileName;
        this.projectName = projectName;
    }

    @Generated(hash = 2108162365)
    public PictureMatrix() {
    }

    @Override
    public String toString() {
        return saveFileName;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPictureMatrixId() {
        return this.pictureMatrixId;
    }

    public void setPictureMatrixId(Long pictureMatrixId) {
        this.pictureMatrixId = pictureMatrixId;
    }

    public Long getFloorPlanPictureId() {
        return this.floorPlanPictureId;
    }

    public void setFloorPlanPictureId(Long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    public String getLeftTopMatrix() {
        return this.leftTopMatrix;
    }

    public void setLeftTopMatrix(String leftTopMatrix) {
        this.leftTopMatrix = leftTopMatrix;
    }

    public String getRightTopMatrix() {
        return this.rightTopMatrix;
    }

    public void setRightTopMatrix(String rightTopMatrix) {
        this.rightTopMatrix = rightTopMatrix;
    }

    public String getRightBottomMatrix() {
        return this.rightBottomMatrix;
    }

    public void setRightBottomMatrix(String rightBottomMatrix) {
        this.rightBottomMatrix = rightBottomMatrix;
    }

    public String getLeftBottomMatrix() {
        return this.leftBottomMatrix;
    }

    public void setLeftBottomMatrix(String leftBottomMatrix) {
        this.leftBottomMatrix = leftBottomMatrix;
    }

    public Long getCompositePictureId() {
        return this.compositePictureId;
    }

    public void setCompositePictureId(Long compositePictureId) {
        this.compositePictureId = compositePictureId;
    }

    public String getDownloadName() {
        return this.downloadName;
    }

    public void setDownloadName(String downloadName) {
        this.downloadName = downloadName;
    }

    public String getSaveFileName() {
        return this.saveFileName;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        PictureMatrix that = (PictureMatrix) object;
        return floorPlanPictureId != null ? floorPlanPictureId.equals(that.floorPlanPictureId) : that.floorPlanPictureId == null;
    }
}
