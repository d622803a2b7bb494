/*
 * Robolectric test of RxPermissionHelper.requestPermissionWithExplanation with the camera
 * permission. The first call must start PermissionExplanationActivity with the given title and
 * text. That screen must close only after its window loses focus and then gets it back. A second
 * call must emit false and start nothing.
 */
package com.lorrabex.scan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp2.ui.activity.PermissionExplanationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A runtime permission is explained once, over the asking screen, before the system asks.
 */
@RunWith(RobolectricTestRunner.class)
public class RxPermissionHelperTest {

    @Test
    public void explanationShowsOnTheFirstRequestOnly() {
        FragmentActivity asking = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RxPermissionHelper.requestPermissionWithExplanation(asking, Manifest.permission.CAMERA, "Camera", "To shoot panoramas");
        // getNextStartedActivity removes the intent it returns, so a later null check sees only
        // newer starts.
        Intent shown = shadowOf(asking).getNextStartedActivity();
        assertEquals(PermissionExplanationActivity.class.getName(), shown.getComponent().getClassName());

        // Building from the captured intent hands the explanation the same extras the helper put
        // in; setup() runs the lifecycle up to resume so the views exist.
        ActivityController<PermissionExplanationActivity> controller = Robolectric.buildActivity(PermissionExplanationActivity.class, shown).setup();
        PermissionExplanationActivity explanation = controller.get();
        assertEquals("Camera", ((TextView) explanation.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("To shoot panoramas", ((TextView) explanation.findViewById(R.id.tv_text)).getText().toString());
        // the system question takes the focus, and answering it gives the focus back
        controller.get().onWindowFocusChanged(false);
        // Losing focus alone must not close the screen.
        assertFalse(explanation.isFinishing());
        controller.get().onWindowFocusChanged(true);
        assertTrue(explanation.isFinishing());

        // asked again without a reason to show: no explanation
        RxPermissionHelper.requestPermissionWithExplanation(asking, Manifest.permission.CAMERA, "Camera", "To shoot panoramas")
                .test().assertValue(false);
        // The first intent was already taken, so null proves the second call started no
        // explanation.
        assertNull(shadowOf(asking).getNextStartedActivity());
    }
}
