package com.lorrabex.scan.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A device (by its mac address) bound to a user.
 */
@Entity
public class DeviceEntity {
    @Id(autoincrement = true)
    private Long id;
    private String mac;//设备mac地址
    private Long userUid;//绑定的用户uid

    @Generated
    public DeviceEntity(Long id, String mac, Long userUid) {
        this.id = id;
        this.mac = mac;
        this.userUid = userUid;
    }

    @Generated
    public DeviceEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Long getUserUid() {
        return this.userUid;
    }

    public void setUserUid(Long userUid) {
        this.userUid = userUid;
    }
}
