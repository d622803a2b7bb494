package com.lorrabex.scan.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.bean.ImageRow;
import com.lorrabex.scan.mvp2.FileTypeBitmapFactory;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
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
        new FactoryProjectDb().saveProject(project);

        PlanOperationActivity screen = Robolectric.buildActivity(PlanOperationActivity.class,
                new Intent(app, PlanOperationActivity.class).putExtra("projectId", project.getId())).setup().get();
        screen.findViewById(R.id.ll_import_plan).performClick();
        // Screens.pick answers the picker that the tap started with the given file.
        Screens.pick(screen, shadowOf(app).getNextStartedActivity(), Screens.picture("floor.jpg", 300, 300));
        // Waits for the plan row rather than a fixed time, since reading it earlier would give
        // null.
        OperationScreens.idleUntil(() -> new ThetaDao().getPlanByProjectUid(project.getUid()) != null);
        ImageRow plan = new ThetaDao().getPlanByProjectUid(project.getUid());
        // The plan is stored under the fixed name "plan", whatever the picked file was called
        // (here floor.jpg).
        assertEquals("plan", plan.getSaveFileName());
        assertTrue(new File(plan.getFilePath()).isFile());

        screen.findViewById(R.id.ll_import_pic).performClick();
        // A 400x200 picture, 2:1 like a panorama, where the floor plan was square.
        Screens.pick(screen, shadowOf(app).getNextStartedActivity(), Screens.picture("room.jpg", 400, 200));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // One row: the floor plan is kept apart and does not join the panorama list.
        OperationScreens.idleUntil(() -> list.getAdapter().getItemCount() == 1);

        screen.findViewById(R.id.ll_label).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PlanLabelOperationActivity.class.getName(), next.getComponent().getClassName());
        PlanLabelOperationActivity labels = Robolectric.buildActivity(PlanLabelOperationActivity.class, next).setup().get();
        RecyclerView labelList = labels.findViewById(R.id.recyclerView);
        // The label screen may bind its adapter later, hence the null check before counting.
        OperationScreens.idleUntil(() -> labelList.getAdapter() != null && labelList.getAdapter().getItemCount() == 1);
    }
}
