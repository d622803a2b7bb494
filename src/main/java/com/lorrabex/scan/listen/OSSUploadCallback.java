package com.lorrabex.scan.listen;

/**
 * Result of an upload to object storage.
 */
public interface OSSUploadCallback {
    void onStart();

    /**
     * The raw byte counts come alongside progress, so a caller can compute its own ratio.
     */
    void onProgress(long currentSize, long totalSize, int progress);

    void onSuccess();

    void onFailure(String error);
}
