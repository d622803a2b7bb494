/*
 * Links one of the account's works to a project as a scene: the scene list opens the add screen,
 * whose list must offer only the other work, and picking it returns a result that adds the work to
 * the scene list. The setup creates both works at the backend for a fresh account.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Linking another of the account's works to a project as a scene: the add screen lists the works
 * that may be linked, and the linked one shows in the project's scene list.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneCorrelationActivityTest {

    private Application app;
    /**
     * The uid of the project that scenes are linked to; the second project made next is the only
     * other work.
     */
    private long master;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestHosts.newAccount("Li");
        master = Screens.newProject("Harbour view");
        Screens.newProject("Garden flat");
        Screens.allowTaps();
    }

    @Test
    public void aLinkedWorkJoinsTheSceneList() {
        SceneCorrelationActivity scenes = Robolectric.buildActivity(SceneCorrelationActivity.class,
                new Intent(app, SceneCorrelationActivity.class).putExtra("uid", master)).setup().get();
        RecyclerView list = scenes.findViewById(R.id.recyclerview);
        // Lets the scene list finish its first load before the add button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        scenes.findViewById(R.id.tv_add).performClick();
        // The add screen is started for a result, so the result can be handed back with the same
        // intent.
        ShadowActivity.IntentForResult started = shadowOf(scenes).getNextStartedActivityForResult();
        assertEquals(AddCorrelatedSceneActivity.class.getName(), started.intent.getComponent().getClassName());

        AddCorrelatedSceneActivity add = Robolectric.buildActivity(AddCorrelatedSceneActivity.class, started.intent).setup().get();
        ListView works = add.findViewById(R.id.list_view);
        // Only one work is listed: the project whose scenes are being edited is left out.
        TestHosts.idleUntil(() -> works.getAdapter().getCount() == 1);
        assertEquals("Garden flat", works.getAdapter().getItem(0));
        // Picking the row finishes the add screen with its own result code.
        shadowOf(works).performItemClick(0);
        TestHosts.idleUntil(add::isFinishing);
        assertEquals(AddCorrelatedSceneActivity.ADD_CORRELATED_SCENE_RESULT_CODE, shadowOf(add).getResultCode());

        // The scene list gets the add screen's result by hand, the way the platform would deliver
        // it.
        shadowOf(scenes).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        TestHosts.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        TextView name = Screens.row(list, 0).findViewById(R.id.tv_scene_name);
        assertEquals("Garden flat", name.getText().toString());
    }
}
