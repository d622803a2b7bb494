/*
 * Simplified-operation screens are driven under Robolectric through a sample-panorama import and a
 * repeated progress dialog. The import test puts a JPEG in test storage and registers a folder and
 * a file for that image on the backend under SAMPLE_ACCOUNT. It then follows the started intent
 * into SpaceResourceActivity, opens the folder, checks the panorama and confirms. Finally it hands
 * that screen's result back and waits for one theta record on the project. The progress test calls
 * showProgressDialog twice and checks that the message, timeout and cancel listener all come from
 * the second call.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.mvp2.FileTypeBitmapFactory;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.TestStorage;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.model.entity.ProjectType;

import hosts.backend.Backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Sample panoramas picked from the cloud disk come into a project. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileTypeBitmapFactory.class)
public class SpaceResourceTest {

    /** The account whose disk holds the sample panoramas (SpaceResourceActivity's userUid). */
    private static final long SAMPLE_ACCOUNT = 159300281165502L;

    @Before
    public void allowTaps() {
        Screens.allowTaps();
    }

    @Test
    public void aSamplePanoramaFromTheDiskIsImported() throws Exception {
        Backend backend = TestHosts.backend();
        TestStorage.oss();
        Application app = RuntimeEnvironment.getApplication();
        TestHosts.newAccount("Zhou");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 400×200 RGB image encoded as JPEG gives real image bytes for the import to fetch
        // and decode.
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        TestStorage.put("samples/lobby.jpg", jpeg.toByteArray());
        long folder = backend.addDiskFolder(SAMPLE_ACCOUNT, null, "Hotels");
        // The file's address is the storage URL of the bytes put just above, so fetching it
        // returns that JPEG.
        backend.addDiskFile(SAMPLE_ACCOUNT, folder, "lobby.jpg", TestStorage.oss().url(TestStorage.BUCKET, "samples/lobby.jpg"), "1");
        FactoryProject project = OperationScreens.project("Lobby", ProjectType.PROJECT_TYPE_SIMPLIFIED);
        // Saved first, because the screen loads the project by the id passed in the "projectId"
        // extra.
        new FactoryProjectDb().saveProject(project);

        SimplifiedOperationActivity screen = Robolectric.buildActivity(SimplifiedOperationActivity.class,
                new Intent(app, SimplifiedOperationActivity.class).putExtra("projectId", project.getId())).setup().get();
        screen.findViewById(R.id.ll_import_pic).performClick();
        Screens.tap(ShadowDialog.getLatestDialog(), "导入样板全景图");
        // The intent captured here is reused as the request whose result is delivered back to the
        // screen.
        Intent request = shadowOf(app).getNextStartedActivity();
        SpaceResourceActivity disk = Robolectric.buildActivity(SpaceResourceActivity.class, request).setup().get();
        RecyclerView content = disk.findViewById(R.id.rv_content);
        // Before anything is opened, the only row is the folder.
        OperationScreens.idleUntil(() -> content.getAdapter().getItemCount() == 1);
        // the folder, then its panorama (taps a second apart, as the screen ignores quicker ones)
        OperationScreens.advance(Duration.ofSeconds(1));
        Screens.row(content, 0).performClick();
        // After the folder opens, row 0 is its single panorama, and the check view turning visible
        // shows that the listing has loaded.
        OperationScreens.idleUntil(() -> Screens.row(content, 0).findViewById(R.id.checkview).getVisibility() == View.VISIBLE);
        OperationScreens.advance(Duration.ofSeconds(1));
        Screens.row(content, 0).performClick();
        OperationScreens.advance(Duration.ofSeconds(1));
        disk.findViewById(R.id.tv_confirm).performClick();
        // Confirming ends the disk screen, and waiting until it is finishing keeps the result code
        // from being read before it is set.
        OperationScreens.idleUntil(disk::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(disk).getResultCode());

        // Robolectric does not route results between the two controllers, so the disk screen's
        // code and data are passed to the waiting screen as the answer to the request.
        shadowOf(screen).receiveResult(request, shadowOf(disk).getResultCode(), shadowOf(disk).getResultIntent());
        // The import finishes asynchronously, so the test waits until exactly one theta row exists
        // for the project's uid.
        OperationScreens.idleUntil(() -> new ThetaDao().getThetasByProjectUid(project.getUid()).size() == 1);
        // The stored file name is "1.JPG" and not the disk's "lobby.jpg".
        assertEquals("1.JPG", new ThetaDao().getThetasByProjectUid(project.getUid()).get(0).getSaveFileName());
    }

    @Test
    public void aProgressShownAgainCarriesItsOwnMessageCancelAndTimeout() {
        Application app = RuntimeEnvironment.getApplication();
        TestHosts.newAccount("Qian");
        FactoryProject project = OperationScreens.project("Atrium", ProjectType.PROJECT_TYPE_SIMPLIFIED);
        new FactoryProjectDb().saveProject(project);
        SimplifiedOperationActivity screen = Robolectric.buildActivity(SimplifiedOperationActivity.class,
                new Intent(app, SimplifiedOperationActivity.class).putExtra("projectId", project.getId())).setup().get();
        List<String> cancelled = new ArrayList<>();
        // First call: 1-second timeout, and its cancel records "A".
        screen.showProgressDialog("Looking for A", 1, dialog -> cancelled.add("A"));
        // Second call: 5-second timeout, and its cancel records "B".
        screen.showProgressDialog("Looking for B", 5, dialog -> cancelled.add("B"));
        // One dialog is checked, and its message is the second call's.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Looking for B", shadowOf(progress).getMessage().toString());
        // the first call's second has gone by; the dialog waits out its own five
        OperationScreens.advance(Duration.ofSeconds(2));
        assertTrue(progress.isShowing());
        // Cancelling runs only the second listener, so the list ends as ["B"].
        progress.cancel();
        OperationScreens.idleUntil(() -> !cancelled.isEmpty());
        assertEquals(Arrays.asList("B"), cancelled);
    }
}
