package com.lorrabex.scan;

import android.content.Context;
import android.os.Environment;

import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.oss.OssService;

import hosts.oss.Oss;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The object-storage stand-in for screen tests: started once per test JVM on 127.0.0.1 with its
 * objects under target/, and the app's storage settings (OssService's preferences, BaseUrl.OSS_POINT)
 * pointed at it; and the phone's own storage.
 */
public final class TestStorage {

    /**
     * The same bucket name as RunApp uses, with its own test key pair.
     */
    public static final String BUCKET = "scan-bucket";
    private static final String KEY_ID = "test-key-id";
    private static final String KEY_SECRET = "test-key-secret";

    private static Oss oss;
    private static File dir;

    private TestStorage() {
    }

    /** Gives the phone's storage a size with room, as a phone has: 64 GB inside and on the card, half free. */
    public static void phone() {
        // Mounted, so checks for external storage find a card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (File dir : new File[] {Environment.getDataDirectory(), Environment.getExternalStorageDirectory()}) {
            // At Robolectric's 4096-byte blocks, 16,000,000 blocks are about 65.5 GB, and
            // 8,000,000 free and available are half of that.
            ShadowStatFs.registerStats(dir, 16_000_000, 8_000_000, 8_000_000);
        }
    }

    /** The stand-in, started on first use; points this sandbox's app at it. */
    public static synchronized Oss oss() {
        if (oss == null) {
            // A fresh directory per start, so objects from earlier runs are not seen.
            dir = new File("target/test-hosts/oss-" + System.nanoTime());
            try {
                oss = Oss.start(dir, KEY_ID, KEY_SECRET);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the settings are stored before OssService is handed the
        // context.
        app.getSharedPreferences(OssService.SP_NAME, Context.MODE_PRIVATE).edit()
                .putString("endpoint", oss.endpoint())
                .putString("bucket", BUCKET)
                .putString("accessKeyId", KEY_ID)
                .putString("accessKeySecret", KEY_SECRET)
                .commit();
        OssService.getInstance().setContext(app);
        // An empty key gives the bucket's base address.
        BaseUrl.OSS_POINT = oss.url(BUCKET, "");
        return oss;
    }

    /** The stand-in as oss() starts it, the backend handing files out of it too. */
    public static Oss withBackend() {
        Oss oss = oss();
        TestHosts.backend().useObjectStorage(oss.endpoint(), BUCKET);
        return oss;
    }

    /** The stored object of the key, as a file that may not exist. */
    public static File object(String key) {
        oss();
        return new File(new File(dir, BUCKET), key);
    }

    /** Stores an object directly, as another phone's upload would have. */
    public static void put(String key, byte[] bytes) {
        File file = object(key);
        // Keys with slashes need their parent directories made first.
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
