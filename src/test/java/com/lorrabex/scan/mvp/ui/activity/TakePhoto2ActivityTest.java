/*
 * Runs the capture screen against a local Camera360 server. setUp points NetworkHelper at that
 * server, sets the phone's Wi-Fi SSID to the camera hotspot, logs in, and saves a project with uid
 * 9001. The test connects, which sets the camera up and stores its calibration table under the
 * hotspot name, then shoots, waits for stitching, previews the temporary image, and adds it to the
 * project. tearDown disconnects the shared connector and waits for that to finish before closing
 * the server, so no connection outlives a test.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.bralelor.camera.library.cameramanager.HZCameraConnector;
import com.bralelor.camera.library.connection.NetworkHelper;
import com.bralelor.camera.library.storage.CameraStore;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.mvp.ui.activity.GLPhotoActivity;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.TestStorage;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;

import hosts.camera360.Camera360;

import java.io.File;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * A new 360 camera on whose Wi-Fi the phone is gets set up from the project's capture
 * screen (its calibration table unpacked), shoots; the four pictures come down, are stitched, and
 * the panorama is added to the project.
 */
@RunWith(RobolectricTestRunner.class)
public class TakePhoto2ActivityTest {

    /**
     * The SSID the phone appears connected to; CameraStore keeps the calibration table under this
     * name.
     */
    private static final String HOTSPOT = "XHW-360";
    /** The calibration table the camera stand-in reports; setting the camera up on a phone stores it. */
    private static final String CALIBRATION = "HZ360STANDIN01_cali_1";

    private final Context app = RuntimeEnvironment.getApplication();
    private Camera360 camera;
    private FactoryProject project;

    @Before
    public void setUp() throws Exception {
        // ButterKnife shuts clicks until the main thread moves on; a test that ended in between
        // leaves them shut
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        TestHosts.login("13800000000", "123456");
        // The port the server actually listens on is read back through camera.port().
        camera = Camera360.start(0);
        // The camera connector is aimed at the loopback address, where the Camera360 server runs.
        NetworkHelper.cameraHost = "127.0.0.1";
        NetworkHelper.cameraPort = camera.port();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(HOTSPOT);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        project = new FactoryProject();
        // A fixed uid, passed as the projectUid extra and later used to look up the added image
        // rows.
        project.setUid(9001L);
        project.setProjectName("Site B");
        new FactoryProjectDb().saveProject(project);
    }

    @After
    public void tearDown() throws Exception {
        HZCameraConnector connector = HZCameraConnector.sharedConnector();
        // Disconnects only a live connection and polls until it has dropped, since the connector
        // is shared.
        if (connector.isConnected()) {
            connector.disconnectCamera();
            TestHosts.idleUntil(() -> !connector.isConnected());
        }
        camera.close();
    }

    @Test
    public void newCameraIsSetUpAndItsStitchedShotGoesIntoTheProject() throws Exception {
        TestStorage.phone();
        TakePhoto2Activity screen = Robolectric.buildActivity(TakePhoto2Activity.class,
                new Intent(app, TakePhoto2Activity.class).putExtra("projectUid", project.getUid())).setup().get();
        Button take = screen.findViewById(R.id.btn_take_photo);
        TextView state = screen.findViewById(R.id.tv_camera_state);
        // Taking a picture stays disabled until a camera is connected and set up.
        assertFalse(take.isEnabled());
        screen.findViewById(R.id.btn_connect).performClick();
        TestHosts.idleUntil(take::isEnabled);
        // Connecting stored the camera's calibration table under the hotspot name.
        assertEquals(CALIBRATION, CameraStore.get(app).getCameraVersion(HOTSPOT));

        take.performClick();
        // Stitching runs after the shot has been downloaded; the state text reads this message
        // only when stitching is done.
        TestHosts.idleUntil(() -> "图片拼接完成".equals(state.getText().toString()));
        assertTrue(take.isEnabled());
        // Each shot gets a folder under the app's external files directory, named after the first
        // photo name the camera reports; the stitched mosaic_8k.jpg is written into it.
        File shot = new File(app.getExternalFilesDir(null), "ExamplecorpFactory/XiaoHongWu/" + camera.photoNames().get(0));
        assertTrue(new File(shot, "mosaic_8k.jpg").isFile());

        RecyclerView list = screen.findViewById(R.id.rv_temp_images);
        // The one stitched panorama is the only temporary image.
        assertEquals(1, list.getAdapter().getItemCount());
        View item = Screens.row(list, 0);
        item.performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(GLPhotoActivity.class.getName(), preview.getComponent().getClassName());
        // The preview activity is built from the started intent to check that it can start with
        // that intent.
        Robolectric.buildActivity(GLPhotoActivity.class, preview).setup();

        // Ticking the item's checkbox selects it; adding then writes its row to the project and
        // finishes the screen.
        item.findViewById(R.id.cb_choose).performClick();
        screen.findViewById(R.id.btn_add_to_project).performClick();
        TestHosts.idleUntil(screen::isFinishing);
        List<ImageRow> rows = new ThetaDao().getThetasByProjectUid(project.getUid());
        assertEquals(1, rows.size());
        assertEquals("1.JPG", rows.get(0).getFileName());
        // The stored file carries the expected artist tag in its EXIF data.
        assertEquals("Examplecorp", new ExifInterface(rows.get(0).getFilePath()).getAttribute(ExifInterface.TAG_ARTIST));
    }
}
