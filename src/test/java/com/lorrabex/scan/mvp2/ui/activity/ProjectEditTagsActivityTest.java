package com.lorrabex.scan.mvp2.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.mvp2.base.BaseClient;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Tagging a project: the tag editor opened from the settings screen, its categories and tags from
 * the backend, and the chosen tags saved with the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectEditTagsActivityTest {

    private Application app;
    private long uid;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestHosts.newAccount("Li");
        uid = Screens.newProject("Harbour view");
        Screens.allowTaps();
    }

    @Test
    public void chosenTagsAreSavedWithTheSettings() {
        ProjectSettingActivity settings = ProjectSettingActivityTest.open(app, uid);
        ProjectEditTagsActivity tags = Screens.openWhenReady(settings, R.id.ll_tags_edit, ProjectEditTagsActivity.class);
        RecyclerView tagList = tags.findViewById(R.id.tags_recyclerview);
        // The first category's tags are shown at once; a second tap takes a tag back
        TestHosts.idleUntil(() -> Screens.withText(tagList, "餐饮") != null);
        // The click goes to the list row holding the text, not to the text view itself.
        row(tagList, "餐饮").performClick();
        row(tagList, "零售").performClick();
        // The second tap on "零售" takes it back, leaving "餐饮" alone.
        row(tagList, "零售").performClick();
        // Lets the selected-tags list redraw before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Screens.withText(tags.findViewById(R.id.select_tags_recyclerview), "餐饮"));
        tags.findViewById(R.id.tv_finish).performClick();
        Screens.giveBack(settings, tags);

        ProjectSettingActivityTest.save(settings);
        // Only "餐饮" is saved: the tag tapped twice must not reach the backend.
        assertEquals(Collections.singletonList("餐饮"),
                BaseClient.getAlpcerApi().getProjectEditInfo(uid).blockingFirst().getData().getTags());
    }

    /** The row of the list that shows the text. */
    private static android.view.View row(RecyclerView list, String text) {
        // findContainingItemView climbs from the text view to the list's direct child. It gives
        // null if the text is not in the list.
        return list.findContainingItemView(Screens.withText(list, text));
    }
}
