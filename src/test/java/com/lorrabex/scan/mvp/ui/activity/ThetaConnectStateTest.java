package com.lorrabex.scan.mvp.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.jalnevo.bean.Beans;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.utils.CameraManager;
import com.lorrabex.scan.utils.WiFiUtil;

import hosts.theta.ThetaCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The camera state the operation screens show comes from the app's poller (DeviceStateManager,
 * started with the application), which probes the camera on the phone's Wi-Fi every two seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class ThetaConnectStateTest {

    private ThetaCamera camera;

    @Before
    public void setUp() throws Exception {
        Screens.allowTaps();
        // Started before the screen, so the poller finds the camera answering.
        camera = ThetaCamera.start();
        // the phone has joined the camera's own Wi-Fi
        Beans.IP_ADDRESS = camera.address();
        CameraManager.getInstance().setCurMode(CameraManager.CameraMode.THETA_WLAN);
        // WiFiUtil keeps the WifiManager it first met; this test's application has its own
        ReflectionHelpers.setStaticField(WiFiUtil.class, "sInstance", null);
    }

    @After
    public void tearDown() {
        // The field holds the last camera started; the first one is already stopped in the test.
        camera.stop();
        // the camera mode is kept by a singleton beyond this test
        CameraManager.getInstance().setCurMode(CameraManager.CameraMode.THETA_AP);
    }

    @Test
    public void screenShowsTheCameraConnectedWhileItAnswersEvenForItsPasswordAndNotAfter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestHosts.newAccount("Li");
        FactoryProject project = new FactoryProject();
        // The project gets the uid the server assigns.
        project.setUid(Screens.newProject("Lobby"));
        project.setProjectName("Lobby");
        // The project type is stored as its ordinal.
        project.setProjectType(ProjectType.PROJECT_TYPE_PLAN.ordinal());
        new FactoryProjectDb().saveProject(project);
        PlanOperationActivity screen = Robolectric.buildActivity(PlanOperationActivity.class,
                new Intent(app, PlanOperationActivity.class).putExtra("projectId", project.getId())).setup().get();
        TextView state = screen.findViewById(R.id.tv_theta_state);

        OperationScreens.idleUntil(() -> "相机已连接点击拍照".contentEquals(state.getText()));
        // With the camera gone the poller's probe fails and the state text goes back.
        camera.stop();
        OperationScreens.idleUntil(() -> "点击连接相机模式".contentEquals(state.getText()));

        // a camera on another Wi-Fi answers 401 until it is given its password: it is there all the same
        camera = ThetaCamera.start("THETAYL00112233", "00112233");
        // The new camera has its own address; the poller probes whatever IP_ADDRESS holds.
        Beans.IP_ADDRESS = camera.address();
        OperationScreens.idleUntil(() -> "相机已连接点击拍照".contentEquals(state.getText()));
    }
}
