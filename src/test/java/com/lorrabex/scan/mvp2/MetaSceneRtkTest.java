/*
 * Shooting ground meta scenes is exercised through ReleaseMetaSceneActivity under Robolectric.
 * takePicsDialog builds the activity, opens the shooting dialog from the import sheet and returns
 * the child fragment tagged "rtk". input fills and confirms whichever text dialog is open. Each
 * test starts its own peer: an NtripCaster, a hand-written caster thread on a local ServerSocket,
 * a ThetaCamera, or injected BLE scan results built by advertisement. The screen, caster and
 * camera fields are shared with stop, which destroys the activity first and then releases the
 * caster and the camera, so teardown still runs when an assertion fails.
 */
package com.lorrabex.scan.mvp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.scan.BleScanner;
import app.scan.LollipopScanner;

import com.jalnevo.bean.Beans;
import com.lanlanix.whand.WHandInfo;
import com.lanlanix.whand.WHandManager;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.event.NewLandscapeSceneEvent;
import com.lorrabex.scan.greendao.PanoramaEarthPictureDb;
import com.lorrabex.scan.greendao.entity.PanoramaEarthPicture;
import com.lorrabex.scan.mvp.model.entity.DeviceInfo;
import com.lorrabex.scan.mvp2.ui.activity.ReleaseMetaSceneActivity;
import com.lorrabex.scan.mvp2.ui.fragment.MetaSceneTakePicsFragment;
import com.lorrabex.scan.utils.DeviceUtils;
import com.lorrabex.scan.utils.ThetaManager;

import hosts.ntrip.NtripCaster;
import hosts.theta.ThetaCamera;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

/**
 * Shooting ground meta scenes with RTK: the diff account's corrections from the caster, the hand
 * controller found over Bluetooth LE, and a Theta picture tagged with the controller's position
 * that the release screen takes in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileTypeBitmapFactory.class)
public class MetaSceneRtkTest {

    /**
     * Set by takePicsDialog or by the capture tests; stop tears it down.
     */
    private ActivityController<ReleaseMetaSceneActivity> screen;
    private NtripCaster caster;
    private ThetaCamera camera;

    @Before
    public void start() throws Exception {
        EarthScreens.prepare();
    }

    @After
    public void stop() throws Exception {
        if (screen != null) {
            // closes the dialog, which hangs up on the caster
            screen.pause().stop().destroy();
        }
        if (caster != null) {
            caster.close();
        }
        if (camera != null) {
            camera.stop();
        }
    }

    @Test
    public void diffAccountReceivesCorrectionsAndAWrongPasswordIsRefused() throws Exception {
        // The caster takes mountpoint "RTCM32", user "rtk01" and password "s3cret", so any other
        // password is refused.
        caster = NtripCaster.start("RTCM32", "rtk01", "s3cret");
        View dialog = takePicsDialog().getDialog().getWindow().getDecorView();
        TextView account = dialog.findViewById(R.id.tv_diff_account);
        // Before an account is entered the label reads "未设置".
        assertEquals("未设置", account.getText().toString());

        // the caster first, so nothing goes to the preset one
        Screens.tap(dialog.findViewById(R.id.tv_port));
        input("127.0.0.1:" + caster.port() + "/RTCM32");
        assertEquals("127.0.0.1:" + caster.port(), ((TextView) dialog.findViewById(R.id.tv_port)).getText().toString());

        Screens.tap(account);
        // The account is entered as user:password, and a wrong password leaves the label at "未连接"
        // with a toast carrying code 401.
        input("rtk01:wrong");
        TestHosts.idleUntil(() -> "未连接".equals(account.getText().toString()));
        // the toast is drawn in a view of its own
        assertEquals("连接失败，错误码:401|", EarthScreens.texts(ShadowToast.getLatestToast().getView()));

        Screens.tap(account);
        input("rtk01:s3cret");
        // With the right password the label becomes the user name followed by "已连接".
        TestHosts.idleUntil(() -> "rtk01 已连接".equals(account.getText().toString()));
    }

    @Test
    public void aCasterThatHangsUpIsReportedAsDisconnected() throws Exception {
        // Counting this latch down tells the caster thread to stop sending and hang up.
        CountDownLatch hangUp = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, with a backlog of 1 on loopback only.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread caster = new Thread(() -> {
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                    // The request header lines are read and ignored up to the blank line that ends
                    // them.
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        // the request
                    }
                    OutputStream out = s.getOutputStream();
                    // "ICY 200 OK" with a blank line is the NTRIP version 1 reply that accepts the
                    // client.
                    out.write("ICY 200 OK\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    // corrections until the test has seen them, then the caster hangs up
                    while (!hangUp.await(100, TimeUnit.MILLISECONDS)) {
                        out.write(new byte[]{(byte) 0xD3, 0x00, 0x01, 0x7E, 0x5A, (byte) 0xC3, 0x1B});
                        out.flush();
                    }
                    // Shutting down output ends the stream the app is reading, which the app
                    // should report as a hang-up.
                    s.shutdownOutput();
                    while (in.read() != -1) {
                        // until the app closes its end
                    }
                } catch (IOException | InterruptedException e) {
                    // the test is over
                }
            }, "HangingUpCaster");
            // As a daemon, a thread still blocked in accept or read does not keep the JVM alive
            // after the test.
            caster.setDaemon(true);
            caster.start();
            View dialog = takePicsDialog().getDialog().getWindow().getDecorView();
            TextView account = dialog.findViewById(R.id.tv_diff_account);
            Screens.tap(dialog.findViewById(R.id.tv_port));
            input("127.0.0.1:" + server.getLocalPort() + "/RTCM32");
            Screens.tap(account);
            input("rtk01:s3cret");
            // The label reads connected only after the caster's accept reply.
            TestHosts.idleUntil(() -> "rtk01 已连接".equals(account.getText().toString()));

            hangUp.countDown();
            // After the hang-up the label goes back to "未连接" and the toast names the caster as the
            // side that closed.
            TestHosts.idleUntil(() -> "未连接".equals(account.getText().toString()));
            assertEquals("Connection closed by caster|", EarthScreens.texts(ShadowToast.getLatestToast().getView()));
        }
    }

    @Test
    public void handControllerFoundInTheScanIsConnectedOnceBluetoothIsOn() throws Exception {
        // The scan and connect runtime permissions are granted so the scan is not refused for lack
        // of permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // the scanner keeps the adapter it first met; this test's application has its own
        BleScanner.ScannerHolder.instance = new LollipopScanner();
        View dialog = takePicsDialog().getDialog().getWindow().getDecorView();
        TextView state = dialog.findViewById(R.id.tv_bluetooth_state);

        // with Bluetooth off no scan starts
        shadowOf(adapter).setEnabled(false);
        // With the adapter disabled, the tap leaves the label unchanged and only shows the toast.
        Screens.tap(state);
        assertEquals("未连接", state.getText().toString());
        assertEquals("Bluetooth not enable!|", EarthScreens.texts(ShadowToast.getLatestToast().getView()));

        shadowOf(adapter).setEnabled(true);
        Screens.tap(state);
        assertEquals("搜索中", state.getText().toString());
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // After enabling, one tap registers exactly one active scan and sets the label to "搜索中".
        assertEquals(1, shadowOf(scanner).getActiveScans().size());
        // Robolectric's scanner hands its results only to scans with a matching filter, and this one
        // has none (all advertisements); the results go to the registered callback as Android does.
        ScanCallback callback = shadowOf(scanner).getActiveScans().get(0).scanCallback();

        // other devices around are passed over
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                advertisement(ShadowBluetoothDevice.newInstance("F0:99:B6:00:00:01"), "Mi Band 6"));
        // Idling runs any work the callback posted before the label is read; the unrelated name
        // leaves the label at "搜索中".
        EarthScreens.idle();
        assertEquals("搜索中", state.getText().toString());

        BluetoothDevice controller = ShadowBluetoothDevice.newInstance("C8:47:8C:12:34:56");
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement(controller, "WHand-3456"));
        EarthScreens.idle();
        // The "WHand-3456" name is accepted: the label shows it, the scan is stopped, and the test
        // expects exactly one GATT connection to that device and a device held by WHandManager.
        assertEquals("WHand-3456", state.getText().toString());
        assertTrue("the scan stops", shadowOf(scanner).getActiveScans().isEmpty());
        assertEquals(1, shadowOf(controller).getBluetoothGatts().size());
        assertNotNull(WHandManager.getInstance().getDevice());
    }

    @Test
    public void thetaPictureTaggedWithTheControllersPositionIsTakenIn() throws Exception {
        camera = ThetaCamera.start();
        // The camera's address goes both to Beans.IP_ADDRESS and into the saved device, and
        // invalidate follows the save, the same order every capture test uses.
        Beans.IP_ADDRESS = camera.address();
        DeviceInfo theta = new DeviceInfo();
        theta.ip = camera.address();
        theta.username = "YL00112233";
        DeviceUtils.getInstance().saveThetaDevice(theta);
        ThetaManager.getInstance().invalidate();
        // takePicture is given this activity as its context.
        screen = Robolectric.buildActivity(ReleaseMetaSceneActivity.class).setup();
        EarthScreens.idle();

        WHandInfo position = new WHandInfo();
        // These values must come back from the database within 1e-6 for the coordinates and 1e-3
        // for the altitude.
        position.latitude = 22.543096;
        position.longitude = 114.057865;
        position.altitude = 31.25;
        AtomicReference<String> saved = new AtomicReference<>();
        AtomicReference<String> failed = new AtomicReference<>();
        ThetaManager.getInstance().takePicture(screen.get(), position, new ThetaManager.TakePictureListener() {
            @Override
            public void onSuccess(String filePath) {
                saved.set(filePath);
            }

            @Override
            public void onFailure(String message) {
                failed.set(message);
            }
        });
        // The wait ends on either callback, and assertNull then prints the failure message if
        // there was one.
        TestHosts.idleUntil(() -> saved.get() != null || failed.get() != null);
        assertNull(failed.get());
        // The saved path must lie under the LandscapeScene folder.
        assertTrue(saved.get(), saved.get().contains("/AlpcerFactory/LandscapeScene/"));

        // the shooting dialog hands the picture to the release screen
        EventBus.getDefault().post(new NewLandscapeSceneEvent(saved.get()));
        RecyclerView list = screen.get().findViewById(R.id.recyclerview);
        // The release screen shows one picture once it handles the event.
        TestHosts.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        List<PanoramaEarthPicture> stored = new PanoramaEarthPictureDb().findPanoramaEarthPicturesNotUploaded();
        assertEquals(1, stored.size());
        // The stored row is of scene type "Landscape" and not yet uploaded, and it carries the
        // position passed to takePicture.
        assertEquals("Landscape", stored.get(0).getSceneType());
        assertEquals(22.543096, stored.get(0).getLatitude(), 1e-6);
        assertEquals(114.057865, stored.get(0).getLongitude(), 1e-6);
        assertEquals(31.25, stored.get(0).getAltitude(), 1e-3);
    }

    @Test
    public void controllersReadingCrossesAParcelWhole() {
        WHandInfo reading = new WHandInfo();
        reading.latitude = 22.543096;
        reading.power = 80;
        reading.diffAge = 1.5;
        Parcel parcel = Parcel.obtain();
        reading.writeToParcel(parcel, 0);
        // Rewinding to position 0 makes CREATOR read from the first written field; otherwise it
        // would start after the data.
        parcel.setDataPosition(0);
        WHandInfo received = WHandInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // A delta of 0 requires each field to come back exactly.
        assertEquals(22.543096, received.getLatitude(), 0);
        assertEquals(80, received.getPower());
        assertEquals(1.5, received.getDiffAge(), 0);
    }

    @Test
    public void captureWithTheCameraGoneFailsAndCanBeTriedAgain() throws Exception {
        camera = ThetaCamera.start();
        DeviceInfo theta = new DeviceInfo();
        theta.ip = camera.address();
        theta.username = "YL00112233";
        DeviceUtils.getInstance().saveThetaDevice(theta);
        ThetaManager.getInstance().invalidate();
        // The camera is stopped before any capture, so its address refuses connections; clearing
        // the field keeps stop from stopping it twice.
        camera.stop();
        camera = null;
        screen = Robolectric.buildActivity(ReleaseMetaSceneActivity.class).setup();
        EarthScreens.idle();

        WHandInfo position = new WHandInfo();
        // Two attempts in a row, each with its own reference, must both end with "Failed to
        // connect".
        for (int attempt = 1; attempt <= 2; attempt++) {
            AtomicReference<String> failed = new AtomicReference<>();
            ThetaManager.getInstance().takePicture(screen.get(), position, new ThetaManager.TakePictureListener() {
                @Override
                public void onSuccess(String filePath) {
                    // A success also ends the wait, and the "saved " prefix makes the assertion
                    // message show the path.
                    failed.set("saved " + filePath);
                }

                @Override
                public void onFailure(String message) {
                    failed.set(message);
                }
            });
            // a capture left marked as running would refuse the second with a toast and no answer
            TestHosts.idleUntil(() -> failed.get() != null);
            assertTrue(failed.get(), failed.get().contains("Failed to connect"));
        }
    }

    @Test
    public void captureRefusedForAWrongPasswordEndsAndWorksWithTheRightOne() throws Exception {
        // The camera's second argument differs from the device's num "99999999" saved below, so
        // the first capture is refused.
        camera = ThetaCamera.start("THETAYL00112233", "00112233");
        DeviceInfo theta = new DeviceInfo();
        theta.ip = camera.address();
        theta.username = "YL00112233";
        theta.num = "99999999";
        DeviceUtils.getInstance().saveThetaDevice(theta);
        ThetaManager.getInstance().invalidate();
        screen = Robolectric.buildActivity(ReleaseMetaSceneActivity.class).setup();
        EarthScreens.idle();
        AtomicReference<String> saved = new AtomicReference<>();
        ThetaManager.TakePictureListener listener = new ThetaManager.TakePictureListener() {
            @Override
            public void onSuccess(String filePath) {
                saved.set(filePath);
            }

            @Override
            public void onFailure(String message) {
                // A failure is recorded with the "failed " prefix, so the final assertion message
                // shows it.
                saved.set("failed " + message);
            }
        };
        ThetaManager.getInstance().takePicture(screen.get(), new WHandInfo(), listener);
        // the camera answers 401: the capture ends and its loading dialog closes
        TestHosts.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The matching num is saved and the manager invalidated again before the retry.
        theta.num = "00112233";
        DeviceUtils.getInstance().saveThetaDevice(theta);
        ThetaManager.getInstance().invalidate();
        ThetaManager.getInstance().takePicture(screen.get(), new WHandInfo(), listener);
        TestHosts.idleUntil(() -> saved.get() != null);
        assertTrue(saved.get(), saved.get().contains("/AlpcerFactory/LandscapeScene/"));
    }

    /** The release screen's shooting dialog, opened from its import sheet. */
    private MetaSceneTakePicsFragment takePicsDialog() {
        // A fresh activity is stored in screen so that stop destroys it.
        screen = Robolectric.buildActivity(ReleaseMetaSceneActivity.class).setup();
        EarthScreens.idle();
        Screens.tap(screen.get().findViewById(R.id.tv_import));
        Screens.tap(ShadowDialog.getLatestDialog(), "拍摄地面元场景");
        EarthScreens.idle();
        // The fragment in fl_container hosts the shooting dialog as a child tagged "rtk"; the cast
        // depends on that tag.
        Fragment local = screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return (MetaSceneTakePicsFragment) local.getChildFragmentManager().findFragmentByTag("rtk");
    }

    /** Types into the text input dialog that is open and confirms. */
    private static void input(String text) {
        // The latest dialog is the text input opened by the tap just before the call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_text)).setText(text);
        Screens.tap(dialog.findViewById(R.id.tv_confirm));
    }

    /** A BLE advertisement (flags, complete local name) of the device as a scan reports it. */
    private static ScanResult advertisement(BluetoothDevice device, String name) {
        // The name is also set on the device itself, so device.getName agrees with the record.
        shadowOf(device).setName(name);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        // The flags structure: length byte 2, type 0x01, then one flags byte.
        record.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        // The length byte counts the type byte plus the name; "WHand-3456" is 10 bytes, so it
        // writes 11.
        record.write(nameBytes.length + 1);
        // Type 0x09 marks the complete local name.
        record.write(0x09);
        record.write(nameBytes, 0, nameBytes.length);
        // The result has a signal strength of -52 and the current nanosecond clock as its
        // timestamp.
        return new ScanResult(device, ScanRecord.parseFromBytes(record.toByteArray()), -52, System.nanoTime());
    }
}
