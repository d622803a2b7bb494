package com.lorrabex.scan.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * The user returned by the factory login.
 */
@Entity
public class FactoryUser {
    @Id
    private Long id;
    private Long uid;
    private String phone;
    private String name;

    @Generated
    public FactoryUser(Long id, Long uid, String phone, String name) {
        this.id = id;
        this.uid = uid;
        this.phone = phone;
        this.name = name;
    }

    @Generated
    public FactoryUser() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
