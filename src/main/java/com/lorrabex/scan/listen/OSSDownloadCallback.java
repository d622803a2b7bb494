package com.lorrabex.scan.listen;

/**
 * Result of a download from object storage.
 */
public interface OSSDownloadCallback {
    /**
     * @param path where the file was saved
     */
    void onSuccess(String path);

    void onFailure(String message);

    /**
     * A missing object is reported here, separate from onFailure.
     */
    void onFileNotFound();
}
