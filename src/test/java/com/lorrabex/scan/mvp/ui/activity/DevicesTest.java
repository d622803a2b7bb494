/*
 * Runs the app's on-site device screens under Robolectric against hosts started inside the tests:
 * a processing server that records scan jobs, a FlashAir card that serves files at a URL, and a
 * Faro scanner that shares its scans over smb, plus a bare HttpServer for ranged reads. setUp
 * signs in, clears WiFiUtil's cached instance and points BaseUrl.wifiIp at a new processing
 * server, and tearDown stops that server. The other hosts are started and stopped inside each
 * test, and BaseUrl.FLASHAIR or BaseUrl.faroIp is set before the screen that reads it is built.
 * The phone's Wi-Fi is faked through shadow scan results and connection info, and each test waits
 * with TestHosts.idleUntil until host state, local files or DAO rows show the result.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.jess.arms.base.AdapterViewPager;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.greendao.CameraDao;
import com.lorrabex.scan.greendao.entity.CameraEntity;
import com.lorrabex.scan.greendao.entity.FaroFile;
import com.lorrabex.scan.mvp.model.entity.SmbFileEntity;
import com.lorrabex.scan.service.DownFaroService;
import com.lorrabex.scan.service.DownLoadCameraService;
import com.lorrabex.scan.utils.BreakpointDownloader;
import com.lorrabex.scan.utils.FaroDownloader;
import com.lorrabex.scan.utils.WiFiUtil;
import com.jalnevo.utils.GetFileImg;
import com.sun.net.httpserver.HttpServer;
import com.lorrabex.scan.mvp.ui.fragment.FaroErrorFragment;
import com.lorrabex.scan.mvp.ui.fragment.FaroHistoryFragment;
import com.lorrabex.scan.mvp.ui.fragment.FaroRunningFragment;

import hosts.backend.Backend;
import hosts.faro.FaroScanner;
import hosts.flashair.FlashAirCard;
import hosts.winserver.ProcessingServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

/**
 * The device screens of capture on site against their stand-ins: the processing server's monitor,
 * the FlashAir card downloads, the Faro scanner's share (Samba; skipped where smbd can't run).
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    /**
     * Rebuilt for every test by setUp and stopped by tearDown, so jobs added in one test never
     * show up in the next.
     */
    private ProcessingServer server;

    @Before
    public void setUp() throws Exception {
        // Each test signs in again with the seed account, so the screens that call the server
        // start from a known session.
        TestHosts.login(Backend.SEED_PHONE, Backend.SEED_PASSWORD);
        // WiFiUtil keeps the WifiManager of the first application it saw; each test has its own
        ReflectionHelpers.setStaticField(WiFiUtil.class, "sInstance", null);
        // The server binds to loopback, and the next line points the app's processing-server
        // address at the same host so the device screens reach it.
        server = ProcessingServer.start("127.0.0.1");
        BaseUrl.wifiIp = "127.0.0.1";
    }

    @After
    public void tearDown() {
        // Stopping the server here frees what it holds before the next test's setUp starts a new
        // one.
        server.stop();
    }

    @Test
    public void processingServerMonitorListsJobsAndRetriesAFailedOne() {
        // The trailing 7 and 3 are the job's project id and plan id, as the edit test reads them
        // back through projectId and floorPlanPictureId.
        server.addScan("uuid-run", "Scan_001.fls", "Plant", 7, 3);
        server.addScan("uuid-done", "Scan_002.fls", "Plant", 7, 3);
        server.finish("uuid-done");
        server.addScan("uuid-err", "Scan_003.fls", "Plant", 7, 3);
        // Fails the job at step 3 with a message, which should put it in the error tab and give
        // the retry button something to restart.
        server.fail("uuid-err", 3, "PLY failed");

        DeviceConnectActivity activity = Robolectric.buildActivity(DeviceConnectActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        AdapterViewPager pages = (AdapterViewPager) pager.getAdapter();
        FaroRunningFragment running = (FaroRunningFragment) pages.getItem(0);
        FaroHistoryFragment history = (FaroHistoryFragment) pages.getItem(1);
        FaroErrorFragment errors = (FaroErrorFragment) pages.getItem(2);

        RecyclerView historyList = history.getView().findViewById(R.id.recyclerView);
        RecyclerView errorList = errors.getView().findViewById(R.id.recyclerView);
        // History counts all three jobs, whatever their state, while the error tab holds only the
        // failed one, so the wait expects 3 and 1.
        TestHosts.idleUntil(() -> historyList.getAdapter().getItemCount() == 3 && errorList.getAdapter().getItemCount() == 1);

        // the running tab loads on pull to refresh
        RecyclerView runningList = running.getView().findViewById(R.id.recyclerView);
        running.onRefresh();
        TestHosts.idleUntil(() -> runningList.getAdapter().getItemCount() == 1);
        // The expected label is the exact text the running row shows for this job's task type, so
        // any change to that wording breaks this line.
        assertEquals("任务类型：压缩", ((TextView) Screens.row(runningList, 0).findViewById(R.id.tv_task_type)).getText().toString());

        // retry the failed step from the error row's button
        Screens.row(errorList, 0).findViewById(R.id.btn_reoperate).performClick();
        TestHosts.idleUntil(() -> errorList.getAdapter().getItemCount() == 0);
        // After the retry the job's error code is back to 0, its retry count is 1 and its PLY step
        // is producing again, so the button restarted the failed step instead of dropping the job.
        assertEquals(0, server.job("uuid-err").commonErrorCode);
        assertEquals(1, server.job("uuid-err").retries);
        assertTrue(server.job("uuid-err").plyProducing);
    }

    @Test
    public void editingAHistoryRecordKeepsItsProjectAndPlan() {
        // A single finished job, so the history list has exactly one row to edit.
        server.addScan("uuid-edit", "Scan_004.fls", "Plant", 7, 3);
        server.finish("uuid-edit");

        DeviceConnectActivity activity = Robolectric.buildActivity(DeviceConnectActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        FaroHistoryFragment history = (FaroHistoryFragment) ((AdapterViewPager) pager.getAdapter()).getItem(1);
        RecyclerView historyList = history.getView().findViewById(R.id.recyclerView);
        SwipeRefreshLayout loading = history.getView().findViewById(R.id.swipeRefreshLayout);
        // The wait also needs the refresh spinner to stop, so the tap below lands on a loaded row
        // and does not race a reload.
        TestHosts.idleUntil(() -> historyList.getAdapter().getItemCount() == 1 && !loading.isRefreshing());

        // open the record's details and confirm them unchanged
        Screens.tap(Screens.row(historyList, 0).findViewById(R.id.btn_operate));
        // The dialog button is found by its visible label, so this string must match the app's
        // text exactly.
        Screens.tap(ShadowDialog.getLatestDialog(), "修改");
        TestHosts.idleUntil(() -> !loading.isRefreshing());
        // The details were confirmed without changes, so the server must still hold the project
        // name, project id and plan id that addScan gave it.
        assertEquals("Plant", server.job("uuid-edit").projectName);
        assertEquals(7, server.job("uuid-edit").projectId);
        assertEquals(3, server.job("uuid-edit").floorPlanPictureId);
    }

    @Test
    public void cameraPhotosComeDownFromTheFlashAirCard() throws Exception {
        // A nanoTime folder name gives each run an empty card directory, so files from earlier
        // runs never show up.
        FlashAirCard card = FlashAirCard.start(new File("target/test-hosts/flashair-" + System.nanoTime()));
        try {
            // The two payloads differ in length, so a swapped or truncated copy fails the
            // comparisons below.
            byte[] first = "jpeg-1".getBytes();
            byte[] second = "jpeg-22".getBytes();
            card.put("/DCIM/100__TSB/IMG_0001.JPG", first);
            card.put("/DCIM/100__TSB/IMG_0002.JPG", second);
            // The download screen and service reach the card through this static URL, so it has to
            // be set before either of them is built.
            BaseUrl.FLASHAIR = card.url();
            // The phone reports the same Wi-Fi name that the camera rows carry as their wifiName.
            joinWifi("flashair_cam1");
            // the photos as the camera tab of a standing position recorded them on this card
            CameraDao cameras = new CameraDao();
            for (String name : Arrays.asList("IMG_0001.JPG", "IMG_0002.JPG")) {
                cameras.saveCamera(camera(name, "flashair_cam1"));
            }
            // The service is only created, not started with a command; the download button below
            // drives it.
            Robolectric.buildService(DownLoadCameraService.class).create();

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class)
                    .putExtra("floorPlanPictureId", 5L).putExtra("projectName", "Plant");
            DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerview);
            // Both rows come from the helper, which files every photo under plan 5, the id this
            // intent asks for.
            TestHosts.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

            activity.findViewById(R.id.down_button).performClick();
            // Both rows must be marked downloaded before the file contents are checked.
            TestHosts.idleUntil(() -> {
                List<CameraEntity> rows = cameras.findCameraByFloorId(5L);
                return rows.size() == 2 && rows.get(0).isDownload() && rows.get(1).isDownload();
            });
            File folder = new File(GetFileImg.PROJECT_PATH + "Plant/cameras/");
            assertEquals("jpeg-1", new String(Files.readAllBytes(new File(folder, "IMG_0001.JPG").toPath())));
            assertEquals("jpeg-22", new String(Files.readAllBytes(new File(folder, "IMG_0002.JPG").toPath())));
            // The row records the card folder that the photo was found in, taken from the path
            // used in card.put.
            assertEquals("100__TSB", cameras.findCameraByFloorId(5L).get(0).getParentFile());
        } finally {
            card.stop();
        }
    }

    @Test
    public void scansAreListedAndDownloadedFromTheScannerShare() throws Exception {
        FaroScanner scanner = FaroScanner.start(new File("target/test-hosts/faro-" + System.nanoTime()));
        try {
            // The cast wraps i * 31 into a byte, so the 300000 bytes follow a repeating pattern
            // and a shifted or reordered block fails the array comparison.
            byte[] data = new byte[300000];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (i * 31);
            }
            scanner.addScan("Scan_001", true, data);
            // the folder's menu: download it
            pickForTheShareFolder(scanner, 1);
            // The share's Scan_001.fls folder is copied under BreakpointDownloader.DIR_PATH with
            // its inner Scans/1 layout kept.
            File local = new File(BreakpointDownloader.DIR_PATH + "Scan_001.fls/Scans/1/Scan000.dat");
            TestHosts.idleUntil(() -> local.length() == data.length);
            assertTrue(Arrays.equals(data, Files.readAllBytes(local.toPath())));
            // The folder's Log file comes along too, byte for byte, newline included.
            assertEquals("ScanServer::informScanCompleted\n", new String(Files.readAllBytes(
                    new File(BreakpointDownloader.DIR_PATH + "Scan_001.fls/Scans/1/Log").toPath())));
        } finally {
            scanner.stop();
        }
    }

    @Test
    public void scannerShareFolderDownloadSaysSoWhenAFileCannotBeWritten() throws Exception {
        FaroScanner scanner = FaroScanner.start(new File("target/test-hosts/faro-" + System.nanoTime()));
        // a folder stands where the scan's data file would be written
        File copy = new File(BreakpointDownloader.DIR_PATH + "Scan_008.fls");
        try {
            scanner.addScan("Scan_008", true, new byte[300000]);
            // mkdirs makes a directory at the data file's own path, so writing that file fails and
            // the download's error path runs.
            new File(copy, "Scans/1/Scan000.dat").mkdirs();
            // the folder's menu: download it with several threads
            pickForTheShareFolder(scanner, 2);
            // The wait ends only once the screen shows its download-failed toast with exactly this
            // text.
            TestHosts.idleUntil(() -> ShadowToast.showedToast("下载失败"));
        } finally {
            scanner.stop();
            // The walk is sorted in reverse, so children come before their parent folders and each
            // delete finds its directory already empty.
            Files.walk(copy.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }

    @Test
    public void scanCopyServiceStopsOnAnErrorWhenAFileCannotBeWritten() throws Exception {
        FaroScanner scanner = FaroScanner.start(new File("target/test-hosts/faro-" + System.nanoTime()));
        // the service copies into the folder it runs in, where a folder stands in the data file's place
        File copy = new File("Scan_009.fls");
        try {
            scanner.addScan("Scan_009", true, new byte[300000]);
            new File(copy, "Scans/1/Scan000.dat").mkdirs();
            SmbFileEntity scan = new SmbFileEntity(Parcel.obtain());
            // The name and the smb path end in a slash and isDirectory is set, so the service
            // treats the entry as a folder to walk.
            scan.name = "Scan_009.fls/";
            scan.isDirectory = true;
            scan.path = "smb://" + scanner.address() + "/Scans/Scans/Scan_009.fls/";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownFaroService.class)
                    .putParcelableArrayListExtra("list", new ArrayList<>(Arrays.asList(scan)));
            // startCommand with flags 0 and start id 1 passes the intent's list to the service as
            // a real start would.
            DownFaroService service = Robolectric.buildService(DownFaroService.class, intent).create().startCommand(0, 1).get();
            // The test passes only once the service has called stopSelf, which it does after the
            // write into the blocked path fails.
            TestHosts.idleUntil(() -> shadowOf(service).isStoppedBySelf());
        } finally {
            scanner.stop();
            Files.walk(copy.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }

    @Test
    public void faroDownloaderPutsTogetherTheRangesACardSends() throws Exception {
        byte[] data = new byte[3000];
        for (int i = 0; i < data.length; i++) {
            // Values run from 1 to 251 and never 0, so a byte range left unwritten in a
            // zero-filled file cannot match by chance.
            data[i] = (byte) (i % 251 + 1);
        }
        // a card that honours Range: 206, Content-Range and only the bytes asked for
        HttpServer card = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        card.createContext("/", exchange -> {
            // Every request must carry a Range header; substring(6) drops the "bytes=" prefix, so
            // "bytes=1000-1999" gives from 1000 and to 1999.
            String[] range = exchange.getRequestHeaders().getFirst("Range").substring(6).split("-");
            int from = Integer.parseInt(range[0]);
            // The end is clamped to the last byte, so a request for bytes=2000-4000 is answered as
            // 2000-2999 with length 1000.
            int to = Math.min(Integer.parseInt(range[1]), data.length - 1);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            // Status 206 with a length of exactly to - from + 1, so the response body has to carry
            // every byte of the range.
            exchange.sendResponseHeaders(206, to - from + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                // the range's last byte comes a moment after the rest
                out.write(data, from, to - from);
                out.flush();
                // A 200 ms pause before the final byte means a reader that stops at the end of its
                // first read leaves every range one byte short, and the comparison below fails.
                LockSupport.parkNanos(200_000_000L);
                out.write(data, to, 1);
            }
        });
        card.start();
        // Three threads for the downloader's range tasks; the pool is shut down twice so a failed
        // assertion still stops it in finally.
        ExecutorService pool = Executors.newFixedThreadPool(3);
        try {
            FaroFile remote = new FaroFile();
            remote.url = "http://127.0.0.1:" + card.getAddress().getPort() + "/Scans/Scan000.dat";
            remote.fileSize = String.valueOf(data.length);
            File local = new File("target/test-hosts/faro-" + System.nanoTime() + ".dat");
            local.getParentFile().mkdirs();
            List<Integer> reported = new ArrayList<>();
            // The Handler runs on the main looper, so the callback only records each message's
            // what value once that looper is idled.
            new FaroDownloader().download(local.getPath(), remote,
                    new Handler(Looper.getMainLooper(), msg -> reported.add(msg.what)), pool, 1);
            pool.shutdown();
            // Waits up to 20 seconds for the range tasks to finish before the file is read; if
            // they have not, the test fails here.
            assertTrue(pool.awaitTermination(20, TimeUnit.SECONDS));
            assertTrue(Arrays.equals(data, Files.readAllBytes(local.toPath())));
            // done once, when all three ranges are in
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList(0), reported);
        } finally {
            pool.shutdownNow();
            card.stop(0);
        }
    }

    @Test
    public void faroDownloaderTellsTheCallerWhenTheCardFailsIt() throws Exception {
        // The card is started with no files, so the requested path does not exist on it.
        FlashAirCard card = FlashAirCard.start(new File("target/test-hosts/flashair-" + System.nanoTime()));
        ExecutorService pool = Executors.newFixedThreadPool(3);
        try {
            // a scan file listed earlier that the card no longer has: 404
            FaroFile remote = new FaroFile();
            remote.url = card.url() + "/DCIM/100__TSB/Scan000.dat";
            remote.fileSize = "3000";
            List<Integer> reported = new ArrayList<>();
            new FaroDownloader().download("target/test-hosts/faro-" + System.nanoTime() + ".dat", remote,
                    new Handler(Looper.getMainLooper(), msg -> reported.add(msg.what)), pool, 1);
            // The failure reaches the caller as a handler message, and the test waits for one
            // whose what is 3.
            TestHosts.idleUntil(() -> reported.contains(3));
        } finally {
            pool.shutdownNow();
            card.stop();
        }
    }

    @Test
    public void serverJoinsOnlyAThetaWifiWithThePasswordItsNameCarries() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The list holds one ordinary network and one whose name has the THETA form, so the dialog
        // has one network to refuse and one to accept.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "[WPA2]", -40, 2412),
                ShadowScanResult.newInstance("THETAYL00112233.OSC", "00:11:22:33:44:66", "[WPA2]", -50, 2412)));
        DeviceConnectActivity activity = Robolectric.buildActivity(DeviceConnectActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_server_wifi);
        ListView networks = (ListView) Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        // The dialog's list fills in the background, so the clicks wait until both scan results
        // are shown.
        TestHosts.idleUntil(() -> networks.getAdapter().getCount() == 2);

        networks.performItemClick(null, 0, 0);
        assertEquals("这不是THETA的WiFi!请重选", ShadowToast.getTextOfLatestToast());
        // After the refusal the server has joined nothing, so the toast stops the request before
        // it is sent.
        assertNull(server.joinedWifi());

        networks.performItemClick(null, 1, 1);
        TestHosts.idleUntil(() -> server.joinedWifi() != null);
        // The server receives the SSID and, after a slash, the eight digits carried in its name,
        // so the password is derived from the network name.
        assertEquals("THETAYL00112233.OSC/00112233", server.joinedWifi());
    }

    @Test
    public void cameraDownloadWaitsWhenTheCardLacksAListedPhoto() throws Exception {
        FlashAirCard card = FlashAirCard.start(new File("target/test-hosts/flashair-" + System.nanoTime()));
        try {
            // The card holds only the first photo, while the rows below list two.
            card.put("/DCIM/100__TSB/IMG_0001.JPG", "jpeg-1".getBytes());
            BaseUrl.FLASHAIR = card.url();
            joinWifi("flashair_cam1");
            CameraDao cameras = new CameraDao();
            cameras.saveCamera(camera("IMG_0001.JPG", "flashair_cam1"));
            // taken on this card but since deleted from it
            cameras.saveCamera(camera("IMG_0009.JPG", "flashair_cam1"));
            Robolectric.buildService(DownLoadCameraService.class).create();

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class)
                    .putExtra("floorPlanPictureId", 5L).putExtra("projectName", "Plant");
            DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerview);
            TestHosts.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

            activity.findViewById(R.id.down_button).performClick();
            // the card is checked, then the check's dialog closes without a download
            Dialog checking = ShadowDialog.getLatestDialog();
            TestHosts.idleUntil(() -> !checking.isShowing());
            // Neither row is marked downloaded, not even the photo the card does hold, so the
            // whole download waits.
            for (CameraEntity row : cameras.findCameraByFloorId(5L)) {
                assertFalse(row.isDownload());
            }
            assertEquals(12, DownLoadCameraService.getServiceState());
        } finally {
            card.stop();
        }
    }

    @Test
    public void theOnlyFlashAirCardInRangeIsJoinedWithTheCardKey() {
        // The phone starts on another network, so the screen has to switch to the card's network
        // on its own.
        joinWifi("HomeNet");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Exactly one name of the three matches the card's form, and the test expects only that
        // one to be configured.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "[WPA2]", -40, 2412),
                ShadowScanResult.newInstance("THETAYL00112233.OSC", "00:11:22:33:44:66", "[WPA2]", -50, 2412),
                ShadowScanResult.newInstance("flashair_cam1", "00:11:22:33:44:77", "[WPA2]", -60, 2412)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class)
                .putExtra("floorPlanPictureId", 6L).putExtra("projectName", "Plant");
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();

        activity.findViewById(R.id.ok_button).performClick();
        TestHosts.idleUntil(() -> !wifi.getConfiguredNetworks().isEmpty());
        // Exactly one network is added, and its SSID and key are quoted as WifiConfiguration
        // stores them.
        assertEquals(1, wifi.getConfiguredNetworks().size());
        assertEquals("\"flashair_cam1\"", wifi.getConfiguredNetworks().get(0).SSID);
        assertEquals("\"12345678\"", wifi.getConfiguredNetworks().get(0).preSharedKey);
        Dialog connecting = ShadowDialog.getLatestDialog();
        // The connecting dialog stays open until the broadcast below reports the card's network
        // joined.
        assertTrue(connecting.isShowing());

        // the phone reports the card's network joined
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("flashair_cam1");
        shadowOf(joined).setNetworkId(4);
        // The broadcast carries a connected NetworkInfo and a WifiInfo naming the card, as the
        // system sends on a network change, and the screen's receiver should close the dialog on
        // it.
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
                .putExtra(WifiManager.EXTRA_WIFI_INFO, joined));
        TestHosts.idleUntil(() -> !connecting.isShowing());
    }

    @Test
    public void leavingTheScanTabWhileItsUploadWaitsForTheWifiDoesNotCrash() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on any thread are collected here instead of ending the run, so a crash
        // on a background thread still fails the assertion below.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            joinWifi("flashair_cam1");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class)
                    .putExtra("floorPlanPictureId", 7L).putExtra("projectName", "Plant");
            ActivityController<DownloadActivity> screen = Robolectric.buildActivity(DownloadActivity.class, intent).setup();
            AdapterViewPager pages = (AdapterViewPager) ((ViewPager) screen.get().findViewById(R.id.viewPager)).getAdapter();
            // upload while on the card's Wi-Fi: the phone leaves it and checks the network later
            pages.getItem(1).getView().findViewById(R.id.up_button).performClick();
            // The screen is torn down while the upload is still waiting, so any later callback
            // runs against a destroyed activity.
            screen.pause().stop().destroy();
            // The 2.5 second sleep gives the delayed network check time to come due after the
            // destroy.
            Thread.sleep(2500);
            TestHosts.idleUntil(() -> true);
            // Compared with an empty list, so a failure prints the collected exceptions.
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            // Restores the earlier handler so later tests do not report into this test's list.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /**
     * Sets only the shadow connection info, so getConnectionInfo reports the name; no broadcast is
     * sent, so no receiver hears of the change.
     */
    private static void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(3);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /**
     * Builds a CameraEntity through its Parcel constructor, filed under plan 5 and project 7 of
     * Plant, with every upload and download flag false.
     */
    private static CameraEntity camera(String name, String wifi) {
        CameraEntity camera = new CameraEntity(Parcel.obtain());
        camera.setOriginalFileName(name);
        camera.setFloorPlanOictureId(5L);
        camera.setProjectName("Plant");
        camera.setProjectId(7L);
        camera.setStandingPositionUUID("uuid-cam");
        camera.setWifiName(wifi);
        camera.setIsFileNameUpload(false);
        camera.setIsDataUpload(false);
        camera.setIsDownload(false);
        camera.setCreateTime(System.currentTimeMillis());
        // The saved name is a fixed prefix followed by the original name, so every photo gets a
        // distinct saved name.
        camera.setSaveFileName("20240101_120000_" + name);
        return camera;
    }

    /** The scanner's share opened on the phone, and item N of its one folder's menu picked. */
    private static void pickForTheShareFolder(FaroScanner scanner, int item) {
        // The share screen reads this static address when it is built, so it has to be set before
        // buildActivity.
        BaseUrl.faroIp = scanner.address();
        FaroFileActivity activity = Robolectric.buildActivity(FaroFileActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The scanner share holds one scan folder, so the list shows one row before that row is
        // tapped.
        TestHosts.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        Screens.row(list, 0).performClick();
        ListView menu = (ListView) Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        // The item index is passed as both position and id, and the index decides which action the
        // menu runs.
        menu.performItemClick(null, item, item);
    }
}
