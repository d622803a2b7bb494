package com.lorrabex.scan.mvp.model.entity;

import java.io.File;

/**
 * One picture of the multi-picture grid: its source is a URL, a resource id, a file or bytes.
 */
public class ImgPlanEntity {

    /**
     * Unset sources keep their defaults: null for url, file and bytes, and 0 for imgId.
     */
    public String url;
    public int imgId;
    public File file;
    public byte[] bytes;

    public String getUrl() {
        return url;
    }

    public int getImgId() {
        return imgId;
    }

    public File getFile() {
        return file;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
