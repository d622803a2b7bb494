/*
 * Tests pulling a server project down onto the phone. setUp selects OSS storage, grants both
 * storage permissions and creates an account; each test then creates a project on the server,
 * opens the download list and confirms the download of its single row. When a profile_v2.txt sits
 * in the project's origin folder, the project and one image row per profile entry are stored and
 * the screen sets its download result code. When the file is absent, the screen shows the
 * missing-profile message, nothing is stored, and no result intent is set.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.bean.ImageRow;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.TestStorage;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.model.entity.ProjectType;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProjectDownloadTest {

    private String phone;

    @Before
    public void setUp() {
        Screens.allowTaps();
        TestStorage.oss();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        phone = TestHosts.newAccount("Wu");
    }

    @Test
    public void aServerProjectComesDownWithItsPictures() {
        // The uid returned for the server project is both the storage folder key and the key of
        // the local project row.
        long uid = Screens.newProject("Riverside");
        // the profile another phone uploaded for the project
        TestStorage.put("models/" + uid + "/origin/profile_v2.txt", ("{\"type\":1,\"complete\":true,\"activate\":false,"
                + "\"counter\":2,\"imgs\":[{\"name\":\"1.JPG\",\"s\":\"Hall\"},{\"name\":\"2.JPG\",\"s\":\"Kitchen\"}]}")
                .getBytes(StandardCharsets.UTF_8));

        ProjectDownloadActivity screen = Robolectric.buildActivity(ProjectDownloadActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The list loads the server's projects asynchronously and must show exactly the one
        // created above.
        OperationScreens.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        View row = Screens.row(list, 0);
        assertEquals("Riverside", ((TextView) row.findViewById(R.id.tv_model_name)).getText().toString());
        row.findViewById(R.id.iv_pull).performClick();
        OperationScreens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Screens.tap(ShadowDialog.getLatestDialog(), "确定");
        // The download ends by setting this result code, so the checks below only run once it is
        // set.
        OperationScreens.idleUntil(() -> shadowOf(screen).getResultCode() == ProjectDownloadActivity.PROJECT_DOWNLOAD_RESULT_CODE);

        FactoryProject project = new FactoryProjectDb().findProjectByUid(uid);
        assertEquals("Riverside", project.getProjectName());
        assertEquals(ProjectType.PROJECT_TYPE_SIMPLIFIED.ordinal(), project.getProjectType());
        // The stored origin URL is the folder prefix with its trailing slash, the same prefix as
        // the profile key.
        assertEquals("models/" + uid + "/origin/", project.getPanoramaOriginOssUrl());
        assertEquals(2L, (long) project.getImageCounter());
        List<ImageRow> images = new ThetaDao().getThetasByProjectUid(uid);
        assertEquals(2, images.size());
        assertEquals("models/" + uid + "/origin/1.JPG", images.get(0).getDownloadName());
        assertEquals("Kitchen", images.get(1).getSceneName());
        // The images are marked as already on OSS, since they come from there.
        assertTrue(images.get(1).getIsOssUpdate());
    }

    @Test
    public void aProjectWithoutAProfileIsNotTakenDown() {
        // No profile is put in storage for this project.
        long uid = Screens.newProject("Empty lot");
        ProjectDownloadActivity screen = Robolectric.buildActivity(ProjectDownloadActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        OperationScreens.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        Screens.row(list, 0).findViewById(R.id.iv_pull).performClick();
        OperationScreens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Screens.tap(ShadowDialog.getLatestDialog(), "确定");
        OperationScreens.idleUntil(() -> OperationScreens.shows(screen, "profile文件不存在"));
        // Neither a local project row nor a result intent may exist after the failed download.
        assertNull(new FactoryProjectDb().findProjectByUid(uid));
        assertNull(shadowOf(screen).getResultIntent());
    }
}
