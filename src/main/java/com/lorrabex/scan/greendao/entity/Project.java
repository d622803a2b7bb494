package com.lorrabex.scan.greendao.entity;

import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.FloorPlanPictureDao;
import com.lorrabex.scan.greendao.gen.ProjectDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinProperty;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.annotation.Unique;

import java.util.List;

/**
 * A project of the company, as the server lists it, kept locally for the project list.
 */
@Entity(active = true)
public class Project {
    @Id
    private Long id;
    @Unique
    private Long projectId;
    private String projectName;
    private String remark;
    private Long createUserId;
    private String createUserName;
    private String companyName;
    private Long createTime;
    private String scanLocation;
    private String scanColor;

    @ToMany(joinProperties = {
            @JoinProperty(name = "projectId", referencedName = "projectId")
    })
    private List<FloorPlanPicture> floorPlanPictures;

    /**
     * 项目成员，来自服务器，另存为 ProjectWorker
     */
    @Transient
    private List<User> workers;

    @Transient
    private boolean isChecked;

    /** Used to resolve relations */
    @Generated
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated
    private transient ProjectDao myDao;

    @Generated
    public Project(Long id, Long projectId, String projectName, String remark,
            Long createUserId, String createUserName, String companyName, Long createTime,
            String scanLocation, String scanColor) {
        this.id = id;
        this.projectId = projectId;
        this.projectName = projectName;
        this.remark = remark;
        this.createUserId = createUserId;
        this.createUserName = createUserName;
        this.companyName = companyName;
        this.createTime = createTime;
        this.scanLocation = scanLocation;
        this.scanColor = scanColor;
    }

    @Generated
    public Project() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProjectId() {
        return this.projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getCreateUserId() {
        return this.createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return this.createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getScanLocation() {
        return this.scanLocation;
    }

    public void setScanLocation(String scanLocation) {
        this.scanLocation = scanLocation;
    }

    public String getScanColor() {
        return this.scanColor;
    }

    public void setScanColor(String scanColor) {
        this.scanColor = scanColor;
    }

    public List<User> getWorkers() {
        return workers;
    }

    public void setWorkers(List<User> workers) {
        this.workers = workers;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated
    public List<FloorPlanPicture> getFloorPlanPictures() {
        if (floorPlanPictures == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FloorPlanPictureDao targetDao = daoSession.getFloorPlanPictureDao();
            List<FloorPlanPicture> floorPlanPicturesNew = targetDao._queryProject_FloorPlanPictures(projectId);
            synchronized (this) {
                if (floorPlanPictures == null) {
                    floorPlanPictures = floorPlanPicturesNew;
                }
            }
        }
        return floorPlanPictures;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    @Generated
    public synchronized void resetFloorPlanPictures() {
        floorPlanPictures = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getProjectDao() : null;
    }
}
