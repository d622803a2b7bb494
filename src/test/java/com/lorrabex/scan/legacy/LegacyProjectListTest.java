/*
 * Takes one project through the legacy project list from creation to deletion. After signing in,
 * the list's add button gives an intent that builds the create screen. A typed name sent from
 * there must reach the test backend, and the create screen's result is handed back to the list so
 * the new row appears. A long press on that row, the same button and the dialog's positive button
 * then delete it. Each step waits for a condition on the backend or the views before the next one
 * runs.
 */
package com.lorrabex.scan.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.DialogInterface;
import android.widget.EditText;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.mvp.ui.activity.CreateProjectActivity;
import com.lorrabex.scan.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LegacyProjectListTest {

    @Test
    public void createListDelete() {
        LegacyTestSupport.signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = main.get().findViewById(R.id.recyclerView);
        // The button is tapped only once the list has its adapter, so the screen's setup is done
        // first.
        TestHosts.idleUntil(() -> list.getAdapter() != null);
        Screens.tap(main.get().findViewById(R.id.add_fab));
        // Robolectric records the started intent rather than opening the screen, so the create
        // screen is built from that intent by hand.
        Intent create = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CreateProjectActivity.class.getName(), create.getComponent().getClassName());
        ActivityController<CreateProjectActivity> cp = Robolectric.buildActivity(CreateProjectActivity.class, create).setup();
        // The screen lists its members (the creator first) before anything is sent.
        RecyclerView members = cp.get().findViewById(R.id.member_recycler);
        TestHosts.idleUntil(() -> members.getAdapter() != null);
        ((EditText) cp.get().findViewById(R.id.et_project_name)).setText("Plant hall");
        Screens.tap(cp.get().findViewById(R.id.ok_button));
        // A finishing create screen marks the save as done, so the backend must hold the name by
        // now.
        TestHosts.idleUntil(() -> cp.get().isFinishing());
        assertTrue(TestHosts.backend().scanProjectNames().contains("Plant hall"));

        // Back on the list, the created project is loaded from the server.
        shadowOf(main.get()).receiveResult(create, shadowOf(cp.get()).getResultCode(), null);
        View row = LegacyTestSupport.waitFor(() -> LegacyTestSupport.rowWithText(list, "Plant hall"));

        // A long press selects it, the delete button asks, and the server deletes it.
        row.performLongClick();
        // With the row selected, tapping the same floating button opens the confirm dialog.
        Screens.tap(main.get().findViewById(R.id.add_fab));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both must hold. Checking only the server would pass before the list had refreshed.
        TestHosts.idleUntil(() -> !TestHosts.backend().scanProjectNames().contains("Plant hall")
                && LegacyTestSupport.rowWithText(list, "Plant hall") == null);
    }
}
