package com.lorrabex.scan.mvp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.PanoramaEarthPictureDb;
import com.lorrabex.scan.greendao.entity.PanoramaEarthPicture;
import com.lorrabex.scan.mvp2.ui.activity.ReleaseMetaSceneActivity;
import com.lorrabex.scan.mvp2.ui.fragment.MetaSceneTakePicsFragment;
import com.lorrabex.scan.utils.ToolUtils;
import com.zachary.imageselector.utils.ImageSelector;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The release screen's own side: pictures imported into the local list and the RTK shooting dialog,
 * before anything reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileTypeBitmapFactory.class)
public class MetaSceneLocalTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void start() throws Exception {
        screens();
    }

    @Test
    public void importKeepsGeotaggedJpegsAndReportsTheRest() throws Exception {
        File tagged = jpeg("tagged.jpg");
        ExifInterface exif = new ExifInterface(tagged.getPath());
        exif.setLatLong(23.106414, 113.324553);
        exif.saveAttributes();
        File untagged = jpeg("untagged.jpg");

        ReleaseMetaSceneActivity activity = Robolectric.buildActivity(ReleaseMetaSceneActivity.class).setup().get();
        idle();
        importPictures(activity, "导入地面元场景", tagged, untagged);

        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        List<PanoramaEarthPicture> stored = new PanoramaEarthPictureDb().findPanoramaEarthPicturesNotUploaded();
        assertEquals(1, stored.size());
        assertEquals(tagged.getPath(), stored.get(0).getPath());
        assertEquals("Landscape", stored.get(0).getSceneType());
        assertEquals(23.106414, stored.get(0).getLatitude(), 1e-5);
        // an image without a place has no altitude either: 0 is written into the file
        assertEquals(0d, stored.get(0).getAltitude(), 0);
        // the other file is named in the "unsupported" dialog
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(untagged.getPath() + "\n"));
    }

    @Test
    public void shootingWithoutTheHandControllerIsRefused() throws Exception {
        ReleaseMetaSceneActivity activity = Robolectric.buildActivity(ReleaseMetaSceneActivity.class).setup().get();
        idle();
        click(activity.findViewById(R.id.tv_import));
        clickText(ShadowDialog.getLatestDialog(), "拍摄地面元场景");
        idle();
        Fragment local = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        MetaSceneTakePicsFragment take = (MetaSceneTakePicsFragment) local.getChildFragmentManager().findFragmentByTag("rtk");
        assertNotNull(take);
        View root = take.getDialog().getWindow().getDecorView();

        // Bluetooth is off: the scan ends at once, not connected
        click(root.findViewById(R.id.tv_bluetooth_state));
        assertEquals("未连接", ((TextView) root.findViewById(R.id.tv_bluetooth_state)).getText().toString());

        // no position from the controller: no picture is taken (the camera's loading dialog stays away)
        click(root.findViewById(R.id.tv_take));
        assertSame(take.getDialog(), ShadowDialog.getLatestDialog());
        assertEquals("--", ((TextView) root.findViewById(R.id.tv_gps_b)).getText().toString());
    }

    private File jpeg(String name) throws Exception {
        File file = tmp.newFile(name);
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** tv_import, the sheet item, then the picture picker answers with the files. */
    static void importPictures(Activity activity, String item, File... files) throws Exception {
        click(activity.findViewById(R.id.tv_import));
        clickText(ShadowDialog.getLatestDialog(), item);
        idle();
        Intent picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals("com.zachary.imageselector.ImageSelectorActivity", picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getPath());
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
        idle();
    }

    static void clickText(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no view saying " + text, view);
        click(view);
    }

    /** Screens drop a click that comes within a second of the one before. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Toasts go through utilcode, which finds the application itself only on a device; the click
     * filter's last click time outlives a test, while the clock starts again.
     */
    static void screens() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        Field last = ToolUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    interface Condition {
        boolean holds();
    }

    /** The presenters work on io threads and answer on the main thread. */
    static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.holds(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.holds());
    }
}
