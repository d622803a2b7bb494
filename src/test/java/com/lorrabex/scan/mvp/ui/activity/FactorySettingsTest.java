/*
 * Exercises FactorySettingsActivity against the test backend and a ThetaCamera started in setup,
 * whose address goes into Beans.IP_ADDRESS so the screen's camera reads reach it. One test reads
 * the camera and then opens fresh screens to check that the stored device and a hand-edited name
 * persist; the other registers a new user and queries that user's device. The camera is stopped
 * after each test.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static com.lorrabex.scan.Screens.tap;
import static com.lorrabex.scan.mvp.ui.activity.MoneySteps.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.jalnevo.bean.Beans;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;

import hosts.backend.Backend;
import hosts.theta.ThetaCamera;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Photographic device: register the Theta camera the phone is on, and look up an owner's device. */
@RunWith(RobolectricTestRunner.class)
public class FactorySettingsTest {

    private Backend backend;
    private String phone;
    private ThetaCamera theta;

    @Before
    public void setUp() throws IOException {
        Screens.allowTaps();
        backend = TestHosts.backend();
        phone = TestHosts.newAccount("Wang");
        // The phone is on the camera's own Wi-Fi
        theta = ThetaCamera.start();
        // Set before any screen is built, so every screen in the test reads this address.
        Beans.IP_ADDRESS = theta.address();
    }

    @After
    public void tearDown() {
        theta.stop();
    }

    private FactorySettingsActivity start() {
        FactorySettingsActivity screen = Robolectric.buildActivity(FactorySettingsActivity.class).setup().get();
        TestHosts.idleUntil(() -> !screen.isFinishing());
        return screen;
    }

    @Test
    public void readTheCameraAndSaveIt() {
        FactorySettingsActivity screen = start();
        View root = screen.getWindow().getDecorView();
        tap(screen.findViewById(R.id.tv_read_theta));
        // The camera's serial number, prefixed by its model, and its Wi-Fi address are saved as the user's device
        TestHosts.idleUntil(() -> text(root, R.id.et_camera_sn).equals("YL" + ThetaCamera.SERIAL));
        assertEquals(ThetaCamera.MAC, text(root, R.id.et_camera_mac));

        // A new screen must show the serial on its own, proving the earlier read was stored.
        FactorySettingsActivity again = start();
        View next = again.getWindow().getDecorView();
        TestHosts.idleUntil(() -> text(next, R.id.et_camera_sn).equals("YL" + ThetaCamera.SERIAL));

        // Named by hand, then saved again: the record changes
        ((TextView) again.findViewById(R.id.et_equipment_name)).setText("Tripod kit");
        tap(again.findViewById(R.id.tv_save));
        // A third screen shows the edited name, so the save replaced the stored record.
        FactorySettingsActivity third = start();
        TestHosts.idleUntil(() -> text(third.getWindow().getDecorView(), R.id.et_equipment_name).equals("Tripod kit"));
    }

    @Test
    public void lookUpAnOwnersDevice() {
        // Eleven digits, 131 plus eight from the clock: a nanoTime of 123456789012345 gives
        // 56789012 and the number 13156789012, so repeated runs are unlikely to reuse a number.
        String owner = String.format("131%08d", System.nanoTime() / 1000 % 100000000);
        backend.addUser(owner, "pass-2", "Li");
        FactorySettingsActivity screen = start();
        View root = screen.getWindow().getDecorView();
        ((TextView) screen.findViewById(R.id.et_owner_phone)).setText(owner);
        tap(screen.findViewById(R.id.tv_query));
        // A newly added user owns no device, so the query reports the number followed by has no
        // device.
        TestHosts.idleUntil(() -> text(root, R.id.tv_owner_device).equals(owner + " has no device"));
    }
}
