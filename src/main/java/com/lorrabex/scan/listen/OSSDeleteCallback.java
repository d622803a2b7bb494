package com.lorrabex.scan.listen;

/**
 * Result of deleting an object from object storage.
 */
public interface OSSDeleteCallback {
    void onSuccess();

    /**
     * Only a failure carries a message; success reports nothing further.
     */
    void onFailure(String error);
}
