/*
 * Parameters of a pausable multipart upload to OSS: the constructor fixes the bucket, object key,
 * source file and part size, and afterwards only the progress callback can be set.
 */
package com.lorrabex.scan.oss;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;

/**
 * 可暂停的分片上传请求: a local file sent to bucket/objectKey in parts of partSize bytes.
 */
public class PauseableUploadRequest extends OSSRequest {

    private String bucketName;
    private String objectKey;
    private String uploadFilePath;
    /**
     * Bytes per part; the constructor takes it as given, with no check on its range.
     */
    private int partSize;
    /**
     * Null until setProgressCallback is called.
     */
    private OSSProgressCallback<PauseableUploadRequest> progressCallback;

    public PauseableUploadRequest(String bucketName, String objectKey, String uploadFilePath, int partSize) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
        this.partSize = partSize;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public int getPartSize() {
        return partSize;
    }

    public OSSProgressCallback<PauseableUploadRequest> getProgressCallback() {
        return progressCallback;
    }

    public void setProgressCallback(OSSProgressCallback<PauseableUploadRequest> progressCallback) {
        this.progressCallback = progressCallback;
    }
}
