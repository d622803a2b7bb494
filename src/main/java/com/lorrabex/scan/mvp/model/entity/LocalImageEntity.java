/*
 * Holds one gallery picture's id, paths and date exactly as given to the constructor, plus a
 * checked flag that the selector sets through setChecked.
 */
package com.lorrabex.scan.mvp.model.entity;

/**
 * A picture of the phone's gallery offered by the picture selector.
 */
public class LocalImageEntity {

    private String id;
    private String path;
    private String thumbnailPath;
    private String dateAdded;
    /**
     * Starts false for every new entity; only setChecked changes it.
     */
    private boolean isChecked;

    public LocalImageEntity(String id, String path, String thumbnailPath, String dateAdded) {
        this.id = id;
        this.path = path;
        this.thumbnailPath = thumbnailPath;
        this.dateAdded = dateAdded;
    }

    public String getPath() {
        return path;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
