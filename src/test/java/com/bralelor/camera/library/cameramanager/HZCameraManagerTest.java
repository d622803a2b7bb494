/*
 * Drives CameraConnector and HZCameraManager against a Camera360 listening on a local port. Every
 * connection callback and every capture callback becomes a string in one blocking queue. The test
 * then reads that queue in order with a timeout, so both the order of events and the way each
 * error is labelled are checked. Each test starts a fresh camera. Teardown disconnects first if
 * the link is still up, and it expects a normal disconnect before closing the camera.
 */
package com.bralelor.camera.library.cameramanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralelor.camera.library.connection.NetworkHelper;
import com.lorrabex.scan.xiaohongwu.CameraConnector;
import hosts.camera360.Camera360;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 360 camera's setup and capture, as TakePhoto2Presenter drives it: the errors of connecting and shooting
 * reach the callbacks, against the 360-camera stand-in (TakePhoto2ActivityTest takes the shot
 * itself).
 */
@RunWith(RobolectricTestRunner.class)
public class HZCameraManagerTest {

    /**
     * A blocking queue, because the callbacks arrive on the connector's and the manager's threads
     * while the test waits on its own thread.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final HZCameraManager manager = HZCameraManager.sharedManager();
    private Camera360 camera;
    private CameraConnector connector;

    @Before
    public void startCamera() throws Exception {
        // The listening port is read back from the camera, not fixed.
        camera = Camera360.start(0);
        // These are static fields, so the connection address stays set for any later test in the
        // same process.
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
        // The test below ends with a failed connect, so this branch is skipped for it; it matters
        // only for a test that stops while connected.
        if (connector.isConnected()) {
            connector.disconnectCamera();
            assertEquals("disconnected kNormal", next());
        }
        camera.close();
    }

    @Test
    public void connectionErrorsReachTheCallbacks() throws Exception {
        // An empty hotspot name is rejected with kHotspotInvalid and never reaches the camera.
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
        // The failed shot and the dropped link come from different callbacks with no fixed order,
        // so both events are taken and checked by membership.
        List<String> lost = Arrays.asList(next(), next());
        assertTrue(lost.toString(), lost.contains("failed kUnknown 2002"));
        assertTrue(lost.toString(), lost.contains("disconnected kRemoteError"));
        assertFalse(connector.isConnected());

        // Once the camera has closed its port, a new connect fails with kExceptionOccurs instead
        // of kHotspotInvalid.
        connector.connectCamera("XHW-360");
        assertEquals("connect failed kExceptionOccurs", next());
    }

    private String next() throws InterruptedException {
        // On a timeout it returns a readable marker instead of null, so the failing assertEquals
        // shows that nothing arrived.
        String event = events.poll(15, TimeUnit.SECONDS);
        return event == null ? "nothing within 15 s" : event;
    }

    /**
     * Writes every capture callback into the same queue as the connection events, so the two kinds
     * are seen in the order they arrived.
     */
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
