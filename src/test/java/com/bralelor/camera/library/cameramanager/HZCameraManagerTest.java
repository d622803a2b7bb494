package com.bralelor.camera.library.cameramanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralelor.camera.library.connection.NetworkHelper;
import com.lorrabex.scan.xiaohongwu.CameraConnector;
import hosts.camera360.Camera360;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 12's camera side, as TakePhoto2Presenter drives it: connect, shoot, list, download and
 * delete the photos, against the 360-camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HZCameraManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final HZCameraManager manager = HZCameraManager.sharedManager();
    private Camera360 camera;
    private CameraConnector connector;

    @Before
    public void startCamera() throws Exception {
        camera = Camera360.start(0);
        NetworkHelper.cameraHost = "127.0.0.1";
        NetworkHelper.cameraPort = camera.port();
        connector = new CameraConnector();
        connector.registerCallback(new HZCameraConnector.ICallback() {
            @Override
            public void onCameraConnected() {
                events.add("connected");
            }

            @Override
            public void onCameraDisconnected(HZCameraConnector.ErrorType errorType) {
                events.add("disconnected " + errorType);
            }

            @Override
            public void onCameraConnectFailed(HZCameraConnector.ErrorType errorType) {
                events.add("connect failed " + errorType);
            }
        });
    }

    @After
    public void stopCamera() throws Exception {
        if (connector.isConnected()) {
            connector.disconnectCamera();
            assertEquals("disconnected kNormal", next());
        }
        camera.close();
    }

    @Test
    public void shootListDownloadAndDelete() throws Exception {
        connector.connectCamera("XHW-360");
        assertEquals("connected", next());
        assertTrue(connector.isConnected());

        manager.takePhoto(HZCameraStateModel.HZTakePhotoDelayInterval.kDelaySec3, new ShotRecorder());
        List<String> shot = new ArrayList<>();
        for (String event = next(); !event.equals("end"); event = next()) {
            shot.add(event);
        }
        String photo = camera.photoNames().get(0);
        assertEquals(Arrays.asList("start",
                "light kPosition1", "capture " + photo + " 0 true", "light kPosition2", "capture " + photo + " 1 true",
                "light kPosition3", "capture " + photo + " 2 true", "light kPosition4", "capture " + photo + " 3 true"), shot);

        manager.requestPhotoResNameList(new NameListRecorder());
        assertEquals("names [" + photo + "]", next());
        assertEquals("succeed kRequestPhotoResNameList", next());

        String dir = folder.getRoot().getAbsolutePath() + "/XiaoHongWu/";
        for (int index = 0; index < 4; index++) {
            manager.requestPhotoResFile(photo, index, dir, new ResultRecorder());
            assertEquals("succeed kRequestPhotoResFile", next());
            File picture = new File(dir + photo + "/" + (index + 1) + ".jpg");
            assertEquals(160, ImageIO.read(picture).getWidth());
        }
        manager.requestPhotoResFile(photo, 4, dir, new ResultRecorder());
        assertEquals("failed kRequestPhotoResFile " + HZICameraStatus.kOpenFileFailed, next());

        ArrayList<String> names = new ArrayList<>(Collections.singletonList(photo));
        manager.deletePhotoResList(names, new ResultRecorder());
        assertEquals("succeed kDeletePhotoResByNameList", next());
        assertTrue(camera.photoNames().isEmpty());
        manager.deletePhotoResList(names, new ResultRecorder());
        assertEquals("failed kDeletePhotoResByNameList " + HZICameraStatus.kDeleteFileFailed, next());
    }

    @Test
    public void connectionErrorsReachTheCallbacks() throws Exception {
        connector.connectCamera("");
        assertEquals("connect failed kHotspotInvalid", next());

        connector.connectCamera("XHW-360");
        assertEquals("connected", next());
        manager.takePhoto(HZCameraStateModel.HZTakePhotoDelayInterval.kDelaySec3, new ShotRecorder());
        assertEquals("start", next());
        // A second shot while the first runs is refused by the camera.
        manager.takePhoto(HZCameraStateModel.HZTakePhotoDelayInterval.kDelaySec3, new ShotRecorder());
        assertEquals("failed kTakePhoto " + HZICameraStatus.kCameraBusy, next());

        // The camera goes away mid-shot: the shot fails for want of a result, the link reports it.
        camera.close();
        List<String> lost = Arrays.asList(next(), next());
        assertTrue(lost.toString(), lost.contains("failed kUnknown 2002"));
        assertTrue(lost.toString(), lost.contains("disconnected kRemoteError"));
        assertFalse(connector.isConnected());

        connector.connectCamera("XHW-360");
        assertEquals("connect failed kExceptionOccurs", next());
    }

    private String next() throws InterruptedException {
        String event = events.poll(15, TimeUnit.SECONDS);
        return event == null ? "nothing within 15 s" : event;
    }

    private class ResultRecorder implements HZICommandCommonResultCallback {
        @Override
        public void onSucceed(HZCameraEvent cameraEvent) {
            events.add("succeed " + cameraEvent);
        }

        @Override
        public void onFailed(HZCameraEvent cameraEvent, int errCode) {
            events.add("failed " + cameraEvent + " " + errCode);
        }
    }

    private class NameListRecorder extends ResultRecorder implements HZCameraManager.HZIPhotoNameListCallback {
        @Override
        public void onPhotoNameListLoaded(ArrayList<String> photoNames) {
            events.add("names " + photoNames);
        }
    }

    private class ShotRecorder implements HZCameraManager.HZITakePhotoProgressDelegate {
        @Override
        public void onTakePhotoStart() {
            events.add("start");
        }

        @Override
        public void onValidateLight(HZCameraSettings.HZSteeringEnginePosition position) {
            events.add("light " + position);
        }

        @Override
        public void onCapture(String filename, int currentIndex, boolean result) {
            events.add("capture " + filename + " " + currentIndex + " " + result);
        }

        @Override
        public void onTakePhotoEnd() {
            events.add("end");
        }

        @Override
        public void onFailed(HZCameraEvent cameraEvent, int errCode) {
            events.add("failed " + cameraEvent + " " + errCode);
        }
    }
}
