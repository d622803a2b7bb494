/*
 * Turns the reply that finished a multipart upload into this upload's result by copying its status
 * code, request id and response headers; nothing else from the reply is kept.
 */
package com.lorrabex.scan.oss;

import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.OSSResult;

/**
 * 可暂停的分片上传结果: the reply that completed the upload.
 */
public class PauseableUploadResult extends OSSResult {

    public PauseableUploadResult(CompleteMultipartUploadResult result) {
        setStatusCode(result.getStatusCode());
        setRequestId(result.getRequestId());
        setResponseHeader(result.getResponseHeader());
    }
}
