/*
 * Lays out two project folders of cached images under the app's external files directory, opens
 * ClearCacheActivity with a map from folder uid to project name, checks one project's row, and
 * deletes. The activity must finish with RESULT_OK, remove only that project's thetas folder, and
 * leave its profile file and the other project's image in place.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.TestHosts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Clearing the cached images of projects: only the checked projects' images go.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheActivityTest {

    @Test
    public void checkedProjectsLoseTheirCachedImages() throws IOException {
        File projects = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "AlpcerFactory/Projects");
        File harbour = cache(projects, "2001", 2);
        File garden = cache(projects, "2002", 1);
        HashMap<String, String> names = new HashMap<>();
        names.put("2001", "Harbour");
        names.put("2002", "Garden");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClearCacheActivity.class)
                .putExtra(ClearCacheActivity.EXTRA_PROJECT_UID2NAME, names);
        ClearCacheActivity activity = Robolectric.buildActivity(ClearCacheActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows are filled asynchronously, so the test waits for an adapter and one row per entry
        // in the map.
        TestHosts.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_project_name);
            if (name.getText().toString().equals("Harbour")) {
                // Harbour's row shows the count for its two cached images; the click then marks
                // that row for deletion.
                assertEquals("2张", ((TextView) list.getChildAt(i).findViewById(R.id.tv_image_count)).getText().toString());
                list.getChildAt(i).performClick();
            }
        }
        activity.findViewById(R.id.btn_delete).performClick();
        TestHosts.idleUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(harbour.exists());
        // Only the thetas folder goes; profile_v2.txt beside it in the project folder stays.
        assertTrue(new File(harbour.getParentFile(), "profile_v2.txt").exists());
        // Garden was not checked, so its single image is still there.
        assertEquals(1, garden.listFiles().length);
    }

    /** A project folder whose thetas folder holds count images; returns the thetas folder. */
    private static File cache(File projects, String uid, int count) throws IOException {
        File thetas = new File(projects, uid + "/thetas");
        thetas.mkdirs();
        for (int i = 0; i < count; i++) {
            // Each image is 1024 zero bytes, named pano0.jpg, pano1.jpg and so on, up to count -
            // 1.
            try (FileOutputStream out = new FileOutputStream(new File(thetas, "pano" + i + ".jpg"))) {
                out.write(new byte[1024]);
            }
        }
        new File(projects, uid + "/profile_v2.txt").createNewFile();
        return thetas;
    }
}
