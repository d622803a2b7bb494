package com.lorrabex.scan.retrofit.response;

/**
 * A file of the cloud disk; file_type "1" is a panorama.
 */
public class FileBean extends BaseFileBean {

    private String file_path;
    /**
     * A string: compare with "1", not with the number 1.
     */
    private String file_type;

    public String getFile_path() {
        return file_path;
    }

    public String getFile_type() {
        return file_type;
    }
}
