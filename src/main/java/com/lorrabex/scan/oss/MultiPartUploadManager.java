/*
 * Starts a resumable multipart upload to OSS on a background thread and hands back the pausable
 * task at once. A key built from the file's MD5, bucket, object key and part size is looked up in
 * a local store of upload ids. A saved id resumes the earlier upload; otherwise a new upload is
 * initiated and its id recorded. The record is removed when the task completes or the service
 * answers 404.
 */
package com.lorrabex.scan.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.lorrabex.scan.greendao.UpIdDao;
import com.lorrabex.scan.greendao.entity.UpDataId;

import java.util.List;

/**
 * 分段上传管理器
 * 非线程安全
 */
public class MultiPartUploadManager {

    private OSS oss;
    /**
     * Part of the resume key, so a different part size starts a new upload instead of resuming
     * one.
     */
    private int partSize;
    private UpIdDao mUpIdDao;

    public MultiPartUploadManager(OSS oss, int partSize, Context context) {
        this.oss = oss;
        this.partSize = partSize;
        mUpIdDao=new UpIdDao();
    }

    /**
     * 异步上传
     *
     * @param objectKey        位置
     * @param bucketName       仓库
     * @param localFilePath    文件
     * @param completedCallback 结束回调
     * @param progressCallback  进度回调
     * @return 可暂停上传任务实例
     */
    public PauseableUploadTask asyncUpload(final String objectKey, final String bucketName,
                                           final String localFilePath, final OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> completedCallback,
                                           final OSSProgressCallback<PauseableUploadRequest> progressCallback) {
        final String strObjectKey=new String(objectKey);
        final String strLocalFilePath=new String(localFilePath);
        final PauseableUploadRequest request = new PauseableUploadRequest(bucketName, strObjectKey, strLocalFilePath, partSize);
        if (progressCallback != null) {
            request.setProgressCallback(progressCallback);
        }
        final PauseableUploadTask pauseableUploadTask = new PauseableUploadTask(oss, request, completedCallback);
        // Hashing the whole file and all network calls run here, off the caller's thread.
        new Thread(() -> {
            String uploadId= null;
            try {
                // Hashing the concatenation gives a fixed-length key; the same file content,
                // bucket, key and part size always map to the same record.
                final String totalMd5=BinaryUtil.calculateMd5Str((BinaryUtil.calculateMd5Str(strLocalFilePath)+bucketName+strObjectKey+ String.valueOf(partSize)).getBytes());
                List<UpDataId> upDataIds= mUpIdDao.findUpIdsByTotalM5(totalMd5);
                // When several records match, only the first is used.
                if(upDataIds.size()==0){
                    uploadId=pauseableUploadTask.initUpload();
                    UpDataId upDataId=new UpDataId();
                    upDataId.setUpDataId(uploadId);
                    upDataId.setTotalMd5(totalMd5);
                    mUpIdDao.saveUpDataId(upDataId);
                }else{
                    uploadId=upDataIds.get(0).getUpDataId();
                }
                pauseableUploadTask.upload(uploadId);
                // A paused or unfinished upload keeps its record so a later call with the same
                // inputs resumes with this id.
                if(pauseableUploadTask.isComplete()){
                    mUpIdDao.deleteUpFaroByUpId(uploadId);
                }
            } catch (ServiceException e) {
                // uploadId is null if initUpload itself failed, so there is nothing to delete
                // then.
                if(e.getStatusCode()==404&&uploadId!=null){//文件不存在了，删除本地信息
                    mUpIdDao.deleteUpFaroByUpId(uploadId);
                }
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                // initUpload and upload tell the callback of their own ClientException.
                if (completedCallback != null && !(e instanceof ClientException)) {
                    completedCallback.onFailure(request, new ClientException(e), null);
                }
            }
        }).start();
        // Returned before the background thread has looked up or initiated the upload id.
        return pauseableUploadTask;
    }
}
