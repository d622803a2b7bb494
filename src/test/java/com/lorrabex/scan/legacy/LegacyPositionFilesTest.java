/*
 * Exercises what the capture screen of a standing position shows and fetches. The cases are camera
 * photos from local records, records the server already holds, photos pulled from a FlashAir card
 * through download and upload, clean-up of uploaded photos when a project opens, a manual Faro
 * scan over the scanner's Wi-Fi, and a point cloud opened from storage. captureScreen stores a
 * local position and walks from its details screen to the capture screen, the path most tests
 * share. The card and scanner hosts are started per test and stopped in finally. Their addresses,
 * WiFiUtil's cached instance and the shadow WifiManager's connection are static state that each
 * test sets before any screen reads it.
 */
package com.lorrabex.scan.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.jalnevo.utils.GetFileImg;
import com.jess.arms.base.App;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.TestStorage;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.custom.X5WebView;
import com.lorrabex.scan.di.component.DaggerServiceComponent;
import com.lorrabex.scan.greendao.CameraDao;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.greendao.entity.CameraEntity;
import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.lorrabex.scan.mvp.ui.activity.CameraPhotoActivity;
import com.lorrabex.scan.mvp.ui.activity.CloudPointWebActivity;
import com.lorrabex.scan.mvp.ui.activity.DownloadActivity;
import com.lorrabex.scan.mvp.ui.activity.FaroControlActivity;
import com.lorrabex.scan.mvp.ui.activity.FaroFileActivity;
import com.lorrabex.scan.mvp.ui.activity.LocationControlActivity;
import com.lorrabex.scan.mvp.ui.activity.MainActivity;
import com.lorrabex.scan.mvp.ui.activity.StandingPositionDetailActivity;
import com.lorrabex.scan.mvp.ui.fragment.CameraFragment;
import com.lorrabex.scan.mvp.ui.fragment.LocFaroFragment;
import com.lorrabex.scan.mvp.ui.fragment.LocThetaFragment;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.service.DownLoadCameraService;
import com.lorrabex.scan.utils.WiFiUtil;

import hosts.backend.Backend;
import hosts.faro.FaroScanner;
import hosts.flashair.FlashAirCard;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

/** What was captured at a standing position, opened or fetched from its capture screen. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPositionFilesTest {

    /**
     * The position id used by tests that take captureScreen's default position; tests that need
     * their own server or local record use a separate id.
     */
    private static final String UUID = "a1b2c3d4e5f60718293a4b5c6d7e8f90";

    /** The capture screen of a position on the phone, reached from its details as SiteNewActivity opens them. */
    private static LocationControlActivity captureScreen(String uuid) {
        // Records a local position for project Mill, id 9, on plan 90, matching the extras the
        // details screen is given next.
        LegacyTestSupport.signIn();
        LegacyTestSupport.localPosition(uuid, 9L, "Mill", 90L);
        Intent intent = new Intent().putExtra("id", 1).putExtra("projectId", 9L).putExtra("projectName", "Mill")
                .putExtra("floorPlanPictureId", 90L).putExtra("standingPositionUUID", uuid).putExtra("uploadName", "Demo");
        // The intent is built directly rather than started by another screen, so its component is
        // set by hand.
        intent.setClassName(RuntimeEnvironment.getApplication(), StandingPositionDetailActivity.class.getName());
        StandingPositionDetailActivity details = Robolectric.buildActivity(StandingPositionDetailActivity.class, intent).setup().get();
        Screens.tap(details.findViewById(R.id.btn_collect));
        ShadowActivity.IntentForResult capture = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(LocationControlActivity.class.getName(), capture.intent.getComponent().getClassName());
        // Clears pending started activities, so later reads of the next started activity see only
        // what the capture screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(LocationControlActivity.class, capture.intent).setup().get();
    }

    /** On a phone's height, so that the photo list below the camera controls has room. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void cameraPhotosOfPositionOpenInViewer() throws Exception {
        // Two photos taken at the position came down from the camera's card.
        File folder = new File(GetFileImg.PROJECT_PATH + "/Mill/cameras");
        // Each file holds only the JPEG start and end markers, enough to exist on disk; its record
        // ties it to UUID and project Mill.
        folder.mkdirs();
        for (String name : new String[]{"DSC0001.JPG", "DSC0002.JPG"}) {
            Files.write(new File(folder, name).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            CameraEntity photo = new CameraEntity();
            photo.setStandingPositionUUID(UUID);
            photo.setProjectName("Mill");
            photo.setProjectId(9L);
            photo.setOriginalFileName(name);
            new CameraDao().saveCamera(photo);
        }
        LocationControlActivity capture = captureScreen(UUID);
        RecyclerView photos = Screens.fragment(capture, CameraFragment.class).getView().findViewById(R.id.recyclerview);
        // The rows are bound asynchronously, so the wait is for both photos to appear.
        TestHosts.idleUntil(() -> photos.getChildCount() == 2);

        // Clicking the second row must open the viewer with 2 pages, on index 1, titled as the
        // second of two.
        photos.getChildAt(1).performClick();
        // The viewer may be started off the click's own call, so the intent is awaited rather than
        // read once.
        Intent viewer = LegacyTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(CameraPhotoActivity.class.getName(), viewer.getComponent().getClassName());
        ActivityController<CameraPhotoActivity> photo = Robolectric.buildActivity(CameraPhotoActivity.class, viewer).setup();
        ViewPager pager = photo.get().findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(photo.get().getTitle().toString().startsWith("2/2"));
    }

    /** The scan, Theta picture and photo the server holds for a position show on its tabs as its capture screen opens. */
    @Test
    public void recordsOfPositionAtServerShowOnTheTabsAtOnce() throws Exception {
        // A uuid of its own keeps this position's server records apart from UUID's.
        String uuid = "0f1e2d3c4b5a69788796a5b4c3d2e1f0";
        String projectId = String.valueOf(TestHosts.backend().addScanProject(Backend.SEED_PHONE, "Mill"));
        // Registers a plan so the position can name a floorPlanPictureId the server knows; the id
        // is read from the reply's data.
        JsonObject plan = LegacyTestSupport.post("file/uploadFloorPlanPictureToOSS", new FormBody.Builder().add("projectId", projectId).add("OSSPath", "Mill/plan.png").build());
        LegacyTestSupport.post("project/addStandingPosition", RequestBody.create(MediaType.parse("application/json"), "{\"standingPositionUUID\":\"" + uuid
                + "\",\"projectId\":" + projectId + ",\"floorPlanPictureId\":" + plan.getAsJsonObject("data").get("floorPlanPictureId") + "}"));
        // Each pair is an upload endpoint and the file name it records, one per tab: scan, Theta
        // picture and photo.
        String[][] records = {{"file/uploadFaroFileInfoWithOSS", "Scan_007.fls"}, {"file/uploadThetaFileInfoWithOSS", "R0010007.JPG"},
                {"file/uploadCameraFileInfoWithOSS", "DSC0007.JPG"}};
        for (String[] record : records) {
            LegacyTestSupport.post(record[0], new FormBody.Builder().add("standingPositionUUID", uuid).add("projectName", "Mill").add("originalFileName", record[1]).build());
        }

        LocationControlActivity capture = captureScreen(uuid);
        TextView faro = Screens.fragment(capture, LocFaroFragment.class).getView().findViewById(R.id.tv_file_name);
        TextView theta = Screens.fragment(capture, LocThetaFragment.class).getView().findViewById(R.id.tv_file_name);
        RecyclerView photos = Screens.fragment(capture, CameraFragment.class).getView().findViewById(R.id.recyclerview);
        // All three tabs must fill from the server within one wait, not one after another in
        // separate steps.
        TestHosts.idleUntil(() -> "Scan_007.fls".contentEquals(faro.getText()) && "R0010007.JPG".contentEquals(theta.getText())
                && photos.getAdapter().getItemCount() == 1);
        // Loading must not have shown a toast with that text.
        assertFalse(ShadowToast.showedToast("未知错误"));
    }

    @Test
    public void cardPhotosNamedAtPositionGoOnToTheirDownloadAndUpload() throws Exception {
        // screens that earlier tests left on the event bus would take the photos as their own
        ReflectionHelpers.setStaticField(EventBus.class, "sDefault", null);
        // A fresh directory per run, from nanoTime, keeps card files from earlier runs out.
        FlashAirCard card = FlashAirCard.start(new File("target/test-hosts/flashair-" + System.nanoTime()));
        try {
            // The card's address goes into the static base URL before any screen opens, since the
            // screens read it from there.
            BaseUrl.FLASHAIR = card.url();
            // Another test class's helper creates the position and returns the intent for its
            // details screen.
            Intent detail = LegacyStandingPositionTest.placePosition("Weir");
            String uuid = detail.getStringExtra("standingPositionUUID");
            // the phone is on the camera card's Wi-Fi, which has just taken two photos
            ReflectionHelpers.setStaticField(WiFiUtil.class, "sInstance", null);
            WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
            shadowOf(wifi).setConnectionInfo(wifi("flashair_cam1"));
            // Two one-byte photos in the card's DCIM folder; their distinct bytes keep the two
            // files from being identical.
            card.put("/DCIM/100__TSB/DSC0001.JPG", new byte[]{1});
            card.put("/DCIM/100__TSB/DSC0002.JPG", new byte[]{2});
            StandingPositionDetailActivity details = Robolectric.buildActivity(StandingPositionDetailActivity.class, detail).setup().get();
            Screens.tap(details, R.id.btn_collect);
            Intent captureIntent = shadowOf(details).getNextStartedActivityForResult().intent;
            ActivityController<LocationControlActivity> capture = Robolectric.buildActivity(LocationControlActivity.class, captureIntent).setup();
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            View camera = Screens.fragment(capture.get(), CameraFragment.class).getView();
            // The camera tab's OK, then get_file and the dialog's OK, lead to the download screen.
            Screens.tap(camera.findViewById(R.id.ok_button));
            Screens.tap(camera.findViewById(R.id.get_file));
            LegacyTestSupport.clickButton(ShadowDialog.getLatestDialog(), "OK");

            Intent download = LegacyTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
            DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class, download).setup().get();
            RecyclerView list = screen.findViewById(R.id.recyclerview);
            // Waits until the download screen lists both card photos.
            TestHosts.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            // The download service is created by hand before the download button is tapped, since
            // Robolectric does not run services on its own.
            Robolectric.buildService(DownLoadCameraService.class).create();
            Screens.tap(screen.findViewById(R.id.down_button));
            CameraDao photos = new CameraDao();
            // Downloading is done once both of the position's photo records are marked downloaded.
            TestHosts.idleUntil(() -> photos.findCameraByUUID(uuid).stream().filter(CameraEntity::isDownload).count() == 2);

            // back on the phone's own network, the position's details send the photos' names, then the upload the photos
            shadowOf(wifi).setConnectionInfo(wifi("HomeNet"));
            // The capture screen is backed out of and destroyed first; giveBack then hands its
            // result to the details screen, which is still open.
            capture.get().onBackPressed();
            capture.pause().stop().destroy();
            Screens.giveBack(details, capture.get());
            // The names upload is done once both records are flagged as sent.
            TestHosts.idleUntil(() -> photos.findCameraByUUID(uuid).stream().filter(CameraEntity::isFileNameUpload).count() == 2);
            // the Camera tab, opened again before the upload, lists the named photos from the server
            RecyclerView tab = Screens.fragment(Robolectric.buildActivity(LocationControlActivity.class, captureIntent).setup().get(),
                    CameraFragment.class).getView().findViewById(R.id.recyclerview);
            TestHosts.idleUntil(() -> tab.getAdapter() != null && tab.getAdapter().getItemCount() == 2);
            // The upload is started from the download screen built earlier, which is still alive.
            Screens.tap(screen.findViewById(R.id.up_button));
            // once recorded at the server, the photos leave the phone
            TestHosts.idleUntil(() -> new File(GetFileImg.PROJECT_PATH + "Weir/cameras").list().length == 0);
            // the position's Camera tab gets each photo once, each with its place in storage
            ScanApi api = DaggerServiceComponent.builder().appComponent(((App) RuntimeEnvironment.getApplication()).getAppComponent()).build().scanApi();
            // blockingFirst waits for the first reply before its cameras are read.
            List<CameraEntity> records = api.getStandingPositionByUUID(uuid).blockingFirst().data.cameras;
            assertEquals(2, records.size());
            // Two records, each with a storage path, show that each photo was registered exactly
            // once and with its upload.
            assertTrue(records.stream().allMatch(r -> r.getOsspath() != null));
        } finally {
            card.stop();
        }
    }

    /** Opening its project drops the photos the server has whole, and keeps one whose upload is still to come. */
    @Test
    public void photoStillToUploadStaysWhenItsProjectOpens() throws Exception {
        TestStorage.withBackend();
        LegacyTestSupport.signIn();
        // The photo records below carry this project id, so opening Kiln finds them.
        long projectId = TestHosts.backend().addScanProject(Backend.SEED_PHONE, "Kiln");
        String uuid = "9a8b7c6d5e4f30211203f4e5d6c7b8a9";
        CameraDao photos = new CameraDao();
        for (String name : new String[]{"DSC0001.JPG", "DSC0002.JPG"}) {
            // both came down from the camera and their names reached the server; only the first one's data did
            CameraEntity photo = new CameraEntity();
            photo.setStandingPositionUUID(uuid);
            photo.setProjectName("Kiln");
            photo.setProjectId(projectId);
            photo.setOriginalFileName(name);
            photo.setDownload(true);
            photo.setFileNameUpload(true);
            // Only DSC0001.JPG has its data upload marked done; DSC0002.JPG is still waiting to
            // upload.
            photo.setDataUpload(name.equals("DSC0001.JPG"));
            photos.saveCamera(photo);
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        LegacyTestSupport.openProject(main, "Kiln");
        // Waits until the first photo's record is gone; after that, only the second may remain.
        TestHosts.idleUntil(() -> photos.findCameraByUUID(uuid).stream().noneMatch(p -> p.getOriginalFileName().equals("DSC0001.JPG")));
        List<CameraEntity> left = photos.findCameraByUUID(uuid);
        assertEquals(1, left.size());
        assertEquals("DSC0002.JPG", left.get(0).getOriginalFileName());
    }

    @Test
    public void manualScanOpensTheScansOnTheScanner() throws Exception {
        // A fresh directory per run, from nanoTime, keeps scans from earlier runs off this
        // scanner.
        FaroScanner scanner = FaroScanner.start(new File("target/test-hosts/faro-" + System.nanoTime()));
        try {
            // One scan, flagged true and holding one byte; it must later list as Scan_002.fls.
            scanner.addScan("Scan_002", true, new byte[]{3});
            // The scanner's address goes into the static the app reads, before the capture screen
            // opens.
            BaseUrl.faroIp = scanner.address();
            // Clears the cached WiFiUtil instance, so it is made again against the shadow Wi-Fi
            // state set next.
            ReflectionHelpers.setStaticField(WiFiUtil.class, "sInstance", null);
            WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
            shadowOf(wifi).setConnectionInfo(wifi("HomeNet"));
            // Two networks are visible, the home network and one named like the scanner; the
            // manual scan must pick the second.
            shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "[WPA2]", -40, 2412),
                    ShadowScanResult.newInstance("LLS081234567", "00:11:22:33:44:66", "[WPA2]", -50, 2412)));
            LocationControlActivity capture = captureScreen(UUID);
            Screens.tap(Screens.fragment(capture, LocFaroFragment.class).getView().findViewById(R.id.btn_manual_scan));
            // Done once the screen has added a network configuration; it must be the scanner's,
            // its SSID in quotes as Android stores it.
            TestHosts.idleUntil(() -> !wifi.getConfiguredNetworks().isEmpty());
            assertEquals("\"LLS081234567\"", wifi.getConfiguredNetworks().get(0).SSID);

            // the phone reports the scanner's network joined
            capture.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                    .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
                    .putExtra(WifiManager.EXTRA_WIFI_INFO, wifi("LLS081234567")));
            // The scan list screen is started in response to the broadcast, so its intent is
            // awaited.
            Intent control = LegacyTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(FaroControlActivity.class.getName(), control.getComponent().getClassName());
            FaroControlActivity scans = Robolectric.buildActivity(FaroControlActivity.class, control).setup().get();
            RecyclerView list = scans.findViewById(R.id.recyclerView);
            // The list must fill with the scanner's one scan.
            TestHosts.idleUntil(() -> list.getAdapter().getItemCount() == 1);
            assertNotNull(Screens.withText(Screens.row(list, 0), "Scan_002.fls"));
            // The files menu item must open the scanner's file screen.
            shadowOf(scans).clickMenuItem(R.id.action_faro_files);
            assertEquals(FaroFileActivity.class.getName(), shadowOf(scans).getNextStartedActivity().getComponent().getClassName());
        } finally {
            scanner.stop();
        }
    }

    @Test
    public void pointCloudOfScanOpensFromStorage() throws Exception {
        TestStorage.withBackend();
        // The scan's point cloud was made and put into storage by the processing server.
        TestStorage.put("clouds/mill01/cloud.js", "{\"version\":\"1.7\"}".getBytes(StandardCharsets.UTF_8));
        FaroEntity scan = new FaroEntity();
        scan.setStandingPositionUUID(UUID);
        scan.setProjectName("Mill");
        scan.setOriginalFileName("Scan001.fls");
        // Only the folder is stored on the scan; the page address must name cloud.js inside it.
        scan.setPointCloudOssPath("clouds/mill01");
        new FaroDao().saveFaro(scan);
        LocationControlActivity capture = captureScreen(UUID);
        View open = Screens.fragment(capture, LocFaroFragment.class).getView().findViewById(R.id.iv_open_point_cloud);
        // The open icon appears asynchronously once the saved scan is loaded, so the test waits
        // for it.
        TestHosts.idleUntil(() -> open.getVisibility() == View.VISIBLE);

        Screens.tap(open);
        Intent web = shadowOf(capture).getNextStartedActivity();
        assertEquals(CloudPointWebActivity.class.getName(), web.getComponent().getClassName());
        ActivityController<CloudPointWebActivity> page = Robolectric.buildActivity(CloudPointWebActivity.class, web).setup();
        X5WebView view = page.get().findViewById(R.id.web_view);
        // The web view's URL must be exactly the storage URL of cloud.js in the test bucket, and
        // the page is titled with the project name.
        assertEquals(TestStorage.oss().url(TestStorage.BUCKET, "clouds/mill01/cloud.js"), view.getUrl());
        assertEquals("Mill", page.get().getTitle().toString());
    }

    /**
     * Builds a WifiInfo with the given SSID and a fixed network id, used both as the shadow's
     * current connection and as a broadcast extra.
     */
    private static WifiInfo wifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(3);
        return info;
    }
}
