package com.lorrabex.scan.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * An image taken but not yet filed into a project.
 */
@Entity
public class TempImage {
    @Id
    private Long id;
    private String path;//图片本地路径
    private String source;//图片来源，如 "XHW"

    @Generated
    public TempImage(Long id, String path, String source) {
        this.id = id;
        this.path = path;
        this.source = source;
    }

    @Generated
    public TempImage() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Transient
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
