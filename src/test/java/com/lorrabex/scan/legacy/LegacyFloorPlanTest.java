package com.lorrabex.scan.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.TestStorage;
import com.lorrabex.scan.mvp.ui.activity.DrawXyNewActivity;
import com.lorrabex.scan.mvp.ui.activity.MainActivity;
import com.lorrabex.scan.mvp.ui.activity.ProjectActivity;
import com.lorrabex.scan.mvp.ui.activity.SettingsActivity;
import com.lorrabex.scan.service.AutoUpPictureService;
import com.lorrabex.scan.widget.CropPicView;
import com.jalnevo.utils.GetFileImg;

import hosts.backend.Backend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LegacyFloorPlanTest {

    @Test
    public void plyCroppedInDrawXyNewIsUploaded() throws Exception {
        TestStorage.withBackend();
        LegacyTestSupport.signIn();
        TestHosts.backend().addScanProject(Backend.SEED_PHONE, "Tower");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        LegacyTestSupport.runStartedServices(AutoUpPictureService.class);
        ActivityController<DrawXyNewActivity> drawXy = openDrawXy(main, "Tower");
        CropPicView crop = drawXy.get().findViewById(R.id.crop_pic_view);
        TestHosts.idleUntil(() -> crop.getTestBit() != null);

        // Cut mode, a drag from the plan's corner marks the part to keep, then OK and a name.
        Screens.tap(drawXy.get().findViewById(R.id.ctv_cut_edge));
        long t = SystemClock.uptimeMillis();
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 110, 110, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 250, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 250, 0));
        Screens.tap(drawXy.get().findViewById(R.id.ok_img));
        LegacyTestSupport.clickButton(ShadowDialog.getLatestDialog(), drawXy.get().getString(R.string.define));
        TestHosts.idleUntil(() -> drawXy.get().isFinishing());
        assertEquals(ProjectActivity.DRAW_XY_OK, shadowOf(drawXy.get()).getResultCode());

        // The upload service puts the picture into storage and registers it with the server.
        TestHosts.idleUntil(() -> !TestHosts.backend().scanFloorPlans("Tower").isEmpty());
        List<String> keys = TestHosts.backend().scanFloorPlans("Tower");
        assertTrue(keys.get(0), keys.get(0).matches("Tower/\\d{8}_\\d{6}_散图-1\\.png"));
        byte[] png = Files.readAllBytes(TestStorage.object(keys.get(0)).toPath());
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);
    }

    @Test
    public void gestureModeChosenInSettingsIsTheDrawingScreens() throws Exception {
        TestStorage.withBackend();
        LegacyTestSupport.signIn();
        TestHosts.backend().addScanProject(Backend.SEED_PHONE, "Mill");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.tap(main.get().findViewById(R.id.seetting_img));
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        ListView entries = settings.get().findViewById(android.R.id.list);
        entries.performItemClick(null, 0, 0);
        LegacyTestSupport.clickItem(ShadowDialog.getLatestDialog(), "Two fingers move the canvas");
        settings.pause().stop().destroy();

        ActivityController<DrawXyNewActivity> drawXy = openDrawXy(main, "Mill");
        assertEquals(View.VISIBLE, drawXy.get().findViewById(R.id.ctv_drag_parent).getVisibility());
        assertEquals(DrawXyNewActivity.GESTURE_MODE.TWO, ReflectionHelpers.getField(drawXy.get().findViewById(R.id.crop_pic_view), "gestureMode"));
    }

    /** The drawing screen of a lidar scan of 6 m x 4 m, chosen in the file dialog of the project's plan button. */
    private static ActivityController<DrawXyNewActivity> openDrawXy(ActivityController<MainActivity> main, String name) throws Exception {
        ActivityController<ProjectActivity> project = LegacyTestSupport.openProject(main, name);
        StringBuilder ply = new StringBuilder("ply\nformat ascii 1.0\ncomment scan\nelement vertex 40\n"
                + "property float x\nproperty float y\nproperty float z\n"
                + "property uchar red\nproperty uchar green\nproperty uchar blue\nend_header\n");
        for (int i = 0; i < 40; i++) {
            ply.append(i % 7).append(' ').append(i % 5).append(" 0 255 0 0\n");
        }
        File scan = new File(GetFileImg.PROJECT_PATH, name.toLowerCase() + ".ply");
        scan.getParentFile().mkdirs();
        Files.write(scan.toPath(), ply.toString().getBytes(StandardCharsets.US_ASCII));
        ShadowDialog.reset();
        Screens.tap(project.get().findViewById(R.id.fab_ply));
        TestHosts.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        LegacyTestSupport.clickItem(ShadowDialog.getLatestDialog(), scan.getName());
        Intent draw = shadowOf(project.get()).getNextStartedActivityForResult().intent;
        assertEquals(DrawXyNewActivity.class.getName(), draw.getComponent().getClassName());

        return Robolectric.buildActivity(DrawXyNewActivity.class, draw).setup();
    }
}
