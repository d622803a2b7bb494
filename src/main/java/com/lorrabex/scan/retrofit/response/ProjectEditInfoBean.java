/*
 * Maps the editable settings of one project, which the setting screen changes in place. Only desc,
 * contact, bgmName and tags have setters, so only those fields are edited on this object. The rest
 * stay as read from the server.
 */
package com.lorrabex.scan.retrofit.response;

import java.util.List;

/**
 * What the project setting screen edits (model/{uid}/edit/info).
 */
public class ProjectEditInfoBean {

    private long uid;
    private String modelName;
    private String desc;
    private String poiName;
    /**
     * Both default to 0.0 when absent, which cannot be told apart from a real zero coordinate.
     */
    private double longitude;
    private double latitude;
    private String contact;
    private String bgmName;
    private List<String> tags;
    private String link;
    private String coverUrl;
    /**
     * These are boxed, so a missing size is null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer coverWidth;
    private Integer coverHeight;
    private String apartmentLogoUrl;
    private String businessLogoUrl;

    public long getUid() {
        return uid;
    }

    public String getModelName() {
        return modelName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPoiName() {
        return poiName;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getBgmName() {
        return bgmName;
    }

    public void setBgmName(String bgmName) {
        this.bgmName = bgmName;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show here too.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getLink() {
        return link;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public Integer getCoverWidth() {
        return coverWidth;
    }

    public Integer getCoverHeight() {
        return coverHeight;
    }

    public String getApartmentLogoUrl() {
        return apartmentLogoUrl;
    }

    public String getBusinessLogoUrl() {
        return businessLogoUrl;
    }
}
