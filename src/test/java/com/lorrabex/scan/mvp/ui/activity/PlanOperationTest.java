/*
 * Exercises the operation screen of a PLAN project against the local database, with
 * FileTypeBitmapFactory as a shadow. The first test imports a floor plan and a panorama through
 * the picker, then follows the label button to the label screen, which must list the panorama. The
 * second test seeds two labels joined by a jump line, deletes one label through its long-press
 * menu, and checks that the line is no longer drawn. Lines are counted by drawing the plan view
 * onto a Canvas whose drawLines only counts its calls. Imports and loads finish asynchronously, so
 * each step polls the DAO or the adapter before asserting.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.bean.ImageRow;
import com.lorrabex.scan.mvp2.FileTypeBitmapFactory;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.JumpLineDb;
import com.lorrabex.scan.greendao.LabelDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.entity.JumpLine;
import com.lorrabex.scan.greendao.entity.Label;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.widget.PlanOperationView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A professional (PLAN) project: its floor plan and a panorama come in, and the label screen lists the panorama. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileTypeBitmapFactory.class)
public class PlanOperationTest {

    @Before
    public void allowTaps() {
        Screens.allowTaps();
    }

    @Test
    public void aFloorPlanAndAPanoramaComeInAndReachTheLabelScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestHosts.newAccount("Wang");
        FactoryProject project = OperationScreens.project("Office", ProjectType.PROJECT_TYPE_PLAN);
        // The project is saved before the screen starts so that it has the id passed as the
        // projectId extra and the uid the DAOs are queried by.
        new FactoryProjectDb().saveProject(project);

        PlanOperationActivity screen = Robolectric.buildActivity(PlanOperationActivity.class,
                new Intent(app, PlanOperationActivity.class).putExtra("projectId", project.getId())).setup().get();
        screen.findViewById(R.id.ll_import_plan).performClick();
        // The click starts a picker intent; Screens.pick answers it with a 300x300 picture named
        // floor.jpg.
        Screens.pick(screen, shadowOf(app).getNextStartedActivity(), Screens.picture("floor.jpg", 300, 300));
        // The plan row is written asynchronously, so the DAO is polled until it exists.
        OperationScreens.idleUntil(() -> new ThetaDao().getPlanByProjectUid(project.getUid()) != null);
        ImageRow plan = new ThetaDao().getPlanByProjectUid(project.getUid());
        // The plan is stored under the fixed name "plan", whatever the picked file was called.
        assertEquals("plan", plan.getSaveFileName());
        assertTrue(new File(plan.getFilePath()).isFile());

        screen.findViewById(R.id.ll_import_pic).performClick();
        Screens.pick(screen, shadowOf(app).getNextStartedActivity(), Screens.picture("room.jpg", 400, 200));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The imported panorama shows as the single item of the screen's list.
        OperationScreens.idleUntil(() -> list.getAdapter().getItemCount() == 1);

        screen.findViewById(R.id.ll_label).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PlanLabelOperationActivity.class.getName(), next.getComponent().getClassName());
        PlanLabelOperationActivity labels = Robolectric.buildActivity(PlanLabelOperationActivity.class, next).setup().get();
        RecyclerView labelList = labels.findViewById(R.id.recyclerView);
        // The adapter is checked for null first, since the list may not have one until the screen
        // has loaded.
        OperationScreens.idleUntil(() -> labelList.getAdapter() != null && labelList.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aDeletedSiteTakesItsJumpLineOffThePlan() {
        Application app = RuntimeEnvironment.getApplication();
        TestHosts.newAccount("Li");
        FactoryProject project = OperationScreens.project("Hall", ProjectType.PROJECT_TYPE_PLAN);
        new FactoryProjectDb().saveProject(project);
        // Two labels on the line y = 200, at x = 100 and x = 300; the values saveLabel returns
        // become the two ends of the jump line.
        long first = site(project, 100), second = site(project, 300);
        new JumpLineDb().saveLine(new JumpLine(null, project.getUid(), first, second));

        PlanOperationActivity screen = Robolectric.buildActivity(PlanOperationActivity.class,
                new Intent(app, PlanOperationActivity.class).putExtra("projectId", project.getId())).setup().get();
        PlanOperationView plan = screen.findViewById(R.id.plan_operation_view);
        // The jump line is drawn only after the screen has loaded it, so drawing is repeated until
        // one drawLines call appears.
        OperationScreens.idleUntil(() -> linesDrawn(plan) == 1);

        // a long press on the second site (no plan picture: plan and view coordinates are the same),
        // a while after the start, as a first tap
        OperationScreens.advance(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at x 300 like the second site and y 160, 40 above its 200; no
        // up event follows, and another second passes with the finger down.
        plan.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 160, 0));
        OperationScreens.advance(Duration.ofSeconds(1));
        // its menu (Move, Description, Delete): Delete, then confirm
        ListView menu = (ListView) Screens.find(shadowOf(app).getLatestPopupWindow().getContentView(), v -> v instanceof ListView);
        menu.performItemClick(null, 2, 2);
        // The confirmation dialog is answered through its positive button, found by that button's
        // string resource.
        Screens.tap(ShadowDialog.getLatestDialog(), app.getString(R.string.dialog_positive_button));
        // Checked right after confirming, with no wait, so the line must be gone by the next draw.
        assertEquals(0, linesDrawn(plan));
    }

    /**
     * Stores a label of the project at (x, 200) and returns what saveLabel returns, which the
     * caller uses as the label's id.
     */
    private static long site(FactoryProject project, float x) {
        Label label = new Label();
        label.setProjectUid(project.getUid());
        label.setCoordX(x);
        label.setCoordY(200);
        return new LabelDb().saveLabel(label);
    }

    /** How many jump lines the plan view draws. */
    private static int linesDrawn(PlanOperationView plan) {
        // A one-element array, because the anonymous Canvas cannot assign to a local variable but
        // can change an array element.
        int[] lines = {0};
        // Every drawLines call is counted once, so the count equals the number of jump lines only
        // while each line is drawn by exactly one call.
        plan.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLines(float[] pts, Paint paint) {
                lines[0]++;
            }
        });
        return lines[0];
    }
}
