package com.lorrabex.scan.retrofit.response;

/**
 * An uploaded file and where it can be read.
 */
public class UploadFileBean {

    /**
     * Null when the reply has no url key.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
