package com.lorrabex.scan.legacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionMenu;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.TestStorage;
import com.lorrabex.scan.greendao.ColorDao;
import com.lorrabex.scan.mvp.ui.activity.MainActivity;
import com.lorrabex.scan.mvp.ui.activity.ProjectActivity;
import com.lorrabex.scan.mvp.ui.activity.SiteNewActivity;
import com.lorrabex.scan.mvp.ui.activity.StandingPositionDetailActivity;
import com.lorrabex.scan.mvp.ui.fragment.AlbumFragment;
import com.lorrabex.scan.service.AutoUpPictureService;
import com.lorrabex.scan.service.AutoUploadService;
import com.lorrabex.scan.widget.DrawPicView;
import com.lorrabex.scan.widget.ScaleView;
import com.zhihu.matisse.ui.MatisseActivity;

import hosts.backend.Backend;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LegacyStandingPositionTest {

    @Test
    public void positionPlacedOnNewPlanIsSavedAtServer() throws Exception {
        TestStorage.withBackend();
        LegacyTestSupport.signIn();
        Backend backend = TestHosts.backend();
        long projectId = backend.addScanProject(Backend.SEED_PHONE, "Depot");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "hall.png");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", photo);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<ProjectActivity> project = LegacyTestSupport.openProject(main, "Depot");
        RecyclerView album = Screens.fragment(project.get(), AlbumFragment.class).getView().findViewById(R.id.recyclerView);
        TestHosts.idleUntil(() -> !new ColorDao().findUserByProjectId(projectId).isEmpty());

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
        LegacyTestSupport.runStartedServices(AutoUpPictureService.class, AutoUploadService.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        FloatingActionMenu fab = siteNew.get().findViewById(R.id.fab_menu_);
        View menuButton = (View) ReflectionHelpers.getField(fab, "mMenuButton");
        menuButton.performClick();
        // The plan view places the new pin off the main thread.
        DrawPicView plan = ((ScaleView) siteNew.get().findViewById(R.id.scaleView)).getDrawPicView();
        TestHosts.idleUntil(() -> !((List<?>) ReflectionHelpers.getField(plan, "pointList")).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        menuButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent detail = shadowOf(siteNew.get()).getNextStartedActivityForResult().intent;
        assertEquals(StandingPositionDetailActivity.class.getName(), detail.getComponent().getClassName());
        String uuid = detail.getStringExtra("standingPositionUUID");

        // The upload services MainActivity started send the plan, then the position on it.
        TestHosts.idleUntil(() -> backend.scanFloorPlans("Depot").size() == 1
                && backend.scanStandingPositions(backend.scanFloorPlans("Depot").get(0)).contains(uuid));

        // Back from the position's details, SiteNewActivity is told to refresh the devices.
        ActivityController<StandingPositionDetailActivity> details = Robolectric.buildActivity(StandingPositionDetailActivity.class, detail).setup();
        details.get().onBackPressed();
        assertEquals(SiteNewActivity.LOCATION_CODE, shadowOf(details.get()).getResultCode());
    }
}
