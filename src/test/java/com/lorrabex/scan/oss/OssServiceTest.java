/*
 * Starts an Oss host in a temporary folder for each test, writes its endpoint, bucket and keys
 * into OssService's shared preferences, then hands the singleton the context. The tests cover four
 * cases: a single-file upload checked, downloaded and deleted; keys given as full URLs; a
 * multipart upload paused after one part and resumed from its stored upload id; and a multipart
 * upload of a missing file. Asynchronous calls are turned into values through CompletableFuture
 * with timeouts. The helpers for the sync calls instead read a one-element array filled inside the
 * callback.
 */
package com.lorrabex.scan.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.gen.UpDataIdDao;
import com.lorrabex.scan.listen.OSSDeleteCallback;
import com.lorrabex.scan.listen.OSSDownloadCallback;
import com.lorrabex.scan.listen.OSSIsFileExistCallback;
import com.lorrabex.scan.listen.OSSUploadCallback;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hosts.oss.Oss;

/**
 * OssService against the object-storage stand-in, as the upload services and download screens
 * call it.
 */
@RunWith(RobolectricTestRunner.class)
public class OssServiceTest {

    private static final String KEY_ID = "test-key-id";
    /**
     * The host is started with this id and secret, and point writes the same pair, so the
     * service's requests carry keys the host accepts.
     */
    private static final String KEY_SECRET = "test-key-secret";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Context context;
    /**
     * A new host for every test, keeping its objects under a TemporaryFolder that is removed
     * afterwards.
     */
    private Oss oss;

    @Before
    public void start() throws Exception {
        context = RuntimeEnvironment.getApplication();
        oss = Oss.start(tmp.newFolder("oss"), KEY_ID, KEY_SECRET);
        point(KEY_SECRET);
    }

    @After
    public void stop() {
        oss.stop();
    }

    /**
     * The secret is a parameter, apart from the fixed id, so the prefs can be written with any
     * secret.
     */
    private void point(String secret) {
        // commit writes synchronously, so the values are stored before setContext runs on the next
        // line.
        context.getSharedPreferences(OssService.SP_NAME, Context.MODE_PRIVATE).edit()
                .putString("endpoint", oss.endpoint())
                .putString("bucket", "scan-bucket")
                .putString("accessKeyId", KEY_ID)
                .putString("accessKeySecret", secret)
                .commit();
        OssService.getInstance().setContext(context);
    }

    @Test
    public void uploadedFileDownloadsBackUntilDeleted() throws Exception {
        byte[] bytes = "{\"uid\":1}".getBytes("UTF-8");
        File local = tmp.newFile("profile_v2.txt");
        Files.write(local.toPath(), bytes);
        String key = "models/1/origin/profile_v2.txt";

        // The file upload is asynchronous; upload blocks up to 30 seconds for its callback.
        assertEquals("success", upload(cb -> OssService.getInstance().asyncPutImageByFile(key, local.getPath(), cb)));
        // exists reads its answer right after the call returns, so this passes only if
        // getIsFileExist calls back synchronously.
        assertEquals(Boolean.TRUE, exists(key));
        File copy = new File(tmp.getRoot(), "down/profile_v2.txt");
        // On success download returns the local path the callback reported, which must equal the
        // requested one.
        assertEquals(copy.getPath(), download(key, copy.getPath()));
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));

        CompletableFuture<String> deleted = new CompletableFuture<>();
        OssService.getInstance().asyncDeleteFile(key, new OSSDeleteCallback() {
            @Override
            public void onSuccess() {
                deleted.complete("success");
            }

            @Override
            public void onFailure(String error) {
                deleted.complete(error);
            }
        });
        assertEquals("success", deleted.get(30, TimeUnit.SECONDS));
        assertEquals(Boolean.FALSE, exists(key));
        // After deletion the service calls onFileNotFound rather than onFailure, which the helper
        // maps to "notFound".
        assertEquals("notFound", download(key, new File(tmp.getRoot(), "gone.txt").getPath()));
    }

    @Test
    public void fullUrlKeysNameTheObjectAtTheirPathAndServeByPlainUrl() throws Exception {
        byte[] jpeg = new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        File local = tmp.newFile("pic.jpg");
        Files.write(local.toPath(), jpeg);

        assertEquals("success", upload(cb -> OssService.getInstance().syncPutObject(
                "https://scan-bucket.oss.example/panoramaEarth/a1.jpg", local.getPath(), cb)));
        assertEquals("success", upload(cb -> OssService.getInstance().asyncPutImageByBytes(
                "https://media.example/panorama/7/cover.jpg", jpeg, cb)));

        // Fetched by an unsigned plain URL, so the objects must be readable without credentials.
        assertArrayEquals(jpeg, get(oss.url("scan-bucket", "panoramaEarth/a1.jpg")));
        assertArrayEquals(jpeg, get(oss.url("scan-bucket", "panorama/7/cover.jpg")));
        assertEquals(Boolean.TRUE, exists("panorama/7/cover.jpg"));
    }

    @Test
    public void multipartUploadPausesAndResumesWithItsStoredUploadId() throws Exception {
        // 4 × 262,144 + 1,000 = 1,049,576 bytes. The resume assertion below implies parts of 256
        // KiB, which makes five parts, the last only 1,000 bytes long.
        byte[] bytes = new byte[4 * 256 * 1024 + 1000];
        // A fixed seed gives the same content on every run.
        new Random(3).nextBytes(bytes);
        File zip = tmp.newFile("scan001.zip");
        Files.write(zip.toPath(), bytes);
        String key = "project1/faro/scan001.zip";
        // The greenDAO table where the multipart upload keeps its upload id between runs.
        UpDataIdDao ids = MyAppclication.getInstance().getDaoSession().getUpDataIdDao();

        // First run: paused as soon as the first part is stored.
        AtomicReference<PauseableUploadTask> task = new AtomicReference<>();
        CountDownLatch firstPart = new CountDownLatch(1);
        Results first = new Results();
        // Holding the lock while storing the task stops the progress callback, which takes the
        // same lock, from calling task.get() before the task has been set.
        synchronized (task) {
            task.set(OssService.getInstance().asyncMultiPartUpload(key, zip.getPath(), first, (request, current, total) -> {
                synchronized (task) {
                    task.get().pause();
                }
                first.progress.add(current);
                firstPart.countDown();
            }));
        }
        assertTrue(firstPart.await(30, TimeUnit.SECONDS));
        // Gives any further progress callbacks time to arrive, so the size check proves the pause
        // really stopped the upload.
        Thread.sleep(500);
        assertEquals(1, first.progress.size());
        assertFalse(task.get().isComplete());
        assertFalse(first.done.isDone());
        // One stored row holds the upload id the second run resumes from.
        assertEquals(1, ids.loadAll().size());

        // Second run with the same file and key: continues the stored upload from part 2.
        Results second = new Results();
        // Same file and key as the first run, so the stored upload id is picked up instead of
        // starting over.
        OssService.getInstance().asyncMultiPartUpload(key, zip.getPath(), second, (request, current, total) -> second.progress.add(current));
        assertEquals("success", second.done.get(60, TimeUnit.SECONDS));
        // The first progress of the second run is two parts, 2 × 262,144 = 524,288 bytes: one part
        // kept from the first run plus one new part.
        assertEquals(Long.valueOf(2 * 256 * 1024), second.progress.get(0));
        // The last progress equals the whole file, 1,049,576 bytes.
        assertEquals(Long.valueOf(bytes.length), second.progress.get(second.progress.size() - 1));
        File copy = new File(tmp.getRoot(), "copy.zip");
        assertEquals(copy.getPath(), download(key, copy.getPath()));
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        // The row may be removed only after the success callback, so the test polls for up to 30
        // seconds before asserting it is gone.
        for (long end = System.currentTimeMillis() + 30000; !ids.loadAll().isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
        }
        assertEquals(0, ids.loadAll().size());
    }

    @Test
    public void multipartUploadOfAMissingFileReportsAFailure() throws Exception {
        Results results = new Results();
        // No progress callback is given, and the file never exists.
        OssService.getInstance().asyncMultiPartUpload("project1/faro/gone.zip",
                new File(tmp.getRoot(), "gone.zip").getPath(), results, null);
        // Any result other than "success" passes, whether a client message or a service error
        // code.
        assertNotEquals("success", results.done.get(30, TimeUnit.SECONDS));
    }

    // ---- helpers ----

    private static class Results implements OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> {
        final CompletableFuture<String> done = new CompletableFuture<>();
        final List<Long> progress = new ArrayList<>();

        @Override
        public void onSuccess(PauseableUploadRequest request, PauseableUploadResult result) {
            done.complete("success");
        }

        @Override
        public void onFailure(PauseableUploadRequest request, ClientException clientException, ServiceException serviceException) {
            // Prefers the client exception's message and otherwise reads the service error code,
            // so a failure with neither would throw here.
            done.complete(clientException != null ? clientException.getMessage() : serviceException.getErrorCode());
        }
    }

    /**
     * Lets each test hand the same waiting helper a different OssService upload call.
     */
    private interface Upload {
        void start(OSSUploadCallback callback);
    }

    /**
     * Returns "success" or the failure text. It throws TimeoutException if neither callback runs
     * within 30 seconds.
     */
    private static String upload(Upload upload) throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        upload.start(new OSSUploadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long currentSize, long totalSize, int progress) {
            }

            @Override
            public void onSuccess() {
                result.complete("success");
            }

            @Override
            public void onFailure(String error) {
                result.complete(error);
            }
        });
        return result.get(30, TimeUnit.SECONDS);
    }

    /**
     * Holds a Boolean on success and the message on failure, so a failure shows up as a
     * ClassCastException at the cast. If no callback has run by return time, the result is null.
     */
    private static Boolean exists(String key) {
        Object[] result = new Object[1];
        OssService.getInstance().getIsFileExist(key, new OSSIsFileExistCallback() {
            @Override
            public void onSuccess(boolean isFileExist) {
                result[0] = isFileExist;
            }

            @Override
            public void onFailure(String message) {
                result[0] = message;
            }
        });
        return (Boolean) result[0];
    }

    /**
     * Returns the path, "failure " plus the message, or "notFound". It stays null unless
     * syncGetFile calls back before returning.
     */
    private static String download(String key, String path) {
        String[] result = new String[1];
        OssService.getInstance().syncGetFile(key, path, new OSSDownloadCallback() {
            @Override
            public void onSuccess(String filePath) {
                result[0] = filePath;
            }

            @Override
            public void onFailure(String message) {
                result[0] = "failure " + message;
            }

            @Override
            public void onFileNotFound() {
                result[0] = "notFound";
            }
        });
        return result[0];
    }

    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
