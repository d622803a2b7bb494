/*
 * Carries one server work's uid, model name, address, two panorama URLs and a finished flag. It
 * has only getters, so nothing in this class changes a value once the object is filled.
 */
package com.lorrabex.scan.mvp.model.entity;

/**
 * A work on the server that can be downloaded to the phone (c/dbWorksList).
 */
public class RemoteProjectBean {

    private long uid;
    private String modelName;
    private String address;
    private String panoramaUrl;
    private String panoramaOriginOssUrl;
    /**
     * A primitive, so a work filled without this value reads as false rather than null.
     */
    private boolean finished;

    public long getUid() {
        return uid;
    }

    public String getModelName() {
        return modelName;
    }

    public String getAddress() {
        return address;
    }

    public String getPanoramaUrl() {
        return panoramaUrl;
    }

    public String getPanoramaOriginOssUrl() {
        return panoramaOriginOssUrl;
    }

    public boolean isFinished() {
        return finished;
    }
}
