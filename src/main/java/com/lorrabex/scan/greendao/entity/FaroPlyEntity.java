package com.lorrabex.scan.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "tb_faro_ply")
public class FaroPlyEntity {

    @Id(autoincrement = true)
    private Long id;

    //ply文件本地绝对路径
    @Property(nameInDb = "plyPath")
    private String plyPath;
    //所属站位点UUID
    @Property(nameInDb = "standUuid")
    private String standUuid;
    //所属户型图Id
    @Property(nameInDb = "floorId")
    private long floorId;
    //该ply文件所属faroName
    @Property(nameInDb = "faroName")
    private String faroName;
    //ply文件名字
    @Property(nameInDb = "plyFileName")
    private String plyFileName;
    //所属项目Id
    @Property(nameInDb = "projectId")
    private Long projectId;

    @Generated(hash = 1005745755)
    public FaroPlyEntity(Long id, String plyPath, String standUuid, long floorId,
            String faroName, String plyFileName, Long projectId) {
        this.id = id;
        this.plyPath = plyPath;
        this.standUuid = standUuid;
        this.floorId = floorId;
        this.faroName = faroName;
        this.plyFileName = plyFileName;
        this.projectId = projectId;
    }

    @Generated(hash = 1588675760)
    public FaroPlyEntity() {
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getPlyFileName() {
        return plyFileName;
    }

    public void setPlyFileName(String plyFileName) {
        this.plyFileName = plyFileName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlyPath() {
        return plyPath;
    }

    public void setPlyPath(String plyPath) {
        this.plyPath = plyPath;
    }

    public String getStandUuid() {
        return standUuid;
    }

    public void setStandUuid(String standUuid) {
        this.standUuid = standUuid;
    }

    public long getFloorId() {
        return floorId;
    }

    public void setFloorId(long floorId) {
        this.floorId = floorId;
    }

    public String getFaroName() {
        return faroName;
    }

    public void setFaroName(String faroName) {
        this.faroName = faroName;
    }
}
