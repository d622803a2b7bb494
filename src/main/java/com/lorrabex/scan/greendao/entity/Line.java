package com.lorrabex.scan.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.annotation.Unique;

@Entity(indexes = {
        @Index(value = "id DESC", unique = true)
})
public class Line {

    @Id(autoincrement = true)
    private Long id;//数据库主键id
    @Unique
    @Property(nameInDb = "lineId")
    private Long lineId;
    @Property(nameInDb = "line_uuid")
    private String lineUUID;//和开始点关联的uuid
    @Property(nameInDb = "create_timestamp")
    private Long createTime;
    @Property(nameInDb = "project_id")
    private Long projectId;
    @Property(nameInDb = "sfp_id")
    private Long floorPlanPictureId;
    @Property(nameInDb = "from_uuid")
    private String fromUUID;
    @Property(nameInDb = "to_uuid")
    private String toUUID;
    @Transient
    private StandingEntity fromStandingEntity;
    @Transient
    private StandingEntity toStandingEntity;
    @Property(nameInDb = "isDeleted")
    private boolean deleted;
    @Property(nameInDb = "isUpdating")
    private boolean updating;
    @Property(nameInDb = "needUpdate")
    private boolean needUpdate;
    @Property(nameInDb = "cross_pic")
    private boolean crossPic;
    @Generated(hash = 732438751)
    public Line(Long id, Long lineId, String lineUUID, Long createTime,
            Long projectId, Long floorPlanPictureId, String fromUUID, String toUUID,
            boolean deleted, boolean updating, boolean needUpdate, boolean crossPic) {
        this.id = id;
        this.lineId = lineId;
        this.lineUUID = lineUUID;
        this.createTime = createTime;
        this.projectId = projectId;
        this.floorPlanPictureId = floorPlanPictureId;
        this.fromUUID = fromUUID;
        this.toUUID = toUUID;
        this.deleted = deleted;
        this.updating = updating;
        this.needUpdate = needUpdate;
        this.crossPic = crossPic;
    }
    @Generated(hash = 221814389)
    public Line() {
    }


    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Long getLineId() {
        return this.lineId;
    }
    public void setLineId(Long lineId) {
        this.lineId = lineId;
    }
    public Long getCreateTime() {
        return this.createTime;
    }
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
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
    public String getFromUUID() {
        return this.fromUUID;
    }
    public void setFromUUID(String fromUUID) {
        this.fromUUID = fromUUID;
    }
    public String getToUUID() {
        return this.toUUID;
    }
    public void setToUUID(String toUUID) {
        this.toUUID = toUUID;
    }
    public StandingEntity getFromStandingEntity() {
        return this.fromStandingEntity;
    }
    public void setFromStandingEntity(StandingEntity fromStandingEntity) {
        this.fromStandingEntity = fromStandingEntity;
    }
    public StandingEntity getToStandingEntity() {
        return this.toStandingEntity;
    }
    public void setToStandingEntity(StandingEntity toStandingEntity) {
        this.toStandingEntity = toStandingEntity;
    }


    @Override
    public String toString() {
        return new StringBuffer("Line{")
                .append("id=")
                .append(id)
                .append(", lineId=")
                .append(lineId)
                .append(", createTime=")
                .append(createTime)
                .append(", projectId=")
                .append(projectId)
                .append(", floorPlanPictureId=")
                .append(floorPlanPictureId)
                .append(", fromUUID='")
                .append(fromUUID)
                .append('\'')
                .append(", toUUID='")
                .append(toUUID)
                .append('\'')
                .append(", fromStandingEntity=")
                .append(fromStandingEntity)
                .append(", toStandingEntity=")
                .append(toStandingEntity)
                .append('}')
                .toString();
    }
    public String getLineUUID() {
        return this.lineUUID;
    }
    public void setLineUUID(String lineUUID) {
        this.lineUUID = lineUUID;
    }
    public boolean isDeleted() {
        return this.deleted;
    }
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
    public boolean getDeleted() {
        return this.deleted;
    }
    public boolean getNeedUpdate() {
        return this.needUpdate;
    }
    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }
    public boolean getUpdating() {
        return this.updating;
    }
    public void setUpdating(boolean updating) {
        this.updating = updating;
    }
    public boolean getCrossPic() {
        return this.crossPic;
    }
    public void setCrossPic(boolean crossPic) {
        this.crossPic = crossPic;
    }
}
