/*
 * Robolectric tests that run HttpConnector and the app's ThetaApi Retrofit client against a
 * ThetaCamera that each test starts and the @After method stops. They check a picture download
 * with its progress callbacks and recorded pitch and roll; a shot and download using version
 * "01.00"; listing, thumbnail and deletion of files; and three ThetaApi calls: the update check, a
 * thumbnail, and the first line of the live preview stream. Listener and Progress collect
 * connector callbacks for the assertions.
 */
package com.jalnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalnevo.listener.HttpDownloadListener;
import com.jalnevo.listener.HttpEventListener;
import com.jalnevo.model.ImageData;
import com.jalnevo.model.ImageInfo;
import com.jalnevo.network.HttpConnector;
import com.jalnevo.retrofit.ThetaApi;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.mvp.model.entity.DeviceInfo;
import com.lorrabex.scan.utils.DeviceUtils;
import com.lorrabex.scan.utils.ThetaManager;

import hosts.theta.ThetaCamera;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Theta camera rules of binding and capture that TakePhotoActivityTest does not take (a download
 * with its pose, the session API's capture, the camera's file list), through the project's
 * HttpConnector, against the camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ThetaCameraTest {

    /**
     * Passed as the last argument to the connector calls in the download and list tests; the
     * session test passes "01.00" instead.
     */
    private static final String SESSIONLESS = "2.1";
    private ThetaCamera camera;

    @After
    public void stopCamera() {
        // The null check covers a test that fails before it assigns camera.
        if (camera != null) {
            camera.stop();
        }
    }

    /** A picture downloads whole, with the pose the camera recorded (LoadPhotoTask passes it on with the saved file). */
    @Test
    public void pictureDownloadsWithItsPose() throws Exception {
        camera = ThetaCamera.start();
        // The pitch and roll set here are what getPitch and getRoll must report on the downloaded
        // image.
        camera.setAttitude(2.5, -1.25);
        String picture = camera.shoot();
        AtomicLong total = new AtomicLong();
        AtomicLong received = new AtomicLong();
        ImageData image = new HttpConnector(camera.url(), null).getImage(picture, new HttpDownloadListener() {
            @Override
            public void onTotalSize(long size) {
                total.set(size);
            }

            @Override
            public void onDataReceived(int receivedDataSize) {
                received.addAndGet(receivedDataSize);
            }
        }, SESSIONLESS);
        byte[] raw = image.getRawData();
        // 0xFF 0xD8 are the bytes every JPEG file starts with.
        assertEquals(0xFF, raw[0] & 0xFF);
        assertEquals(0xD8, raw[1] & 0xFF);
        // Both equal the byte count: the announced total matches the file, and the chunk sizes add
        // up to exactly the bytes returned.
        assertEquals(raw.length, total.get());
        assertEquals(raw.length, received.get());
        assertEquals(2.5, image.getPitch(), 1e-9);
        assertEquals(-1.25, image.getRoll(), 1e-9);
    }

    @Test
    public void sessionCameraShootsAndDownloadsThroughItsCommands() throws Exception {
        camera = ThetaCamera.start();
        HttpConnector connector = new HttpConnector(camera.url(), null);
        List<String> changed = new ArrayList<>();
        AtomicReference<String> error = new AtomicReference<>();
        // SUCCESS comes back at once, but the new file's id arrives later through onObjectChanged,
        // so the test waits for either an id or an error.
        HttpConnector.ShootResult result = connector.takePicture(new Listener(changed, error), "01.00");

        assertEquals(HttpConnector.ShootResult.SUCCESS, result);
        TestHosts.idleUntil(() -> !changed.isEmpty() || error.get() != null);
        assertNull(error.get());
        // The id reported by onObjectChanged is the one used to download the picture.
        ImageData image = connector.getImage(changed.get(0), new Progress(), "01.00");
        assertNotNull("camera.getImage gives the picture", image.getRawData());
        assertEquals(0xD8, image.getRawData()[1] & 0xFF);
    }

    @Test
    public void listShowsThePicturesAndDeleteRemovesOne() throws Exception {
        camera = ThetaCamera.start();
        String first = camera.shoot();
        String second = camera.shoot();
        HttpConnector connector = new HttpConnector(camera.url(), null);

        // Both shots must be listed, and the first entry is checked for JPEG format and a non-zero
        // size.
        ArrayList<ImageInfo> list = connector.getList();
        assertEquals(2, list.size());
        assertEquals(ImageInfo.FILE_FORMAT_CODE_EXIF_JPEG, list.get(0).getFileFormat());
        assertTrue(list.get(0).getFileSize() > 0);
        assertNotNull(connector.getThumb(second, SESSIONLESS));

        List<String> changed = new ArrayList<>();
        AtomicReference<String> error = new AtomicReference<>();
        // The assertions follow deleteFile directly, so the error and the deleted file's id must
        // already have been reported when it returns.
        connector.deleteFile(first, new Listener(changed, error), SESSIONLESS);
        assertNull(error.get());
        assertEquals(first, changed.get(0));
        ArrayList<ImageInfo> after = new HttpConnector(camera.url(), null).getList();
        assertEquals(1, after.size());
        assertEquals(second, after.get(0).getFileId());
        // Downloading a deleted file still returns an ImageData, and its raw data is null.
        assertNull("the deleted file is gone", connector.getImage(first, new Progress(), SESSIONLESS).getRawData());
    }

    /** The app's Retrofit client for the camera (ThetaApi) hands a String reply over as the text that came. */
    @Test
    public void retrofitClientReadsTheUpdateCheckAsText() throws Exception {
        camera = ThetaCamera.start();
        // The reply only has to contain the stateFingerprint key, which shows that the String
        // reply holds the text the camera sent.
        RequestBody check = RequestBody.create(MediaType.parse("application/json"), "{\"stateFingerprint\":\"FIG_0001\"}");
        retrofit2.Response<String> reply = thetaApi().checkForUpdates(check).blockingFirst();
        assertTrue(reply.body(), reply.body().contains("\"stateFingerprint\""));
    }

    @Test
    public void retrofitClientGivesTheThumbnailsBytes() throws Exception {
        camera = ThetaCamera.start();
        String picture = camera.shoot();
        // shoot returns a URL that starts with camera.url(); cutting off that prefix leaves the
        // path that getThumbnail expects.
        retrofit2.Response<ResponseBody> reply = thetaApi().getThumbnail(picture.substring(camera.url().length())).blockingFirst();
        byte[] thumb = reply.body().bytes();
        assertEquals(0xD8, thumb[1] & 0xFF);
    }

    @Test
    public void retrofitClientStreamsTheLivePreview() throws Exception {
        camera = ThetaCamera.start();
        RequestBody live = RequestBody.create(MediaType.parse("application/json"), "{\"name\":\"camera.getLivePreview\"}");
        // Reads only the first line of the streaming body. The 10-second timeout makes a stream
        // that never sends fail the test instead of hanging it.
        String first = thetaApi().getThetaLive(live).map(reply -> reply.body().source().readUtf8LineStrict())
                .timeout(10, TimeUnit.SECONDS).blockingFirst();
        assertTrue("the first frame's boundary arrives: " + first, first.startsWith("--"));
    }

    /** ThetaApi as the app builds it for the bound camera. */
    private ThetaApi thetaApi() {
        // Saves this camera as the bound device and calls invalidate on ThetaManager before
        // getInstance, so ThetaApi is obtained after this test's camera address is saved.
        DeviceInfo theta = new DeviceInfo();
        theta.ip = camera.address();
        theta.username = "YL00112233";
        DeviceUtils.getInstance().saveThetaDevice(theta);
        ThetaManager.getInstance().invalidate();
        return ThetaApi.getInstance();
    }

    /**
     * onObjectChanged keeps only objects[0] of each call, and onError keeps the latest message;
     * the status and completion callbacks are ignored.
     */
    private static final class Listener implements HttpEventListener {
        private final List<String> changed;
        private final AtomicReference<String> error;

        Listener(List<String> changed, AtomicReference<String> error) {
            this.changed = changed;
            this.error = error;
        }

        @Override
        public synchronized void onObjectChanged(String[] objects) {
            changed.add(objects[0]);
        }

        @Override
        public void onCheckStatus(boolean isOpen) {
        }

        @Override
        public void onError(String message) {
            error.set(message);
        }

        @Override
        public void onCompleted() {
        }
    }

    /**
     * Ignores download progress, for calls where only the returned image matters.
     */
    private static final class Progress implements HttpDownloadListener {
        @Override
        public void onTotalSize(long size) {
        }

        @Override
        public void onDataReceived(int receivedDataSize) {
        }
    }
}
