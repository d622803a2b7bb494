package com.lorrabex.scan.listen;

/**
 * Result of asking object storage whether an object exists.
 */
public interface OSSIsFileExistCallback {
    /**
     * false means the object is absent; errors go to onFailure instead.
     */
    void onSuccess(boolean isFileExist);

    void onFailure(String message);
}
