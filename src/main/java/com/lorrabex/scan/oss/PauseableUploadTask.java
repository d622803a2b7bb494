/*
 * Uploads a local file to one OSS object in parts of a fixed size, so that a broken or paused
 * upload can be carried on later. initUpload starts the upload on the server and returns its id,
 * which the caller keeps. upload takes that id, asks the server which parts it already holds,
 * sends only the missing ones in part-number order and then asks the server to join them. pause
 * sets a flag that upload reads before each part it would send, and isComplete turns true only
 * after the join succeeds.
 */
package com.lorrabex.scan.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.ListPartsRequest;
import com.alibaba.sdk.android.oss.model.ListPartsResult;
import com.alibaba.sdk.android.oss.model.PartETag;
import com.alibaba.sdk.android.oss.model.PartSummary;
import com.alibaba.sdk.android.oss.model.UploadPartRequest;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可暂停的分片上传任务. initUpload opens a multipart upload and gives its id; upload(uploadId)
 * sends the parts the server does not hold yet and completes it, so calling it again with the id
 * of a paused or broken upload resumes it. pause stops before the next part. Runs on the caller's
 * thread; the completed callback hears of success and of every failure, which is also thrown.
 */
public class PauseableUploadTask {

    private OSS oss;
    private PauseableUploadRequest request;
    private OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> completedCallback;
    /**
     * Volatile because pause is called from another thread while upload runs. upload clears the
     * flag when it stops, so a pause that was set between runs stops the next run at its first
     * missing part.
     */
    private volatile boolean isPaused;
    /**
     * Stays false after a paused return or a failure.
     */
    private volatile boolean isComplete;

    public PauseableUploadTask(OSS oss, PauseableUploadRequest request,
                               OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> completedCallback) {
        this.oss = oss;
        this.request = request;
        this.completedCallback = completedCallback;
    }

    /**
     * @return 新分片上传的uploadId
     */
    public String initUpload() throws ClientException, ServiceException {
        try {
            return oss.initMultipartUpload(new InitiateMultipartUploadRequest(request.getBucketName(),
                    request.getObjectKey())).getUploadId();
        } catch (ClientException e) {
            // The callback gets the error in the client slot and the service slot is null; the
            // exception is then rethrown, so a caller that watches both sees each failure twice.
            completedCallback.onFailure(request, e, null);
            throw e;
        } catch (ServiceException e) {
            completedCallback.onFailure(request, null, e);
            throw e;
        }
    }

    public void upload(String uploadId) throws ClientException, ServiceException {
        String bucket = request.getBucketName();
        String key = request.getObjectKey();
        try (RandomAccessFile file = new RandomAccessFile(new File(request.getUploadFilePath()), "r")) {
            // Parts already on the server (from an earlier, paused run) are not sent again.
            Map<Integer, PartSummary> uploaded = new HashMap<>();
            // The server returns the part list in pages; each request starts after the marker that
            // the previous page returned.
            ListPartsRequest listParts = new ListPartsRequest(bucket, key, uploadId);
            ListPartsResult listed;
            do {
                listed = oss.listParts(listParts);
                for (PartSummary part : listed.getParts()) {
                    uploaded.put(part.getPartNumber(), part);
                }
                listParts.setPartNumberMarker(listed.getNextPartNumberMarker());
            } while (listed.isTruncated());

            long total = file.length();
            int partSize = request.getPartSize();
            // Ceiling division: 10,000,000 bytes with a partSize of 4,194,304 gives 14,194,303 /
            // 4,194,304 = 3 parts. An empty file gives 0 parts and goes straight to completion
            // with no ETags. partSize must be positive, or this line throws.
            int partCount = (int) ((total + partSize - 1) / partSize);
            long current = 0;
            List<PartETag> partETags = new ArrayList<>();
            for (int number = 1; number <= partCount; number++) {
                // Every part is partSize except the last, which gets the rest: in the example
                // above, part 3 is 10,000,000 - 8,388,608 = 1,611,392 bytes.
                int size = (int) Math.min(partSize, total - (long) (number - 1) * partSize);
                PartSummary done = uploaded.get(number);
                // A part on the server is reused only if its size matches what this run expects. A
                // part of another size, for example one left by a run with a different partSize,
                // is read and sent again under the same number.
                if (done != null && done.getSize() == size) {
                    partETags.add(new PartETag(number, done.getETag()));
                    current += size;
                    continue;
                }
                // The flag is read only before a part that must be sent, so the parts already on
                // the server are always counted first. The method returns without any callback.
                if (isPaused) {
                    isPaused = false;
                    return;
                }
                // The whole part is held in memory, so memory use grows with partSize.
                byte[] content = new byte[size];
                file.seek((long) (number - 1) * partSize);
                file.readFully(content);
                UploadPartRequest part = new UploadPartRequest(bucket, key, uploadId, number);
                part.setPartContent(content);
                // ETags are added as the loop goes from 1 to partCount, so completion gets them in
                // part-number order.
                partETags.add(new PartETag(number, oss.uploadPart(part).getETag()));
                // current includes the reused parts: if parts 1 and 2 were on the server, the
                // first progress report after part 3 already reads 10,000,000 of 10,000,000.
                current += size;
                if (request.getProgressCallback() != null) {
                    request.getProgressCallback().onProgress(request, current, total);
                }
            }
            CompleteMultipartUploadResult result = oss.completeMultipartUpload(
                    new CompleteMultipartUploadRequest(bucket, key, uploadId, partETags));
            // Set only after the server has accepted the completion, and before the success
            // callback runs.
            isComplete = true;
            completedCallback.onSuccess(request, new PauseableUploadResult(result));
        } catch (IOException e) {
            // Failures to open or read the file are wrapped, so callers only ever handle the two
            // OSS exception types.
            ClientException clientException = new ClientException(e);
            completedCallback.onFailure(request, clientException, null);
            throw clientException;
        } catch (ClientException e) {
            completedCallback.onFailure(request, e, null);
            throw e;
        } catch (ServiceException e) {
            completedCallback.onFailure(request, null, e);
            throw e;
        }
    }

    /**
     * 暂停: the part being sent finishes, no further part starts.
     */
    public void pause() {
        isPaused = true;
    }

    public boolean isComplete() {
        return isComplete;
    }
}
