/*
 * Checks the meta-scene release screen under Robolectric, before anything is uploaded, with
 * FileTypeBitmapFactory installed so that decoding a file reports its image type as a device
 * would. Each test builds ReleaseMetaSceneActivity, idles the main looper and then drives the
 * screen. The import test checks the list, the local database and the dialog that names the
 * rejected file. The shooting test opens the RTK dialog fragment, which sits inside the fragment
 * in the container, and checks that tapping take without a controller position leaves that dialog
 * on top.
 */
package com.lorrabex.scan.mvp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.greendao.PanoramaEarthPictureDb;
import com.lorrabex.scan.greendao.entity.PanoramaEarthPicture;
import com.lorrabex.scan.mvp2.ui.activity.ReleaseMetaSceneActivity;
import com.lorrabex.scan.mvp2.ui.fragment.MetaSceneTakePicsFragment;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The release screen's own side: pictures imported into the local list and the RTK shooting dialog,
 * before anything reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileTypeBitmapFactory.class)
public class MetaSceneLocalTest {

    /**
     * A fresh directory for each test, deleted afterwards, so the generated JPEGs never carry over
     * between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void start() throws Exception {
        // Shared setup, run before every test and before any activity is built.
        EarthScreens.prepare();
    }

    @Test
    public void importKeepsGeotaggedJpegsAndReportsTheRest() throws Exception {
        // Written with a position; the latitude is read back from the database below.
        File tagged = EarthScreens.jpeg(tmp, "tagged.jpg", 23.106414, 113.324553);
        // Written without a position, so the import must reject it.
        File untagged = EarthScreens.jpeg(tmp, "untagged.jpg");

        // setup() takes the activity through create, start and resume; idling afterwards runs the
        // work that was posted.
        ReleaseMetaSceneActivity activity = Robolectric.buildActivity(ReleaseMetaSceneActivity.class).setup().get();
        EarthScreens.idle();
        // Both files go through the import option in a single call, so one pass has to sort them.
        EarthScreens.importPictures(activity, "导入地面元场景", tagged, untagged);

        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The import runs asynchronously, so this polls until the list holds exactly one row, the
        // tagged file.
        TestHosts.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // Reads the rows not yet uploaded, which checks what was stored and not only what the list
        // shows.
        List<PanoramaEarthPicture> stored = new PanoramaEarthPictureDb().findPanoramaEarthPicturesNotUploaded();
        assertEquals(1, stored.size());
        assertEquals(tagged.getPath(), stored.get(0).getPath());
        assertEquals("Landscape", stored.get(0).getSceneType());
        // The 1e-5 tolerance absorbs precision lost when the coordinate is written into the file
        // and read back.
        assertEquals(23.106414, stored.get(0).getLatitude(), 1e-5);
        // an image without a place has no altitude either: 0 is written into the file
        assertEquals(0d, stored.get(0).getAltitude(), 0);
        // the other file is named in the "unsupported" dialog
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each rejected path is followed by a newline, so the check needs the exact path plus
        // "\n".
        assertTrue(EarthScreens.texts(dialog.getWindow().getDecorView()).contains(untagged.getPath() + "\n"));
    }

    @Test
    public void shootingWithoutTheHandControllerIsRefused() throws Exception {
        ReleaseMetaSceneActivity activity = Robolectric.buildActivity(ReleaseMetaSceneActivity.class).setup().get();
        EarthScreens.idle();
        Screens.tap(activity.findViewById(R.id.tv_import));
        Screens.tap(ShadowDialog.getLatestDialog(), "拍摄地面元场景");
        EarthScreens.idle();
        Fragment local = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The RTK dialog is a child fragment of the fragment in fl_container, found by the tag
        // "rtk", so the lookup goes through that fragment's child manager.
        MetaSceneTakePicsFragment take = (MetaSceneTakePicsFragment) local.getChildFragmentManager().findFragmentByTag("rtk");
        assertNotNull(take);
        View root = take.getDialog().getWindow().getDecorView();

        // no position from the controller: no picture is taken (the camera's loading dialog stays away)
        Screens.tap(root.findViewById(R.id.tv_take));
        // assertSame proves that no newer dialog, such as a loading dialog, was opened by the tap.
        assertSame(take.getDialog(), ShadowDialog.getLatestDialog());
        // "--" is the placeholder shown while no position has been received.
        assertEquals("--", ((TextView) root.findViewById(R.id.tv_gps_b)).getText().toString());
    }
}
