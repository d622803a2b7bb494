package com.lorrabex.scan.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A local panorama picture with its GPS position, waiting to be uploaded.
 */
@Entity
public class PanoramaEarthPicture {
    @Id
    private Long id;
    private String path;//图片本地路径
    private String ossPath;//上传到OSS后的路径
    private String sceneType;
    private String shootingTime;
    private double latitude;
    private double longitude;
    private double altitude;
    private boolean uploaded;

    @Generated
    public PanoramaEarthPicture(Long id, String path, String ossPath, String sceneType,
            String shootingTime, double latitude, double longitude, double altitude,
            boolean uploaded) {
        this.id = id;
        this.path = path;
        this.ossPath = ossPath;
        this.sceneType = sceneType;
        this.shootingTime = shootingTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.uploaded = uploaded;
    }

    @Generated
    public PanoramaEarthPicture() {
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

    public String getOssPath() {
        return this.ossPath;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }

    public String getSceneType() {
        return this.sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getShootingTime() {
        return this.shootingTime;
    }

    public void setShootingTime(String shootingTime) {
        this.shootingTime = shootingTime;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public boolean getUploaded() {
        return this.uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    /**
     * 列表中的序号
     */
    @Transient
    public int index;
    /**
     * 上传进度，-1 为上传失败
     */
    @Transient
    public int progress;
}
