package com.lorrabex.scan.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A camera capture start time recorded for one standing position.
 */
@Entity
public class CameraTime {
    @Id
    private Long id;
    private String standUuid;//所属站位点UUID
    private String time;//相机拍摄开始时间

    @Generated
    public CameraTime(Long id, String standUuid, String time) {
        this.id = id;
        this.standUuid = standUuid;
        this.time = time;
    }

    @Generated
    public CameraTime() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStandUuid() {
        return this.standUuid;
    }

    public void setStandUuid(String standUuid) {
        this.standUuid = standUuid;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
