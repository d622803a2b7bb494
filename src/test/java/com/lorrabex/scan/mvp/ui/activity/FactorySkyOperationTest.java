/*
 * Drives a sky project through its screen end to end: a geotagged aerial picture is picked,
 * listed, uploaded to storage, then registered at the backend as a meta scene with the solver
 * activated; a picture without a position is rejected instead. Both tests build the project with
 * OperationScreens.project, open FactorySkyOperationActivity on its local id, and wait on the main
 * looper with OperationScreens.idleUntil. The upload services the first test starts are collected
 * in a list that the teardown destroys.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.mvp2.FileTypeBitmapFactory;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.TestStorage;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.model.entity.MetaSceneBean;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.mvp2.base.BaseClient;
import com.lorrabex.scan.service.FactoryAutoUploadService;
import com.lorrabex.scan.service.UploadService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A sky-roaming project: aerial pictures with a GPS position are imported and uploaded, then
 * registered as meta scenes and the solver activated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileTypeBitmapFactory.class)
public class FactorySkyOperationTest {

    /**
     * Each service the test starts, kept so it can be destroyed after the test rather than keep
     * working into the next one.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    /**
     * Runs after every test; the list stays empty for tests that start no service.
     */
    @After
    public void stopServices() {
        for (ServiceController<?> service : services) {
            service.destroy();
        }
    }

    /**
     * Taps are only delivered once Screens.allowTaps has run, so it precedes every test.
     */
    @Before
    public void allowTaps() {
        Screens.allowTaps();
    }

    /**
     * The whole flow: import, wait for the list row, wait for the upload flag on the theta row,
     * then press upload and wait for the solver flag before checking the backend.
     */
    @Test
    public void aerialPicturesBecomeMetaScenesAndTheProjectIsActivated() throws Exception {
        // the backend finds the registered pictures in storage
        TestStorage.withBackend();
        Application app = RuntimeEnvironment.getApplication();
        TestHosts.newAccount("Qian");
        FactoryProject project = OperationScreens.project("Hill top", ProjectType.PROJECT_TYPE_SKY);
        // The backend uid, which every storage key below is built on.
        long uid = project.getUid();
        // Set before saveProject so the stored record already carries the panorama folder and the
        // GNSS key flag when the screen loads it.
        project.setPanoramaOssUrl("models/" + uid + "/panorama/");
        project.setIsGnsskeyUploadedToOss(true);
        new FactoryProjectDb().saveProject(project);
        // Both services get flags 0 and start id 1; the picture upload needs them running.
        services.add(Robolectric.buildService(UploadService.class).create().startCommand(0, 1));
        services.add(Robolectric.buildService(FactoryAutoUploadService.class).create().startCommand(0, 1));

        // setup() runs create, start and resume; projectId is the local database id, known only
        // after saveProject.
        FactorySkyOperationActivity screen = Robolectric.buildActivity(FactorySkyOperationActivity.class,
                new Intent(app, FactorySkyOperationActivity.class).putExtra("projectId", project.getId())).setup().get();
        screen.findViewById(R.id.btn_import_pictures).performClick();
        Screens.tap(ShadowDialog.getLatestDialog(), app.getString(R.string.sky_import_from_gallery));
        // The gallery picker is not really launched, so its intent is captured here for
        // Screens.pick to answer.
        Intent picker = shadowOf(app).getNextStartedActivity();
        File shot = Screens.picture("DJI_0001.JPG", 400, 300);
        ExifInterface exif = new ExifInterface(shot.getPath());
        // Latitude 30.25, longitude 120.16; the scene's latitude asserted later must equal the
        // 30.25 written here.
        exif.setLatLong(30.25, 120.16);
        exif.setAttribute(ExifInterface.TAG_DATETIME, "2024:05:01 10:15:00");
        exif.saveAttributes();
        Screens.pick(screen, picker, shot);

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The screen shows one row once the import is done, before the upload has necessarily
        // ended.
        OperationScreens.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // Waits until the single theta row of this project is flagged as uploaded.
        OperationScreens.idleUntil(() -> new ThetaDao().getThetasByProjectUid(uid).get(0).getIsOssUpdate());
        // The object sits in the origin folder OperationScreens.project set, named 1.JPG rather
        // than after the picked file.
        assertTrue(TestStorage.object("models/" + uid + "/origin/1.JPG").exists());

        screen.findViewById(R.id.btn_upload).performClick();
        // The flag is read back from the local database on each poll, not from the screen.
        OperationScreens.idleUntil(() -> new FactoryProjectDb().findProjectById(project.getId()).getIsActivatedSolver());
        // The signed-in account's meta scenes at the backend; this account is new, so exactly one
        // is expected.
        List<MetaSceneBean> scenes = BaseClient.getAlpcerApi().getMyMetaScenes(null, null).blockingFirst().data;
        assertEquals(1, scenes.size());
        assertEquals("models/" + uid + "/origin/1.JPG", scenes.get(0).originalUrl);
        assertEquals(30.25, scenes.get(0).latitude, 1e-6);
        // The backend's own finished flag must match the local activation.
        assertTrue(OperationScreens.finished(uid));
    }

    /**
     * A picture with no GPS tags must be reported and never stored.
     */
    @Test
    public void picturesWithoutAPositionAreNotImported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestHosts.newAccount("Han");
        FactoryProject project = OperationScreens.project("Lake", ProjectType.PROJECT_TYPE_SKY);
        new FactoryProjectDb().saveProject(project);

        FactorySkyOperationActivity screen = Robolectric.buildActivity(FactorySkyOperationActivity.class,
                new Intent(app, FactorySkyOperationActivity.class).putExtra("projectId", project.getId())).setup().get();
        screen.findViewById(R.id.btn_import_pictures).performClick();
        Screens.tap(ShadowDialog.getLatestDialog(), app.getString(R.string.sky_import_from_gallery));
        Intent picker = shadowOf(app).getNextStartedActivity();
        // Written with no EXIF position, unlike the aerial shot above.
        File plain = Screens.picture("IMG_0002.JPG", 400, 300);
        Screens.pick(screen, picker, plain);

        // find compares the whole text, so the dialog must show exactly the file's path followed
        // by a newline.
        OperationScreens.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && OperationScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), plain.getPath() + "\n") != null);
        // No theta row was made for the project.
        assertTrue(new ThetaDao().getThetasByProjectUid(project.getUid()).isEmpty());
    }
}
