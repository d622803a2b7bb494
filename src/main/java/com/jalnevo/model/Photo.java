package com.jalnevo.model;

import android.graphics.Bitmap;

/**
 * 全景照片: the picture to show (GLPhotoView) or the file it was saved to, with its attitude.
 */
public class Photo {
    private Bitmap photo;
    private Double yaw;
    private Double pitch;
    private Double roll;
    private String photoPath;

    /**
     * Angles and photoPath stay null with this constructor; use the full one when the saved file
     * matters.
     */
    public Photo(Bitmap photo) {
        this.photo = photo;
    }

    public Photo(Bitmap photo, Double yaw, Double pitch, Double roll, String photoPath) {
        this.photo = photo;
        this.yaw = yaw;
        this.pitch = pitch;
        this.roll = roll;
        this.photoPath = photoPath;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
