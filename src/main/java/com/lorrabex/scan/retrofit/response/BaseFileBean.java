package com.lorrabex.scan.retrofit.response;

/**
 * An entry of the cloud disk, a folder or a file.
 */
public class BaseFileBean {

    /**
     * The id shared by folders and files of the cloud disk.
     */
    private long id;

    public long getId() {
        return id;
    }
}
