package com.lorrabex.scan.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jalnevo.bean.Beans;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.mvp.ui.activity.TakePhotoActivity;
import com.jalnevo.mvp.ui.activity.ThetaMActivity;
import com.jalnevo.service.GetThetaService;
import com.jalnevo.utils.GetFileImg;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.TestStorage;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.event.StandEvent;
import com.lorrabex.scan.greendao.ColorDao;
import com.lorrabex.scan.greendao.StandingsDao;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.greendao.entity.UserColor;
import com.lorrabex.scan.mvp.ui.activity.CrossPictureActivity;
import com.lorrabex.scan.mvp.ui.activity.LocationControlActivity;
import com.lorrabex.scan.mvp.ui.activity.MainActivity;
import com.lorrabex.scan.mvp.ui.activity.ProjectActivity;
import com.lorrabex.scan.mvp.ui.activity.SiteNewActivity;
import com.lorrabex.scan.mvp.ui.activity.StandingPositionDetailActivity;
import com.lorrabex.scan.mvp.ui.fragment.AlbumFragment;
import com.lorrabex.scan.mvp.ui.fragment.LocThetaFragment;
import com.lorrabex.scan.service.AutoUpPictureService;
import com.lorrabex.scan.service.AutoUploadService;
import com.lorrabex.scan.service.StandPostService;
import com.lorrabex.scan.utils.SpfManager;
import com.lorrabex.scan.utils.WiFiUtil;
import com.lorrabex.scan.widget.CrossPicDrawPicView;
import com.lorrabex.scan.widget.CrossPicScaleView;
import com.lorrabex.scan.widget.DrawPicView;
import com.lorrabex.scan.widget.ScaleView;
import com.zhihu.matisse.ui.MatisseActivity;

import hosts.backend.Backend;
import hosts.theta.ThetaCamera;

import io.reactivex.plugins.RxJavaPlugins;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

@RunWith(RobolectricTestRunner.class)
public class LegacyStandingPositionTest {

    @Test
    public void positionPlacedOnNewPlanIsSavedAtServer() throws Exception {
        Intent detail = placePosition("Depot");

        // Back from the position's details, SiteNewActivity is told to refresh the devices.
        ActivityController<StandingPositionDetailActivity> details = Robolectric.buildActivity(StandingPositionDetailActivity.class, detail).setup();
        details.get().onBackPressed();
        assertEquals(SiteNewActivity.LOCATION_CODE, shadowOf(details.get()).getResultCode());
    }

    /**
     * Capture at the position with the Theta camera: the shot comes down into the position's Theta
     * tab and, back on the phone's own network, goes to storage and the server.
     */
    @Test
    public void thetaShotAtPositionIsListedThereAndUploaded() throws Exception {
        // screens that earlier tests left on the event bus would take the shot as their own
        ReflectionHelpers.setStaticField(EventBus.class, "sDefault", null);
        ThetaCamera camera = ThetaCamera.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Beans.IP_ADDRESS = camera.address();
            app.getSharedPreferences("factoryDevices", Context.MODE_PRIVATE).edit().putString("thetaIp", camera.address()).commit();
            // WiFiUtil keeps the WifiManager of the first application it saw; each test has its own
            ReflectionHelpers.setStaticField(WiFiUtil.class, "sInstance", null);
            Intent detail = placePosition("Quay");
            String uuid = detail.getStringExtra("standingPositionUUID");
            StandingPositionDetailActivity details = Robolectric.buildActivity(StandingPositionDetailActivity.class, detail).setup().get();
            LocationControlActivity capture = Screens.open(details, R.id.btn_collect, LocationControlActivity.class);

            // Shoot joins the camera's network the phone sees, then opens the capture screen.
            WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
            shadowOf(wifi).setScanResults(Collections.singletonList(ShadowScanResult.newInstance("THETAYL00112233.OSC", "00:11:22:33:44:66", "[WPA2]", -50, 2412)));
            Screens.tap(capture, R.id.btn_take_theta);
            capture.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                    .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
                    .putExtra(WifiManager.EXTRA_WIFI_INFO, join(wifi, "THETAYL00112233.OSC")));
            TestHosts.idleUntil(() -> shadowOf(capture).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult shot = shadowOf(capture).getNextStartedActivityForResult();
            assertEquals(ThetaMActivity.START_TAKE, shot.requestCode);
            TakePhotoActivity shooting = Robolectric.buildActivity(TakePhotoActivity.class, shot.intent).setup().get();
            LegacyTestSupport.runStartedServices(GetThetaService.class);
            TestHosts.idleUntil(() -> shooting.findViewById(R.id.take_photo_btn).isEnabled());
            Screens.tap(shooting, R.id.take_photo_btn);
            TestHosts.idleUntil(shooting::isFinishing);
            Screens.giveBack(capture, shooting);

            // The picture comes down from the camera into the position's Theta tab.
            String name = camera.fileUrls().get(0).substring(camera.fileUrls().get(0).lastIndexOf('/') + 1);
            TextView shown = Screens.fragment(capture, LocThetaFragment.class).getView().findViewById(R.id.tv_file_name);
            TestHosts.idleUntil(() -> name.contentEquals(shown.getText()));
            assertTrue(new File(GetFileImg.PROJECT_PATH + "Quay/thetas/" + name).length() > 0);

            // Back on the phone's own network, the position's details send it on.
            join(wifi, "HomeNet");
            capture.onBackPressed();
            Screens.giveBack(details, capture);
            TestHosts.idleUntil(() -> new ThetaDao().findLocationAllByUUID(uuid).get(0).isUpload());
            String[] stored = TestStorage.object("Quay/theta").list();
            assertEquals(1, stored.length);
            assertTrue(stored[0].endsWith(name));
        } finally {
            camera.stop();
        }
    }

    /**
     * A Theta picture that reached storage while the server could not be reached is sent again
     * later, and the server is given the path of the object storage holds.
     */
    @Test
    public void thetaSentAgainAfterServerFailureNamesTheStoredObject() throws Exception {
        Intent detail = placePosition("Pier");
        String uuid = detail.getStringExtra("standingPositionUUID");
        // the services placePosition started hear nothing more
        ReflectionHelpers.setStaticField(EventBus.class, "sDefault", null);
        File shot = new File(GetFileImg.PROJECT_PATH + "Pier/thetas/R0010042.JPG");
        shot.getParentFile().mkdirs();
        Files.write(shot.toPath(), new byte[] {1, 2, 3});
        ImageRow theta = new ImageRow(Parcel.obtain());
        theta.setStandingPositionUUID(uuid);
        theta.setProjectId(detail.getLongExtra("projectId", -1));
        theta.setProjectName("Pier");
        theta.setCaptureDate("20260101120000");
        theta.setCreateTime(System.currentTimeMillis());
        theta.setFloorPlanPictureId(new StandingsDao().getStandingsByStandUUIDId(uuid).get(0).getFloorPlanPictureId());
        theta.setFileName("R0010042.JPG");
        theta.setSaveFileName("R0010042.JPG");
        theta.setOriginalFileName("R0010042.JPG");
        theta.setFilePath(shot.getPath());
        new ThetaDao().saveTheta(theta);

        // The server is out of reach: the picture goes to storage, its record does not.
        String url = BaseUrl.URL;
        BaseUrl.URL = "http://127.0.0.1:1/";
        StandPostService first = Robolectric.buildService(StandPostService.class).create().get();
        BaseUrl.URL = url;
        first.startPost(StandEvent.START);
        TestHosts.idleUntil(() -> new ThetaDao().findDataByStandUUID(uuid).get(0).isOssUpdate());

        // A second or more later, the server is back and the upload runs again.
        Thread.sleep(1000);
        Robolectric.buildService(StandPostService.class).create().get().startPost(StandEvent.START);
        TestHosts.idleUntil(() -> new ThetaDao().findDataByStandUUID(uuid).get(0).isUpload());
        String[] stored = TestStorage.object("Pier/theta").list();
        assertEquals(1, stored.length);
        String reply = new OkHttpClient().newCall(new Request.Builder().url(TestHosts.backend().url()
                + "project/getStandingPositionByUUID?standingPositionUUID=" + uuid).build()).execute().body().string();
        JsonArray thetas = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("thetas");
        assertEquals(1, thetas.size());
        assertEquals("Pier/theta/" + stored[0], thetas.get(0).getAsJsonObject().get("osspath").getAsString());
    }

    /** A position picked up by a long press and dragged, the move then cancelled, keeps its point. */
    @Test
    public void cancelledMoveKeepsThePositionsPoint() throws Exception {
        Intent detail = placePosition("Wharf");
        String uuid = detail.getStringExtra("standingPositionUUID");
        StandingEntity before = new StandingsDao().getStandingsByStandUUIDId(uuid).get(0);
        float x = before.getPointX(), y = before.getPointY();
        Intent site = new Intent(RuntimeEnvironment.getApplication(), SiteNewActivity.class).putExtra("intype", "album")
                .putExtra("projectName", "Wharf").putExtra("projectId", detail.getLongExtra("projectId", -1))
                .putExtra("floorPlanPictureId", (long) before.getFloorPlanPictureId());
        SiteNewActivity siteNew = Robolectric.buildActivity(SiteNewActivity.class, site).setup().get();
        DrawPicView plan = ((ScaleView) siteNew.findViewById(R.id.scaleView)).getDrawPicView();
        List<?> pins = ReflectionHelpers.getField(plan, "pointList");
        // the plan opens from the phone, then again with the server's copy of the position
        TestHosts.idleUntil(() -> pins.size() == 1 && pins.get(0) != before
                && pins.get(0) == new StandingsDao().getStandingsByStandUUIDId(uuid).get(0));
        plan.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        float[] at = {x, y};
        ((Matrix) ReflectionHelpers.getField(plan, "scaleTransMatrix")).mapPoints(at);
        // a long press on the pin picks it up, a drag moves it, back and yes cancel the move
        touch(plan, MotionEvent.ACTION_DOWN, at[0], at[1] - 20);
        touch(plan, MotionEvent.ACTION_UP, at[0], at[1] - 20);
        touch(plan, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(plan, MotionEvent.ACTION_MOVE, at[0] + 150, at[1] + 100);
        touch(plan, MotionEvent.ACTION_UP, at[0] + 150, at[1] + 100);
        siteNew.onBackPressed();
        Screens.tap(ShadowDialog.getLatestDialog(), siteNew.getString(R.string.define));

        // as the app reads the position again to reload, save or upload it
        StandingEntity after = new StandingsDao().getStandingsByStandUUIDId(uuid).get(0);
        assertEquals(x, after.getPointX(), 0.01f);
        assertEquals(y, after.getPointY(), 0.01f);
    }

    /** With the stored user unreadable the plan still opens, and its plus button places no position. */
    @Test
    public void unreadableUserOpensThePlanWithoutAdding() {
        LegacyTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        long projectId = TestHosts.backend().addScanProject(Backend.SEED_PHONE, "Jetty");
        new ColorDao().addUserColors(Collections.singletonList(new UserColor(null, projectId, 1L, 0xffff0000)));
        // the account kept under "USER" no longer reads back
        SpfManager.saveObject("unreadable", app, SpfManager.USER);
        Intent site = new Intent(app, SiteNewActivity.class).putExtra("intype", "album")
                .putExtra("projectName", "Jetty").putExtra("projectId", projectId);
        SiteNewActivity siteNew = Robolectric.buildActivity(SiteNewActivity.class, site).setup().get();
        FloatingActionMenu fab = siteNew.findViewById(R.id.fab_menu_);
        ((View) ReflectionHelpers.getField(fab, "mMenuButton")).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DrawPicView plan = ((ScaleView) siteNew.findViewById(R.id.scaleView)).getDrawPicView();
        assertTrue(((List<?>) ReflectionHelpers.getField(plan, "pointList")).isEmpty());
    }

    /** On the plan opened across from another, a move cancelled and the plan then given a new id: its pin goes with it. */
    @Test
    public void planTakesNewIdAfterAMoveCancelledAcrossPlans() throws Exception {
        Intent detail = placePosition("Jetty");
        long planId = new StandingsDao().getStandingsByStandUUIDId(detail.getStringExtra("standingPositionUUID")).get(0).getFloorPlanPictureId();
        Intent cross = new Intent(RuntimeEnvironment.getApplication(), CrossPictureActivity.class).putExtra("projectName", "Jetty")
                .putExtra("projectId", detail.getLongExtra("projectId", -1)).putExtra("floorPlanPictureId", planId);
        CrossPictureActivity screen = Robolectric.buildActivity(CrossPictureActivity.class, cross).setup().get();
        CrossPicDrawPicView plan = ((CrossPicScaleView) screen.findViewById(R.id.cross_scale_view)).getDrawPicView();
        List<StandingEntity> pins = ReflectionHelpers.getField(plan, "pointList");
        TestHosts.idleUntil(() -> pins.size() == 1);

        plan.changeStandingPosition(pins.get(0));
        plan.cancelChangeStandingPosition();
        plan.changeFloorId(planId, planId + 100);
        assertEquals(planId + 100, (long) pins.get(0).getFloorPlanPictureId());
    }

    /** A finger on the view, held a second. */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The phone is on the network. */
    private static WifiInfo join(WifiManager wifi, String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(4);
        shadowOf(wifi).setConnectionInfo(info);
        return info;
    }

    /**
     * Signs in and, from the project list, puts a picture of the hall as a plan into a new project
     * and a position on it, as the user does; the upload services send both to the server. The
     * intent that opens the position's details.
     */
    static Intent placePosition(String projectName) throws Exception {
        TestStorage.withBackend();
        LegacyTestSupport.signIn();
        Backend backend = TestHosts.backend();
        long projectId = backend.addScanProject(Backend.SEED_PHONE, projectName);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "hall.png");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", photo);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The project screen syncs its plans with the server in the background, and that sync
        // drops a picture picked before it ends: wait until no background task is left.
        AtomicInteger running = new AtomicInteger();
        RxJavaPlugins.setScheduleHandler(task -> {
            running.incrementAndGet();
            AtomicBoolean ran = new AtomicBoolean();
            return () -> {
                try {
                    task.run();
                } finally {
                    if (ran.compareAndSet(false, true)) {
                        running.decrementAndGet();
                    }
                }
            };
        });
        ActivityController<ProjectActivity> project;
        try {
            project = LegacyTestSupport.openProject(main, projectName);
            TestHosts.idleUntil(() -> !new ColorDao().findUserByProjectId(projectId).isEmpty() && running.get() == 0);
        } finally {
            RxJavaPlugins.setScheduleHandler(null);
        }
        RecyclerView album = Screens.fragment(project.get(), AlbumFragment.class).getView().findViewById(R.id.recyclerView);

        // A picture of the hall, picked from the phone's pictures, becomes a plan of the album.
        Screens.tap(project.get().findViewById(R.id.fab_pic));
        ShadowActivity.IntentForResult pick = shadowOf(project.get()).getNextStartedActivityForResult();
        ActivityController<MatisseActivity> picker = Robolectric.buildActivity(MatisseActivity.class, pick.intent).setup();
        GridView grid = picker.get().findViewById(R.id.matisse_grid);
        grid.performItemClick(null, 0, 0);
        Screens.find(picker.get().getWindow().getDecorView(), v -> v instanceof android.widget.Button).performClick();
        shadowOf(project.get()).receiveResult(pick.intent, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        TestHosts.idleUntil(() -> album.getChildCount() == 1);
        Screens.tap(album.getChildAt(0));
        Intent site = shadowOf(project.get()).getNextStartedActivityForResult().intent;
        assertEquals(SiteNewActivity.class.getName(), site.getComponent().getClassName());

        // The plus button puts a new position on the plan, a second tap confirms it.
        ActivityController<SiteNewActivity> siteNew = Robolectric.buildActivity(SiteNewActivity.class, site).setup();
        LegacyTestSupport.runStartedServices(AutoUpPictureService.class, AutoUploadService.class, StandPostService.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        FloatingActionMenu fab = siteNew.get().findViewById(R.id.fab_menu_);
        View menuButton = (View) ReflectionHelpers.getField(fab, "mMenuButton");
        menuButton.performClick();
        // The plan view places the new pin in a task it posts.
        DrawPicView plan = ((ScaleView) siteNew.get().findViewById(R.id.scaleView)).getDrawPicView();
        TestHosts.idleUntil(() -> !((List<?>) ReflectionHelpers.getField(plan, "pointList")).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The plan draws the new pin with its label.
        plan.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        menuButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent detail = shadowOf(siteNew.get()).getNextStartedActivityForResult().intent;
        assertEquals(StandingPositionDetailActivity.class.getName(), detail.getComponent().getClassName());
        String uuid = detail.getStringExtra("standingPositionUUID");

        // The upload services MainActivity started send the plan, then the position on it.
        TestHosts.idleUntil(() -> backend.scanFloorPlans(projectName).size() == 1
                && backend.scanStandingPositions(backend.scanFloorPlans(projectName).get(0)).contains(uuid));
        return detail;
    }
}
