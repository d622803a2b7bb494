/*
 * Drives the legacy floor-plan screens end to end under Robolectric, against in-process backend
 * and storage hosts. It covers four flows: a lidar .ply scan is drawn, cropped and uploaded; a
 * gesture mode picked in Settings reaches the drawing view; a composite of two registered plans
 * opens; and that composite opens again after its local pictures are deleted. Each test sets up
 * storage and sign-in before building MainActivity. It then walks from screen to screen by taking
 * the next started intent from a shadow and building that activity from it. openDrawXy writes the
 * scan file that the plan button's dialog lists, and openComposite seeds storage and server
 * through register, so both need the backend already set up.
 */
package com.lorrabex.scan.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.TestStorage;
import com.lorrabex.scan.custom.CompositePictureView;
import com.lorrabex.scan.mvp.model.entity.PictureMatrixBitmap;
import com.lorrabex.scan.mvp.presenter.DrawXyNewPresenter;
import com.lorrabex.scan.mvp.ui.activity.CompositePictureActivity;
import com.lorrabex.scan.mvp.ui.activity.DrawXyNewActivity;
import com.lorrabex.scan.mvp.ui.activity.MainActivity;
import com.lorrabex.scan.mvp.ui.activity.ProjectActivity;
import com.lorrabex.scan.mvp.ui.activity.SettingsActivity;
import com.lorrabex.scan.mvp.ui.fragment.MergeFragment;
import com.lorrabex.scan.service.AutoUpPictureService;
import com.lorrabex.scan.widget.CropPicView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalnevo.utils.GetFileImg;

import hosts.backend.Backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.FormBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LegacyFloorPlanTest {

    /**
     * Native graphics mode gives real pixel data, which hasDrawnPixel and the pixel-by-pixel
     * comparison with the uploaded PNG depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void plyCroppedInDrawXyNewIsUploaded() throws Exception {
        TestStorage.withBackend();
        LegacyTestSupport.signIn();
        TestHosts.backend().addScanProject(Backend.SEED_PHONE, "Tower");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the AutoUpPictureService that MainActivity started, so a service exists to carry
        // the crop's upload later in the test.
        LegacyTestSupport.runStartedServices(AutoUpPictureService.class);
        ActivityController<DrawXyNewActivity> drawXy = openDrawXy(main, "Tower");
        CropPicView crop = drawXy.get().findViewById(R.id.crop_pic_view);
        // The screen draws the scan on threads of its own: once on opening, before its colour spinner has reported a
        // colour, so with a clear paint, and again as each spinner reports its first choice; the last drawing to end
        // is shown, and that can be the clear one. Wait until none is drawing; a user who then sees no plan picks a
        // colour again.
        TestHosts.idleUntil(() -> crop.getTestBit() != null && !drawing());
        // Flushes work the drawing threads posted to the main looper, so getTestBit shows their
        // last result before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // A second colour is picked only when the finished drawing has no pixel of alpha 128 or
        // more; selecting item 1 makes the spinner report a choice, which starts another drawing.
        if (!hasDrawnPixel(crop.getTestBit())) {
            ((Spinner) drawXy.get().findViewById(R.id.color_spinner)).setSelection(1);
        }
        TestHosts.idleUntil(() -> !drawing() && hasDrawnPixel(crop.getTestBit()));
        // Copied so the reference stays as drawn, whatever the crop view later does with its own
        // bitmap; the uploaded PNG is checked against this copy.
        Bitmap plan = crop.getTestBit().copy(Bitmap.Config.ARGB_8888, false);

        // Cut mode, a drag from the plan's corner marks the part to keep, then OK and a name.
        Screens.tap(drawXy.get().findViewById(R.id.ctv_cut_edge));
        // All three events share one down time, as one gesture needs; the drag runs from view
        // point (110,110) to (300,250) over 100 ms.
        long t = SystemClock.uptimeMillis();
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 110, 110, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 250, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 250, 0));
        // A name dialog cancelled first: the second OK crops the same part.
        Screens.tap(drawXy.get().findViewById(R.id.ok_img));
        LegacyTestSupport.clickButton(ShadowDialog.getLatestDialog(), drawXy.get().getString(R.string.cancel));
        Screens.tap(drawXy.get().findViewById(R.id.ok_img));
        LegacyTestSupport.clickButton(ShadowDialog.getLatestDialog(), drawXy.get().getString(R.string.define));
        // Confirming the name must finish the screen with the result code that ProjectActivity
        // declares for a finished drawing.
        TestHosts.idleUntil(() -> drawXy.get().isFinishing());
        assertEquals(ProjectActivity.DRAW_XY_OK, shadowOf(drawXy.get()).getResultCode());

        // The upload service puts the picture into storage and registers it with the server.
        TestHosts.idleUntil(() -> !TestHosts.backend().scanFloorPlans("Tower").isEmpty());
        List<String> keys = TestHosts.backend().scanFloorPlans("Tower");
        // The key must be the project folder, a group of 8 digits and one of 6, then the fixed
        // name with suffix -1; the key itself is the assertion message, so a mismatch shows it.
        assertTrue(keys.get(0), keys.get(0).matches("Tower/\\d{8}_\\d{6}_散图-1\\.png"));
        byte[] png = Files.readAllBytes(TestStorage.object(keys.get(0)).toPath());
        // The frame reaches past the plan, so the crop holds each of the plan's drawn pixels where the plan has it.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        // For each plan pixel at least half opaque, the PNG pixel at the same x,y must have
        // non-zero alpha; getRGB packs alpha in the top 8 bits, hence the unsigned shift by 24.
        // Example: a plan pixel of alpha 200 at (5,7) needs image.getRGB(5,7)>>>24 above 0.
        int drawn = 0;
        for (int x = 0; x < plan.getWidth(); x++) {
            for (int y = 0; y < plan.getHeight(); y++) {
                if (Color.alpha(plan.getPixel(x, y)) < 128) continue;
                drawn++;
                assertTrue(x + "," + y, image.getRGB(x, y) >>> 24 != 0);
            }
        }
        // Stops the loop from passing vacuously on a plan with no drawn pixel.
        assertTrue(drawn > 0);
    }

    @Test
    public void gestureModeChosenInSettingsIsTheDrawingScreens() throws Exception {
        TestStorage.withBackend();
        LegacyTestSupport.signIn();
        TestHosts.backend().addScanProject(Backend.SEED_PHONE, "Mill");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Settings is reached from the main screen's settings image rather than built directly, so
        // the intent is the one MainActivity sends.
        Screens.tap(main.get().findViewById(R.id.seetting_img));
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        ListView entries = settings.get().findViewById(android.R.id.list);
        // The first list entry opens the gesture-mode choice, and the option is then picked by its
        // label.
        entries.performItemClick(null, 0, 0);
        LegacyTestSupport.clickItem(ShadowDialog.getLatestDialog(), "Two fingers move the canvas");
        // Settings runs through its whole lifecycle before the drawing screen is built, so the
        // mode the drawing screen reads can only come from what settings left behind.
        settings.pause().stop().destroy();

        ActivityController<DrawXyNewActivity> drawXy = openDrawXy(main, "Mill");
        assertEquals(View.VISIBLE, drawXy.get().findViewById(R.id.ctv_drag_parent).getVisibility());
        // gestureMode is a private field of the crop view, read by reflection; TWO must match the
        // two-finger option picked above.
        assertEquals(DrawXyNewActivity.GESTURE_MODE.TWO, ReflectionHelpers.getField(drawXy.get().findViewById(R.id.crop_pic_view), "gestureMode"));
    }

    @Test
    public void compositeOfTwoPlansOpensWithBothPictures() throws Exception {
        Intent open = openComposite("Yard");
        assertEquals(CompositePictureActivity.class.getName(), open.getComponent().getClassName());
        CompositePictureView view = Robolectric.buildActivity(CompositePictureActivity.class, open).setup().get().findViewById(R.id.compositePictureView);
        // The pictures load off the main thread, so the test waits for the list to reach both
        // plans.
        TestHosts.idleUntil(() -> view.getPictureMatrixBitmapList().size() == 2);
        for (PictureMatrixBitmap picture : view.getPictureMatrixBitmapList()) {
            // openComposite writes each plan 200 px wide, so each loaded picture must keep that
            // width.
            assertEquals(200, picture.bitmap.getWidth());
        }
    }

    /** A composite saved on this phone, opened again after its plans' pictures left the phone, fetches each plan's own picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedCompositeFetchesItsPlansOwnPictures() throws Exception {
        Intent open = openComposite("Quay");
        CompositePictureActivity composite = Robolectric.buildActivity(CompositePictureActivity.class, open).setup().get();
        CompositePictureView view = composite.findViewById(R.id.compositePictureView);
        TestHosts.idleUntil(() -> view.getPictureMatrixBitmapList().size() == 2);

        // the layout, once drawn, is saved on the phone, then the plans' pictures are gone from it
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        Screens.tap(composite, R.id.tv_montage);
        LegacyTestSupport.clickButton(ShadowDialog.getLatestDialog(), "OK");
        TestHosts.idleUntil(composite::isFinishing);
        // Deletes every file in the project's album folder; if the folder is missing, listFiles
        // returns null and the loop throws, so this also proves the save wrote there.
        for (File picture : new File(GetFileImg.PROJECT_PATH + "Quay/album").listFiles()) {
            assertTrue(picture.delete());
        }

        // Built from the same intent as before, so the second screen has to fetch both plans
        // again, each still 200 px wide.
        CompositePictureView again = Robolectric.buildActivity(CompositePictureActivity.class, open).setup().get().findViewById(R.id.compositePictureView);
        TestHosts.idleUntil(() -> again.getPictureMatrixBitmapList().size() == 2);
        for (PictureMatrixBitmap picture : again.getPictureMatrixBitmapList()) {
            assertEquals(200, picture.bitmap.getWidth());
        }
    }

    /** Whether a thread is in DrawXyNewPresenter, drawing a scan. */
    private static boolean drawing() {
        // Scans every live thread's stack for a frame whose class name starts with the
        // presenter's, so the presenter's nested and anonymous classes count too; the stacks are
        // one snapshot, so a drawing that starts just after it is not seen.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(DrawXyNewPresenter.class.getName())) return true;
            }
        }
        return false;
    }

    /** Whether the picture has a pixel drawn at least half opaque, as the plan's drawn pixels are counted. */
    private static boolean hasDrawnPixel(Bitmap picture) {
        // Walks column by column and stops at the first pixel with alpha 128 or more, the same
        // threshold the upload check uses.
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                if (Color.alpha(picture.getPixel(x, y)) >= 128) return true;
            }
        }
        return false;
    }

    /**
     * A colleague's phone has put two plans into storage and registered them, then their composite; a double tap on
     * the composite in the project's merge list opens it. The screen it starts.
     */
    private static Intent openComposite(String projectName) throws Exception {
        // Sets up storage, backend and sign-in itself, so a test calling it needs no setup of its
        // own.
        TestStorage.withBackend();
        LegacyTestSupport.signIn();
        long projectId = TestHosts.backend().addScanProject(Backend.SEED_PHONE, projectName);
        JsonArray parts = new JsonArray();
        for (int i = 0; i < 2; i++) {
            // The two names differ only in the digit before the underscore and in the plan index,
            // giving plan0.png and plan1.png after their last underscore.
            String name = "20240101_12000" + i + "_plan" + i + ".png";
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // Each picture is a new 200x100 RGB image, all black since its pixels start at zero,
            // matching the width and height that register sends.
            ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", png);
            TestStorage.put(projectName + "/" + name, png.toByteArray());
            JsonObject part = new JsonObject();
            part.addProperty("floorPlanPictureId", register(projectId, projectName + "/" + name, false, null));
            // Each matrix is the identity with x translation 200*i, so plan0 sits at x 0 and plan1
            // at x 200, side by side.
            part.addProperty("leftTopMatrix", "{\"MSCALE_X\":\"1\",\"MSKEW_X\":\"0\",\"MTRANS_X\":\"" + 200 * i
                    + "\",\"MSKEW_Y\":\"0\",\"MSCALE_Y\":\"1\",\"MTRANS_Y\":\"0\"}");
            parts.add(part);
        }
        // The composite is registered with complete true and its two parts' ids and matrices; no
        // picture for it is put into storage.
        register(projectId, projectName + "/20240101_120010_merged.png", true, parts.toString());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<ProjectActivity> project = LegacyTestSupport.openProject(main, projectName);
        RecyclerView merged = Screens.fragment(project.get(), MergeFragment.class).getView().findViewById(R.id.recyclerView);
        // Waits until the merge list shows its one row, the composite.
        TestHosts.idleUntil(() -> merged.getChildCount() == 1);
        // Two clicks in a row form the double tap; the returned intent is the one ProjectActivity
        // started for a result.
        merged.getChildAt(0).performClick();
        merged.getChildAt(0).performClick();
        return shadowOf(project.get()).getNextStartedActivityForResult().intent;
    }

    /** Registers a plan put into storage under the key, as the upload service does; its id. */
    private static long register(long projectId, String key, boolean complete, String matrixList) throws Exception {
        // saveFileName is the key after its first slash and originalFileName is the key after its
        // last underscore; for key Yard/a_b_plan0.png they are a_b_plan0.png and plan0.png. Width
        // and height are always 200 and 100.
        FormBody.Builder form = new FormBody.Builder().add("projectId", String.valueOf(projectId)).add("OSSPath", key)
                .add("saveFileName", key.substring(key.indexOf('/') + 1)).add("originalFileName", key.substring(key.lastIndexOf('_') + 1))
                .add("complete", String.valueOf(complete)).add("width", "200").add("height", "100");
        // Only the composite passes a matrix list; plain plans send the form without it.
        if (matrixList != null) form.add("matrixList", matrixList);
        // The id comes from data.floorPlanPictureId in the server's JSON reply.
        return LegacyTestSupport.post("file/uploadFloorPlanPictureToOSS", form.build()).getAsJsonObject("data").get("floorPlanPictureId").getAsLong();
    }

    /** The drawing screen of a lidar scan of 6 m x 4 m, chosen in the file dialog of the project's plan button. */
    private static ActivityController<DrawXyNewActivity> openDrawXy(ActivityController<MainActivity> main, String name) throws Exception {
        ActivityController<ProjectActivity> project = LegacyTestSupport.openProject(main, name);
        // An ASCII PLY header declaring 40 vertices with float x, y, z and byte colour; exactly 40
        // vertex lines must follow, or the declared count and the data disagree.
        StringBuilder ply = new StringBuilder("ply\nformat ascii 1.0\ncomment scan\nelement vertex 40\n"
                + "property float x\nproperty float y\nproperty float z\n"
                + "property uchar red\nproperty uchar green\nproperty uchar blue\nend_header\n");
        for (int i = 0; i < 40; i++) {
            // x cycles 0 to 6 and y cycles 0 to 4, all at z 0 and pure red; for example, vertex 12
            // lands at (5, 2).
            ply.append(i % 7).append(' ').append(i % 5).append(" 0 255 0 0\n");
        }
        // The file is named after the lower-cased project name, and the dialog item is later
        // clicked by that file name.
        File scan = new File(GetFileImg.PROJECT_PATH, name.toLowerCase() + ".ply");
        scan.getParentFile().mkdirs();
        Files.write(scan.toPath(), ply.toString().getBytes(StandardCharsets.US_ASCII));
        // Clears dialogs left by earlier screens, so the wait below sees only the file dialog the
        // plan button opens.
        ShadowDialog.reset();
        Screens.tap(project.get().findViewById(R.id.fab_ply));
        TestHosts.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        LegacyTestSupport.clickItem(ShadowDialog.getLatestDialog(), scan.getName());
        Intent draw = shadowOf(project.get()).getNextStartedActivityForResult().intent;
        assertEquals(DrawXyNewActivity.class.getName(), draw.getComponent().getClassName());

        // Built with setup, so the drawing screen is resumed and its spinners and drawing threads
        // have started when it is returned.
        return Robolectric.buildActivity(DrawXyNewActivity.class, draw).setup();
    }
}
