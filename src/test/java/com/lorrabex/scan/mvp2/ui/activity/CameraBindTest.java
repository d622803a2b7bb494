package com.lorrabex.scan.mvp2.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.jalnevo.bean.Beans;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.mvp2.base.BaseClient;
import com.lorrabex.scan.retrofit.response.PhotographicEquipmentBean;
import com.lorrabex.scan.utils.CameraManager;
import com.lorrabex.scan.utils.DeviceUtils;
import com.lorrabex.scan.utils.WiFiUtil;

import hosts.theta.ThetaCamera;

import java.time.Duration;
import java.util.Collections;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.util.ReflectionHelpers;

/**
 * The user binds the Theta camera whose Wi-Fi the phone sees (saved at the backend and on
 * the phone), then connects to it.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraBindTest {

    private ThetaCamera camera;

    @Before
    public void setUp() throws Exception {
        // ButterKnife shuts clicks until the main thread moves on; a test that ended in between
        // leaves them shut
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        camera = ThetaCamera.start();
        Beans.IP_ADDRESS = camera.address();
        // WiFiUtil keeps the WifiManager it first met; this test's application has its own
        ReflectionHelpers.setStaticField(WiFiUtil.class, "sInstance", null);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("THETAYL00112233.OSC", "58:38:79:00:11:22", "[WPA2-PSK-CCMP][ESS]", -40, 2412)));
        TestHosts.login("13800000000", "123456");
    }

    @After
    public void tearDown() {
        camera.stop();
        // the camera mode and the bound camera are kept by singletons beyond this test
        CameraManager.getInstance().setCurMode(CameraManager.CameraMode.THETA_AP);
        DeviceUtils.getInstance().clearCachedDevice();
    }

    @Test
    public void chosenCameraIsBoundAtTheBackendAndConnected() throws Exception {
        // the camera is its own access point: chosen on the camera management screen, whose
        // clicks count only a while after the last one, and connected from there
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        CameraManagementActivity modes = Robolectric.buildActivity(CameraManagementActivity.class).setup().get();
        modes.findViewById(R.id.rl_theta_wlan).performClick();
        CameraConnectActivity connect = Screens.open(modes, R.id.tv_connect, CameraConnectActivity.class);
        connect.findViewById(R.id.tv_bind).performClick();
        ShadowActivity.IntentForResult bindRequest = shadowOf(connect).getNextStartedActivityForResult();
        CameraBindActivity bind = Robolectric.buildActivity(CameraBindActivity.class, bindRequest.intent).setup().get();
        bind.findViewById(R.id.tv_acquire).performClick();
        ListView cameras = (ListView) Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        TestHosts.idleUntil(() -> cameras.getCount() == 1);
        shadowOf(cameras).performItemClick(0);

        TestHosts.idleUntil(() -> shadowOf(bind).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult successRequest = shadowOf(bind).getNextStartedActivityForResult();
        assertEquals(CameraBindSuccessActivity.class.getName(), successRequest.intent.getComponent().getClassName());
        PhotographicEquipmentBean saved = BaseClient.getAlpcerApi().getMyPhotographicEquipment().blockingFirst().data;
        assertEquals("YL00112233", saved.cameraSerialNumber);
        assertEquals("YL00112233", DeviceUtils.getInstance().getThetaDevice().username);
        assertEquals("00112233", DeviceUtils.getInstance().getThetaDevice().num);

        CameraBindSuccessActivity success = Robolectric.buildActivity(CameraBindSuccessActivity.class, successRequest.intent).setup().get();
        success.findViewById(R.id.tv_confirm).performClick();
        shadowOf(bind).receiveResult(successRequest.intent, shadowOf(success).getResultCode(), null);
        assertTrue(bind.isFinishing());
        shadowOf(connect).receiveResult(bindRequest.intent, shadowOf(bind).getResultCode(), null);

        // connecting asks for the camera's address
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_text)).setText(camera.address());
        ask.findViewById(R.id.tv_confirm).performClick();
        TestHosts.idleUntil(() -> started(connect, CameraConnectSuccessActivity.class));
        assertTrue(connect.isFinishing());
        assertEquals(camera.address(), DeviceUtils.getInstance().getThetaDevice().ip);
    }

    /** The server accepts the bind but sends back no equipment: nothing is bound, so no success. */
    @Test
    public void bindReplyWithoutTheCameraIsNoSuccess() {
        CameraBindActivity bind = Robolectric.buildActivity(CameraBindActivity.class).setup().get();
        // a bind reply of code 0 that carries no equipment, as the presenter hands it on
        bind.saveMyPhotographicEquipmentRet(null);
        assertNull(shadowOf(bind).getNextStartedActivityForResult());
        assertFalse(bind.isFinishing());
    }

    /** Whether the next screens started include one of the given class. */
    private static boolean started(Activity activity, Class<? extends Activity> screen) {
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            if (next.getComponent().getClassName().equals(screen.getName())) {
                return true;
            }
        }
        return false;
    }

}
