/*
 * Wraps one Alibaba Cloud OSS client behind a lazily created singleton used for uploads,
 * downloads, existence checks and deletes. setContext reads the connection settings from shared
 * preferences and builds the client, so it must run before any other call. Every public method
 * first turns its key or object URL into a bucket and object key with locate, then hands the
 * request to the client. Results go to the app's callback interfaces; onStart comes before the
 * request is sent. Downloads are written to a temporary file and renamed, and a 404 reply is
 * reported as file not found.
 */
package com.lorrabex.scan.oss;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.lorrabex.scan.listen.OSSDeleteCallback;
import com.lorrabex.scan.listen.OSSDownloadCallback;
import com.lorrabex.scan.listen.OSSIsFileExistCallback;
import com.lorrabex.scan.listen.OSSUploadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 阿里云OSS上传下载 (not an Android service: one client for the whole app).
 * The endpoint, bucket and AccessKey are settings: the defaults below are placeholders, and
 * setContext reads overrides from the preferences "oss" (keys endpoint, bucket, accessKeyId,
 * accessKeySecret) and builds the client; the application calls it at start. An endpoint given
 * by IP address and port (http://127.0.0.1:PORT) is addressed path-style, endpoint/bucket/key.
 * An object is named by its key in the bucket, or by its full URL: "https://&lt;bucket&gt;.oss.../a.jpg",
 * or a domain bound to the bucket ("https://media.example/panorama/1/cover.jpg"), naming the key
 * at its path. Upload callbacks and async download callbacks come on the client's threads; the
 * sync methods block and call back on the caller's thread.
 */
public class OssService {

    /**
     * Name of the preferences file that setContext reads the settings from.
     */
    public static final String SP_NAME = "oss";

    /**
     * Static so locate can read them; setContext overwrites them with any values found in the
     * preferences.
     */
    public static String endpoint = "https://oss.example";
    public static String bucketName = "scan-bucket";
    public static String accessKeyId = "scan-access-key-id";
    public static String accessKeySecret = "scan-access-key-secret";

    //分片上传的分片大小
    private static final int PART_SIZE = 256 * 1024;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile OssService instance;

    private Context context;
    /**
     * Volatile so a client rebuilt by setContext is seen by threads that call the upload and
     * download methods.
     */
    private volatile OSS oss;

    private OssService() {
    }

    public static OssService getInstance() {
        if (instance == null) {
            synchronized (OssService.class) {
                if (instance == null) {
                    instance = new OssService();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the settings and (re)builds the client.
     */
    public void setContext(Context context) {
        // Keeps the application context, so passing an activity here does not keep that activity
        // alive.
        this.context = context.getApplicationContext();
        SharedPreferences sp = this.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // A key missing from the preferences keeps the value already in the field, so a second
        // call does not reset earlier settings.
        endpoint = sp.getString("endpoint", endpoint);
        bucketName = sp.getString("bucket", bucketName);
        accessKeyId = sp.getString("accessKeyId", accessKeyId);
        accessKeySecret = sp.getString("accessKeySecret", accessKeySecret);

        ClientConfiguration conf = new ClientConfiguration();
        // 15 s to connect and 15 s per socket read, with up to 2 retries before a failure is
        // reported.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(this.context, endpoint,
                new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret), conf);
    }

    public OSSAsyncTask asyncPutImageByFile(String key, String localPath, OSSUploadCallback callback) {
        String[] object = locate(key);
        // The client refuses an empty file, yet the callers send empty files (regular.config, a
        // label.txt without labels): those go up as empty content.
        if (localPath != null && new File(localPath).isFile() && new File(localPath).length() == 0) {
            // An empty byte array sends the same empty content without the client having to read
            // the file.
            return asyncPut(new PutObjectRequest(object[0], object[1], new byte[0]), callback);
        }
        return asyncPut(new PutObjectRequest(object[0], object[1], localPath), callback);
    }

    public OSSAsyncTask asyncPutImageByBytes(String key, byte[] bytes, OSSUploadCallback callback) {
        String[] object = locate(key);
        return asyncPut(new PutObjectRequest(object[0], object[1], bytes), callback);
    }

    /**
     * Blocks until the upload ends and calls back on the caller's thread, so it must not run on
     * the main thread.
     */
    public void syncPutObject(String key, String localPath, OSSUploadCallback callback) {
        String[] object = locate(key);
        PutObjectRequest put = new PutObjectRequest(object[0], object[1], localPath);
        put.setProgressCallback(progress(callback));
        callback.onStart();
        try {
            oss.putObject(put);
            callback.onSuccess();
        } catch (ClientException | ServiceException e) {
            callback.onFailure(message(e));
        }
    }

    /**
     * 断点续传: the client keeps its record in the cache folder, so the same upload started again
     * sends only the parts that are missing.
     */
    public OSSAsyncTask asyncResumableUpload(String key, String localPath, OSSUploadCallback callback) {
        String[] object = locate(key);
        // mkdirs returns false when the folder already exists, which is fine here because the
        // record path is used either way.
        File recordDir = new File(context.getCacheDir(), "oss_record");
        recordDir.mkdirs();
        ResumableUploadRequest request = new ResumableUploadRequest(object[0], object[1], localPath,
                recordDir.getAbsolutePath());
        request.setPartSize(PART_SIZE);
        request.setProgressCallback(progress(callback));
        callback.onStart();
        return oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                // The client reports one of the two exceptions; the client one is taken first when
                // both are present.
                callback.onFailure(message(clientException != null ? clientException : serviceException));
            }
        });
    }

    /**
     * 可暂停的分片上传; the upload id is kept until the upload completes, so the same file sent
     * again to the same key resumes.
     */
    public PauseableUploadTask asyncMultiPartUpload(String key, String localPath,
                                                    OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> completedCallback,
                                                    OSSProgressCallback<PauseableUploadRequest> progressCallback) {
        String[] object = locate(key);
        // object[1] is the object key and object[0] the bucket; each call makes a new manager with
        // the same part size.
        return new MultiPartUploadManager(oss, PART_SIZE, context)
                .asyncUpload(object[1], object[0], localPath, completedCallback, progressCallback);
    }

    public OSSAsyncTask asyncGetImage(String key, String localPath, OSSDownloadCallback callback) {
        String[] object = locate(key);
        return oss.asyncGetObject(new GetObjectRequest(object[0], object[1]), new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // Runs on the client's thread, so the file is written there and callback gets its
                // result on that thread.
                save(result, localPath, callback);
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                downloadFailed(clientException != null ? clientException : serviceException, callback);
            }
        });
    }

    /**
     * Same as syncGetFile; blocks the caller until the file is saved or the download fails.
     */
    public void syncGetImage(String key, String localPath, OSSDownloadCallback callback) {
        syncGetFile(key, localPath, callback);
    }

    public void syncGetFile(String key, String localPath, OSSDownloadCallback callback) {
        String[] object = locate(key);
        try {
            save(oss.getObject(new GetObjectRequest(object[0], object[1])), localPath, callback);
        } catch (ClientException | ServiceException e) {
            downloadFailed(e, callback);
        }
    }

    public void getIsFileExist(String key, OSSIsFileExistCallback callback) {
        String[] object = locate(key);
        try {
            // Blocks on a network request; the callback gets true or false, and errors go to
            // onFailure.
            callback.onSuccess(oss.doesObjectExist(object[0], object[1]));
        } catch (ClientException | ServiceException e) {
            callback.onFailure(message(e));
        }
    }

    public void asyncDeleteFile(String key, OSSDeleteCallback callback) {
        String[] object = locate(key);
        oss.asyncDeleteObject(new DeleteObjectRequest(object[0], object[1]), new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {
                callback.onFailure(message(clientException != null ? clientException : serviceException));
            }
        });
    }

    private OSSAsyncTask asyncPut(PutObjectRequest put, OSSUploadCallback callback) {
        put.setProgressCallback(progress(callback));
        // onStart is called before the request is queued, so it comes before any progress or
        // completion callback.
        callback.onStart();
        return oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                callback.onFailure(message(clientException != null ? clientException : serviceException));
            }
        });
    }

    private static <T> OSSProgressCallback<T> progress(OSSUploadCallback callback) {
        // One generic adapter serves put, resumable and sync uploads, since only the sizes are
        // used.
        return (request, currentSize, totalSize) ->
                callback.onProgress(currentSize, totalSize, percent(currentSize, totalSize));
    }

    private static int percent(long currentSize, long totalSize) {
        // Example: 131072 of 262144 bytes gives 50; an unknown or zero total reports 100.
        return totalSize > 0 ? (int) (100 * currentSize / totalSize) : 100;
    }

    /**
     * Writes the object to localPath through a temporary file, so an interrupted download leaves
     * no partial file under the final name.
     */
    private static void save(GetObjectResult result, String localPath, OSSDownloadCallback callback) {
        File file = new File(localPath);
        File part = new File(localPath + ".download");
        // Creates the folders of the target path so a download into a new folder works.
        file.getParentFile().mkdirs();
        try (InputStream in = result.getObjectContent(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KiB blocks until read returns -1; both streams are closed by the try
            // block.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed copy removes the partial file so no stale ".download" file is left behind.
            part.delete();
            callback.onFailure(e.getMessage());
            return;
        }
        // Only a finished copy is renamed to the final name, so a file under localPath is always
        // complete.
        if (!part.renameTo(file)) {
            part.delete();
            callback.onFailure("cannot write " + localPath);
            return;
        }
        callback.onSuccess(localPath);
    }

    private static void downloadFailed(Exception e, OSSDownloadCallback callback) {
        // A 404 from the service means the object does not exist; every other error is passed on
        // as a message.
        if (e instanceof ServiceException && ((ServiceException) e).getStatusCode() == 404) {
            callback.onFileNotFound();
        } else {
            callback.onFailure(message(e));
        }
    }

    private static String message(Exception e) {
        if (e instanceof ServiceException) {
            ServiceException se = (ServiceException) e;
            // Service errors give the OSS error code plus the raw reply text; client errors give
            // the exception message.
            return se.getErrorCode() + ": " + se.getRawMessage();
        }
        return e.getMessage();
    }

    /**
     * @return bucket and object key of a key or full object URL
     */
    private static String[] locate(String key) {
        // Only full URLs are parsed; any other string is taken as a key in the configured bucket.
        if (key.startsWith("http://") || key.startsWith("https://")) {
            Uri uri = Uri.parse(key);
            // When the URL's host and port match the endpoint's, the path is read as bucket/key:
            // path "/b1/dir/a.jpg" gives bucket b1 and key dir/a.jpg.
            if (uri.getAuthority() != null && uri.getAuthority().equals(Uri.parse(endpoint).getAuthority())) {
                String path = uri.getPath().substring(1);
                int slash = path.indexOf('/');
                // A path with no second segment is not read as bucket/key and falls through to the
                // host rules below.
                if (slash > 0) {
                    return new String[]{path.substring(0, slash), path.substring(slash + 1)};
                }
            }
            String host = uri.getHost();
            // A host containing ".oss" gives its first label as the bucket, so host "b1.oss-x"
            // with path "/dir/a.jpg" gives b1 and dir/a.jpg; any other host uses the configured
            // bucket and the whole path as the key.
            String bucket = host.contains(".oss") ? host.substring(0, host.indexOf('.')) : bucketName;
            return new String[]{bucket, uri.getPath().substring(1)};
        }
        return new String[]{bucketName, key};
    }
}
