/*
 * Sets up composition projects in the local database, with image rows saved straight through
 * ThetaDao, and opens CompositionOperationActivity on them with the project id as the "projectId"
 * extra, with bitmap decoding shadowed by FileTypeBitmapFactory. One test checks the two lists and
 * imports a picture into an empty material slot through the picker. The other uploads the
 * composites and waits for the project to be marked as an activated solver. Screens.allowTaps runs
 * before each test so the taps reach the views.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.bean.ImageRow;
import com.lorrabex.scan.mvp2.FileTypeBitmapFactory;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.TestStorage;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.model.entity.ProjectType;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A panorama-composition project: its composite pictures and six material slots are listed, and a
 * material imported into an empty slot takes that slot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileTypeBitmapFactory.class)
public class CompositionOperationTest {

    @Before
    public void allowTaps() {
        Screens.allowTaps();
    }

    @Test
    public void theScreenListsCompositesAndMaterialsAndTakesAnImportedMaterial() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestHosts.newAccount("Li");
        FactoryProject project = OperationScreens.project("Square", ProjectType.PROJECT_TYPE_COMPOSITION);
        long uid = project.getUid();
        // The counter of 2 matches the two rows saved below, so the next imported material is
        // named 3.JPG.
        project.setImageCounter(2L);
        new FactoryProjectDb().saveProject(project);
        // A composite at slot 0 with no file path, already marked as uploaded.
        save(project, "1.JPG", true, 0, null);
        // A material in slot 2 with a real 400x200 picture. It appears in list row 1, so row i
        // holds slot i + 1.
        save(project, "2.JPG", false, 2, Screens.picture("m2.jpg", 400, 200).getPath());

        CompositionOperationActivity screen = Robolectric.buildActivity(CompositionOperationActivity.class,
                new Intent(app, CompositionOperationActivity.class).putExtra("projectId", project.getId())).setup().get();
        RecyclerView composites = screen.findViewById(R.id.recyclerView);
        RecyclerView materials = screen.findViewById(R.id.rv_material);
        // Both lists load asynchronously; the wait lasts until the composite is listed and slot
        // 2's row shows its content.
        OperationScreens.idleUntil(() -> composites.getAdapter().getItemCount() == 1
                && Screens.row(materials, 1).findViewById(R.id.rl_content).getVisibility() == View.VISIBLE);
        // All six slots are listed whether or not they hold a material.
        assertEquals(6, materials.getAdapter().getItemCount());
        assertEquals("1.JPG", ((TextView) Screens.row(composites, 0).findViewById(R.id.tv_img_name)).getText().toString());
        assertEquals("2.JPG", ((TextView) Screens.row(materials, 1).findViewById(R.id.tv_img_name)).getText().toString());
        View empty = Screens.row(materials, 0);
        // Row 0, which is slot 1, has no material and so shows the controls for getting a photo.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_get_photo).getVisibility());

        empty.findViewById(R.id.tv_import).performClick();
        // The import button starts a picker activity, and Screens.pick answers it with the new
        // picture as the result.
        Intent picker = shadowOf(app).getNextStartedActivity();
        Screens.pick(screen, picker, Screens.picture("m1.jpg", 400, 200));
        // The imported picture must be stored under slot 1 and shown in row 0 before the checks
        // run.
        OperationScreens.idleUntil(() -> new ThetaDao().getMaterialThetasByIndex(uid, 1).size() == 1
                && Screens.row(materials, 0).findViewById(R.id.rl_content).getVisibility() == View.VISIBLE);
        ImageRow material = new ThetaDao().getMaterialThetasByIndex(uid, 1).get(0);
        // 3.JPG follows from the counter of 2 set above.
        assertEquals("3.JPG", material.getSaveFileName());
        assertTrue(new File(material.getFilePath()).isFile());
        // materials stay on the phone; only composites are uploaded
        assertTrue(material.getIsOssUpdate());
        // Importing a material leaves the composite list unchanged.
        assertEquals(1, composites.getAdapter().getItemCount());
    }

    @Test
    public void uploadedCompositesActivateTheSolverWithoutPayment() {
        // Object storage is set up through TestStorage so the upload has somewhere to go and can
        // be checked afterwards.
        TestStorage.oss();
        TestHosts.newAccount("Chen");
        FactoryProject project = OperationScreens.project("Gate", ProjectType.PROJECT_TYPE_COMPOSITION);
        long uid = project.getUid();
        new FactoryProjectDb().saveProject(project);
        save(project, "1.JPG", true, 0, null);

        CompositionOperationActivity screen = Robolectric.buildActivity(CompositionOperationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompositionOperationActivity.class)
                        .putExtra("projectId", project.getId())).setup().get();
        OperationScreens.idleUntil(() -> ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        screen.findViewById(R.id.btn_upload).performClick();
        // The project counts as activated once its saved record has the solver flag set; the wait
        // polls the database for it.
        OperationScreens.idleUntil(() -> new FactoryProjectDb().findProjectById(project.getId()).getIsActivatedSolver());
        assertTrue(OperationScreens.finished(uid));
        // The upload leaves a poi.txt under the project's uid in object storage.
        assertTrue(TestStorage.object("models/" + uid + "/origin/poi.txt").exists());
        // a composition project pays for no sites
        assertTrue(ShadowDialog.getLatestDialog() == null
                || ShadowDialog.getLatestDialog().findViewById(R.id.btn_order_confirm) == null);
    }

    /**
     * Saves one image row for the project, with slot as its location id and the upload flag
     * already set. Composites and materials differ only by the composite flag.
     */
    private static void save(FactoryProject project, String name, boolean composite, long slot, String path) {
        // The row is built from a freshly obtained, empty Parcel, and every field the screens read
        // is then set by hand.
        ImageRow row = new ImageRow(Parcel.obtain());
        row.setProjectId(project.getId());
        row.setProjectUid(project.getUid());
        row.setOriginalFileName(name);
        row.setSaveFileName(name);
        row.setFileName(name);
        row.setIsCompositeGraph(composite);
        row.setIsOssUpdate(true);
        row.setLocationId(slot);
        row.setFilePath(path);
        new ThetaDao().saveTheta(row);
    }
}
