/*
 * Describes one file listed on the camera: its id, name, size, capture date, pixel dimensions and
 * format. Plain setters fill it in from a listing, and getters read it back.
 */
package com.jalnevo.model;

/**
 * 相机里一个文件的信息 (camera._listAll)
 */
public class ImageInfo {
    /**
     * Values of fileFormat: a still picture, or a movie (an entry that has a recordTime).
     */
    public static final String FILE_FORMAT_CODE_EXIF_JPEG = "jpeg";
    public static final String FILE_FORMAT_CODE_EXIF_MPEG = "mpeg";

    /**
     * The file's uri on the camera; sessionless cameras give the full download URL.
     */
    private String fileId;
    private String fileName;
    /**
     * Stays 0 until set, as do width and height, so an entry that lacks these values reads as zero
     * rather than failing.
     */
    private long fileSize;
    /**
     * Kept as the camera's text; nothing here parses it into a date.
     */
    private String captureDate;
    private int width;
    private int height;
    /**
     * Expected to hold one of the two format constants above.
     */
    private String fileFormat;

    public ImageInfo() {
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getCaptureDate() {
        return captureDate;
    }

    public void setCaptureDate(String captureDate) {
        this.captureDate = captureDate;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }
}
