/*
 * Holds a downloaded picture's bytes together with the attitude angles recorded when it was taken.
 */
package com.jalnevo.model;

/**
 * 下载的图片数据和拍摄时的姿态角
 */
public class ImageData {
    /**
     * The getter and setter hand out and store this same array, so callers share it.
     */
    private byte[] rawData;
    /**
     * Angles in degrees, null when the picture does not carry them.
     */
    private Double yaw;
    private Double pitch;
    private Double roll;

    public ImageData() {
    }

    public byte[] getRawData() {
        return rawData;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    public Double getYaw() {
        return yaw;
    }

    public Double getPitch() {
        return pitch;
    }

    public void setPitch(Double pitch) {
        this.pitch = pitch;
    }

    public Double getRoll() {
        return roll;
    }

    public void setRoll(Double roll) {
        this.roll = roll;
    }
}
