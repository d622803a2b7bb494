/*
 * Walks the certification-with-picture screen against the backend host. A new account opens the
 * screen for identity 6, and the screen shows the account's phone and name. A licence image is
 * picked through ImageSelectorActivity and submitted. The backend's approval then shows in the
 * profile that a fresh login returns.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static com.lorrabex.scan.Screens.tap;
import static com.lorrabex.scan.mvp.ui.activity.MoneySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.mvp2.ui.activity.CertificationWithPicActivity;
import com.zachary.imageselector.ImageSelectorActivity;

import hosts.backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Photographer certification: an application with a business licence, reviewed on the server. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    /**
     * All three fields are set again in setUp before each test.
     */
    private Backend backend;
    private Application app;
    private String phone;

    @Before
    public void setUp() {
        Screens.allowTaps();
        backend = TestHosts.backend();
        app = RuntimeEnvironment.getApplication();
        // newAccount returns the phone number that the screen's fields and the backend calls are
        // checked against.
        phone = TestHosts.newAccount("Wang");
    }

    @Test
    public void applyWithALicenceThenTheReviewApproves() throws IOException {
        // With no application submitted yet, approveIdentity for this phone and id 6 must report
        // false.
        assertFalse(backend.approveIdentity(phone, 6));
        // The id extra 6 must match the id approved on the backend and the one expected in
        // getAuthIdentityIds.
        Intent start = new Intent(app, CertificationWithPicActivity.class).putExtra("id", 6);
        CertificationWithPicActivity screen = Robolectric.buildActivity(CertificationWithPicActivity.class, start).setup().get();
        View root = screen.getWindow().getDecorView();
        assertEquals(phone, text(root, R.id.et_phone));
        assertEquals("Wang", text(root, R.id.et_name));

        tap(screen.findViewById(R.id.rl_image));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // The picked file is created in the app's cache directory, then handed back to the screen
        // as the selector's result by Screens.pick.
        File licence = new File(app.getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(licence)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        Screens.pick(screen, pick, licence);
        // tv_img_change becomes visible once an image is set.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_img_change).getVisibility());

        tap(screen.findViewById(R.id.tv_commit));
        // Submitting finishes the screen with RESULT_OK after the backend accepts the application.
        TestHosts.idleUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The reviewer approves the application; the profile then holds the identity
        assertTrue(backend.approveIdentity(phone, 6));
        // A new login fetches the profile again, whose identity ids must now include 6.
        assertTrue(TestHosts.login(phone, "pass-1").getAuthIdentityIds().contains(6));
    }
}
