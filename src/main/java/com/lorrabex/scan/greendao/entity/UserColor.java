package com.lorrabex.scan.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * The colour a worker is drawn with in one project.
 */
@Entity
public class UserColor {
    @Id
    private Long id;
    private long projectId;
    private long userId;
    private int color;

    @Generated
    public UserColor(Long id, long projectId, long userId, int color) {
        this.id = id;
        this.projectId = projectId;
        this.userId = userId;
        this.color = color;
    }

    @Generated
    public UserColor() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getProjectId() {
        return this.projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
