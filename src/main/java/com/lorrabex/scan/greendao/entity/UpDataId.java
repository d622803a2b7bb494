package com.lorrabex.scan.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class UpDataId {
    @Id
    private Long id;
    /**
     * 图片的MD5值
     */
    @Unique
    private String totalMd5;
    /**
     * 已经用的UpDataId
     */
    private String upDataId;

    @Generated(hash = 1698053473)
    public UpDataId(Long id, String upDataId, String totalMd5) {
        this.id = id;
        this.upDataId = upDataId;
        this.totalMd5 = totalMd5;
    }

    @Generated(hash = 1714299148)
    public UpDataId() {
    }

    public String getUpDataId() {
        return upDataId;
    }

    public void setUpDataId(String upDataId) {
        this.upDataId = upDataId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTotalMd5() {
        return totalMd5;
    }

    public void setTotalMd5(String totalMd5) {
        this.totalMd5 = totalMd5;
    }
}
