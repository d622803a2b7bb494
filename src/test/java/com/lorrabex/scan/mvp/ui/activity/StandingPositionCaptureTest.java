/*
 * Capture at a standing position: the position screen finds the camera's network among the Wi-Fi
 * scan results, adds it to the phone's configured networks, and once a connected broadcast names
 * that network it starts the shot screen with the position's ids. The setup logs in the seeded
 * account and resets the static WifiManager holder before the test.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.jalnevo.mvp.ui.activity.TakePhotoActivity;
import com.lorrabex.scan.R;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.utils.WiFiUtil;

import hosts.backend.Backend;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Capture at a standing position: the position screen joins the device's Wi-Fi and goes on to
 * the device's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StandingPositionCaptureTest {

    @Before
    public void setUp() throws Exception {
        // The seeded account from the fake backend, not a fresh one.
        TestHosts.login(Backend.SEED_PHONE, Backend.SEED_PASSWORD);
        // WiFiUtil keeps the WifiManager of the first application it saw; each test has its own
        ReflectionHelpers.setStaticField(WiFiUtil.class, "sInstance", null);
    }

    @Test
    public void thetaShotStartsOnceThePhoneJoinedTheCamera() {
        // This test's WifiManager, which WiFiUtil picks up again because its holder was reset.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The phone starts on the home network, network id 1.
        shadowOf(wifi).setConnectionInfo(wifiInfo("HomeNet", 1));
        // Two networks are in range on 2412 MHz: the home one at -40 dBm and the camera's at -50
        // dBm.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "[WPA2]", -40, 2412),
                ShadowScanResult.newInstance("THETAYL00112233.OSC", "00:11:22:33:44:66", "[WPA2]", -50, 2412)));
        // as the position screen opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationControlActivity.class)
                .putExtra("id", 3).putExtra("projectId", 7L).putExtra("floorPlanPictureId", 5L)
                .putExtra("standingPositionUUID", "uuid-3").putExtra("standId", 3L)
                .putExtra("projectName", "Plant").putExtra("uploadName", "Demo");
        // setup() runs create, start and resume with the extras the position screen passes.
        LocationControlActivity activity = Robolectric.buildActivity(LocationControlActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_take_theta).performClick();
        // Waits until the screen has added a network configuration.
        TestHosts.idleUntil(() -> !wifi.getConfiguredNetworks().isEmpty());
        // Configured SSIDs are stored in quotes; the expected key is the eight characters between
        // THETAYL and .OSC in the network's name.
        assertEquals("\"THETAYL00112233.OSC\"", wifi.getConfiguredNetworks().get(0).SSID);
        assertEquals("\"00112233\"", wifi.getConfiguredNetworks().get(0).preSharedKey);

        // Announces that the phone is now connected to the camera's network, id 4, which is what
        // lets the screen go on.
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
                .putExtra(WifiManager.EXTRA_WIFI_INFO, wifiInfo("THETAYL00112233.OSC", 4)));
        // Peeks first so the wait does not consume the intent that is read next.
        TestHosts.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shot = shadowOf(activity).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), shot.getComponent().getClassName());
        // The shot screen receives the standing position's UUID and floor plan picture id from the
        // intent the test opened the screen with.
        assertEquals("uuid-3", shot.getStringExtra("standingPositionUUID"));
        assertEquals(5L, shot.getLongExtra("floorPlanPictureId", 0));
    }

    /**
     * A WifiInfo naming the network and its id, as used for both the current connection and the
     * broadcast.
     */
    private static WifiInfo wifiInfo(String ssid, int networkId) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(networkId);
        return info;
    }
}
