/*
 * Robolectric tests of the Theta capture flow across several screens, with a ThetaCamera started
 * before each test. Setup logs in, writes the camera's address to Beans.IP_ADDRESS and the
 * factoryDevices preferences, and reports the phone's Wi-Fi as joined to the camera. The tests
 * cover a shot from ThetaMActivity coming back into its list, an ImageRow surviving a Parcel round
 * trip, the camera tab reached from CameraConnectSuccessActivity opening and deleting pictures,
 * and a project shot posting a GetThetaEvent with its settings. TestHosts.idleUntil waits for
 * asynchronous work before each assertion.
 */
package com.jalnevo.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcel;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.jalnevo.bean.Beans;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.mvp.ui.fragment.CameraFragment;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.custom.MJpegView;
import com.lorrabex.scan.event.GetThetaEvent;
import com.lorrabex.scan.mvp.model.entity.DeviceInfo;
import com.lorrabex.scan.mvp2.ui.activity.CameraConnectSuccessActivity;
import com.lorrabex.scan.utils.DeviceUtils;

import hosts.theta.ThetaCamera;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * A panorama shot with the Theta camera from the capture screen, with its live preview,
 * comes back to the screen that asked for it (result 20 + IMG_DATA).
 */
@RunWith(RobolectricTestRunner.class)
public class TakePhotoActivityTest {

    private ThetaCamera camera;

    @Before
    public void startCamera() throws Exception {
        // ButterKnife shuts clicks until the main thread moves on; a test that ended in between
        // leaves them shut
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The camera as its own access point: its Wi-Fi address and the saved camera address both
        // point at the stand-in, and the phone is joined to its THETA network.
        TestHosts.login("13800000000", "123456");
        // Started before its address is written anywhere, because address() supplies the values
        // below.
        camera = ThetaCamera.start();
        Context app = RuntimeEnvironment.getApplication();
        // Beans.IP_ADDRESS is static and outlives each test, so every setup overwrites it.
        Beans.IP_ADDRESS = camera.address();
        // commit writes synchronously, so the address is stored before any activity is built.
        app.getSharedPreferences("factoryDevices", Context.MODE_PRIVATE).edit().putString("thetaIp", camera.address()).commit();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("THETAYL00112233.OSC");
        // Installs the connection info on the shadow WifiManager, so the app's Wi-Fi lookups see
        // the SSID set above.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @After
    public void stopCamera() {
        // The @Before method always starts a camera, so one is always there to stop.
        camera.stop();
    }

    @Test
    public void shotFromTheThetaScreenComesBackToItsList() {
        ThetaMActivity theta = Robolectric.buildActivity(ThetaMActivity.class).setup().get();
        theta.findViewById(R.id.fab).performClick();
        // The request code and intent are kept, so the later result can be delivered back the way
        // the real one would be.
        ShadowActivity.IntentForResult request = shadowOf(theta).getNextStartedActivityForResult();
        assertEquals(ThetaMActivity.START_TAKE, request.requestCode);

        TakePhotoActivity shooting = Robolectric.buildActivity(TakePhotoActivity.class, request.intent).setup().get();
        MJpegView preview = shooting.findViewById(R.id.mjpeg_view);
        // Shoots only once the button is enabled and the preview has drawn a frame.
        TestHosts.idleUntil(() -> shooting.findViewById(R.id.take_photo_btn).isEnabled() && preview.getDrawable() != null);
        shooting.findViewById(R.id.take_photo_btn).performClick();
        TestHosts.idleUntil(shooting::isFinishing);

        ShadowActivity shot = shadowOf(shooting);
        assertEquals(20, shot.getResultCode());
        ImageRow row = shot.getResultIntent().getParcelableExtra("IMG_DATA");
        // Only one shot was taken, so the camera's first file is the one the row must name.
        assertEquals(camera.fileUrls().get(0), row.getFileId());
        assertNotNull("the row carries the camera's thumbnail", row.getThumbnail());

        // Hands back result 20 with the shot's intent; the list fragment's first row must then be
        // the new picture.
        shadowOf(theta).receiveResult(request.intent, 20, shot.getResultIntent());
        assertEquals(row.getFileId(), Screens.fragment(theta, CameraFragment.class).imgList.get(0).getFileId());
    }

    /** The row a shot hands back (IMG_DATA) crosses a parcel whole, as a result between processes does. */
    @Test
    public void rowHandedBackCrossesAParcelWhole() {
        ImageRow row = new ImageRow();
        row.setFileId("100RICOH/R0010001.JPG");
        row.setDngFileId("100RICOH/R0010001.DNG");
        row.setDngFilePath("/sdcard/R0010001.DNG");
        row.setNote("north door");
        row.setIsJpegUploaded(true);
        Parcel parcel = Parcel.obtain();
        // Writes the whole intent and rewinds the parcel to 0 before reading, as a receiving
        // process would.
        new Intent().putExtra("IMG_DATA", row).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The class loader lets unparcelling the extras find the ImageRow class.
        received.setExtrasClassLoader(ImageRow.class.getClassLoader());
        ImageRow back = received.getParcelableExtra("IMG_DATA");
        parcel.recycle();
        assertEquals("100RICOH/R0010001.JPG", back.getFileId());
        assertEquals("100RICOH/R0010001.DNG", back.getDngFileId());
        assertEquals("/sdcard/R0010001.DNG", back.getDngFilePath());
        assertEquals("north door", back.getNote());
        assertTrue(back.getIsJpegUploaded());
    }

    /**
     * The connected camera's own screen, opened from the connection's confirmation, lists the
     * pictures on the camera: one opens in the panorama viewer, a long press deletes another.
     */
    @Test
    public void connectedCameraScreenListsOpensAndDeletesItsPictures() throws Exception {
        // Shot in this order, so the list checks below expect the newer picture in row 0.
        String older = camera.shoot();
        String newer = camera.shoot();
        DeviceInfo bound = new DeviceInfo();
        bound.username = "YL00112233";
        bound.ip = camera.address();
        // Saved as the bound camera, which the confirmation screen and ThetaMActivity then use.
        DeviceUtils.getInstance().saveThetaDevice(bound);
        // the screen's other tab lists the phone's pictures, for which it asks storage access
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraConnectSuccessActivity connected = Robolectric.buildActivity(CameraConnectSuccessActivity.class).setup().get();
        Screens.tap(connected, R.id.tv_confirm);
        // ThetaMActivity is built from the intent that the confirm tap started.
        ThetaMActivity theta = Robolectric.buildActivity(ThetaMActivity.class, shadowOf(connected).getNextStartedActivity()).setup().get();

        ((TabLayout) theta.findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        // After tab 1 is clicked, the camera's pictures load into CameraFragment, and the test
        // waits until both are listed.
        CameraFragment pictures = Screens.fragment(theta, CameraFragment.class);
        TestHosts.idleUntil(() -> pictures.imgList.size() == 2);
        RecyclerView list = pictures.getView().findViewById(R.id.recycler);
        Screens.row(list, 0).findViewById(R.id.device_img).performClick();
        // Polls with peek so the intent stays queued until getNextStartedActivity takes it.
        TestHosts.idleUntil(() -> shadowOf(theta).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(theta).getNextStartedActivity();
        assertEquals(GLPhotoActivity.class.getName(), viewer.getComponent().getClassName());
        File opened = new File(viewer.getStringExtra("FILE_PATH"));
        // The opened file is named after the last path segment of the newer picture's URL and
        // holds JPEG bytes.
        assertEquals(newer.substring(newer.lastIndexOf('/') + 1), opened.getName());
        assertEquals(0xD8, Files.readAllBytes(opened.toPath())[1] & 0xFF);

        // A long press on row 1, the older picture, opens a dialog. Its positive button deletes
        // the file, and the test waits until both the camera and the list are down to one entry.
        Screens.row(list, 1).findViewById(R.id.device_img).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHosts.idleUntil(() -> camera.fileUrls().size() == 1 && pictures.imgList.size() == 1);
        assertEquals(newer, camera.fileUrls().get(0));
        assertEquals(newer, pictures.imgList.get(0).getFileId());
        assertTrue(!camera.fileUrls().contains(older));
    }

    /**
     * A setting chosen on the screen reaches the camera, and the camera's settings screen reads it;
     * a shot for a project starts the download service and hands it the picture with its place,
     * camera height and settings.
     */
    @Test
    public void shotForAProjectCarriesItsSettingsToTheDownload() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakePhotoActivity.class);
        // as the operation screens start it
        intent.putExtra("standingPositionUUID", "");
        // Extras as the operation screens pass them; the values are later matched in the posted
        // event.
        intent.putExtra("locationId", 7L);
        intent.putExtra("floorPlanPictureId", 0L);
        intent.putExtra("projectName", "Site A");
        intent.putExtra("projectId", 3L);
        intent.putExtra("thetaIp", camera.url());
        intent.putExtra("userName", "THETAYL00112233");
        intent.putExtra("password", "00112233");
        List<GetThetaEvent> events = new ArrayList<>();
        // Collects each GetThetaEvent posted on the default EventBus. The finally block
        // unregisters it even when an assertion fails.
        Object receiver = new Object() {
            @Subscriber
            public void onReceive(GetThetaEvent event) {
                events.add(event);
            }
        };
        EventBus.getDefault().register(receiver);
        try {
            TakePhotoActivity shooting = Robolectric.buildActivity(TakePhotoActivity.class, intent).setup().get();
            // Building the activity starts GetThetaService at once, before any shot is taken.
            assertEquals("com.jalnevo.service.GetThetaService",
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
            TestHosts.idleUntil(() -> shooting.findViewById(R.id.take_photo_btn).isEnabled());

            shooting.findViewById(R.id.auto_check).performClick();
            shooting.findViewById(R.id.ll_iso).performClick();
            ListView isoList = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // The test expects list item 4 to set iso to 200 on the camera, with exposureProgram
            // 1.
            shadowOf(isoList).performItemClick(4);
            TestHosts.idleUntil(() -> camera.option("iso").getAsInt() == 200 && camera.option("exposureProgram").getAsInt() == 1);
            shooting.findViewById(R.id.tv_height).performClick();
            shooting.findViewById(R.id.tv_height_outdoor).performClick();
            // Waits until the screen shows the ISO the camera now holds.
            TestHosts.idleUntil(() -> "200".equals(((TextView) shooting.findViewById(R.id.tv_iso)).getText().toString()));

            // the camera's own settings screen reads what is left on the camera
            shooting.findViewById(R.id.menu_setting).performClick();
            // The settings screen is built from the intent TakePhotoActivity started for result.
            TakeSettingActivity cameraSettings = Robolectric.buildActivity(TakeSettingActivity.class,
                    shadowOf(shooting).getNextStartedActivityForResult().intent).setup().get();
            // Waits until the settings screen shows a remaining count and the media type jpeg.
            TestHosts.idleUntil(() -> ((TextView) cameraSettings.findViewById(R.id.residual_num_text)).length() > 0
                    && "jpeg".equals(((TextView) cameraSettings.findViewById(R.id.media_type_text)).getText().toString()));

            // The shot must post a START event with the row, project, location, height, settings
            // (ISO first), camera URL and user name, and then finish the activity.
            shooting.findViewById(R.id.take_photo_btn).performClick();
            TestHosts.idleUntil(() -> !events.isEmpty());
            GetThetaEvent event = events.get(0);
            assertEquals(GetThetaEvent.START, event.type);
            assertEquals(camera.fileUrls().get(0), event.mImageRow.getFileId());
            assertEquals(3L, event.projectId);
            assertEquals(7L, event.locationId);
            assertEquals("1700", event.height);
            assertEquals("200", event.settings.get(0));
            assertEquals(camera.url(), event.thetaIp);
            assertEquals("THETAYL00112233", event.thetaUserName);
            assertTrue(shooting.isFinishing());
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
    }
}
