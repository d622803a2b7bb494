package com.lorrabex.scan.legacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.greendao.StandingsDao;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.mvp.ui.activity.HomeActivity;
import com.lorrabex.scan.mvp.ui.activity.LoginActivity;
import com.lorrabex.scan.mvp.ui.activity.MainActivity;
import com.lorrabex.scan.mvp.ui.activity.ProjectActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hosts.backend.Backend;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** The legacy Scan flow as the user reaches it: signed in, its list open, its services running. */
final class LegacyTestSupport {

    private LegacyTestSupport() {
    }

    /**
     * Signs in on LoginActivity as the user does; LoginActivity keeps the account under "USER",
     * where the legacy screens read who works.
     */
    static void signIn() {
        // Taps must be allowed before the first tap below.
        Screens.allowTaps();
        TestHosts.backend();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.et_phone)).setText(Backend.SEED_PHONE);
        ((EditText) login.get().findViewById(R.id.et_password)).setText(Backend.SEED_PASSWORD);
        Screens.tap(login.get().findViewById(R.id.btn_login));
        // LoginActivity finishes only after a successful sign-in.
        TestHosts.idleUntil(login.get()::isFinishing);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // After login the app opens HomeActivity, not the project list.
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The login's progress dialog is no business of the screens that follow.
        ShadowDialog.reset();
    }

    /** Runs the services MainActivity started whose class is one of those given. */
    static void runStartedServices(Class<?>... wanted) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Drains the whole queue; an intent whose class is not wanted is consumed and never run.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            for (Class<?> type : wanted) {
                // Matched by the component's class name; a started intent without a component
                // would fail here.
                if (type.getName().equals(intent.getComponent().getClassName())) {
                    @SuppressWarnings("unchecked")
                    ServiceController<?> service = Robolectric.buildService((Class<android.app.Service>) type, intent);
                    // Creates the service and delivers the intent with flags 0 and start id 1.
                    service.create().startCommand(0, 1);
                }
            }
        }
    }

    /** A position of the signed-in seed account kept on the phone only, as placing it on a plan leaves it. */
    static void localPosition(String uuid, long projectId, String projectName, long floorPlanPictureId) {
        StandingEntity stand = new StandingEntity();
        stand.setStandingPositionUUID(uuid);
        stand.setProjectId(projectId);
        stand.setProjectName(projectName);
        stand.setFloorPlanPictureId(floorPlanPictureId);
        // Uploader 1, "Demo", as the doc comment describes the signed-in seed account.
        stand.setUploaderId(1L);
        stand.setUploaderName("Demo");
        stand.setStandingPositionCreateTime(System.currentTimeMillis());
        // Marks the position as not yet known to the server, which is what the upload chain sends.
        stand.setIsLocalOnly(true);
        new StandingsDao().insertStand(stand);
    }

    /** Opens the project from MainActivity's list, as a tap on its row does. */
    static ActivityController<ProjectActivity> openProject(ActivityController<MainActivity> main, String name) {
        RecyclerView list = main.get().findViewById(R.id.recyclerView);
        View row = waitFor(() -> rowWithText(list, name));
        row.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProjectActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ProjectActivity.class, intent).setup();
    }

    /**
     * Searches only laid-out children, so rows scrolled out of view are not found; returns null
     * when no row matches.
     */
    static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static <T> T waitFor(java.util.function.Supplier<T> value) {
        // The array carries the value out of the lambda; the first non-null result ends the wait
        // and is returned.
        Object[] found = new Object[1];
        TestHosts.idleUntil(() -> (found[0] = value.get()) != null);
        @SuppressWarnings("unchecked")
        T t = (T) found[0];
        return t;
    }

    /** A call to the backend as the app makes it; its reply. */
    static JsonObject post(String path, RequestBody body) throws Exception {
        // Reads the whole reply as a string; a reply that is not a JSON object fails in the parse
        // below.
        String reply = new OkHttpClient().newCall(new Request.Builder().url(TestHosts.backend().url() + path).post(body).build()).execute().body().string();
        JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
        // A code of 0 means success; on any other code the reply text is the failure message.
        assertEquals(reply, 0, json.get("code").getAsInt());
        return json;
    }

    /**
     * Taps the first Button in the dialog whose text equals the given text.
     */
    static void clickButton(Dialog dialog, String text) {
        Screens.find(dialog.getWindow().getDecorView(), v -> v instanceof Button && text.contentEquals(((Button) v).getText())).performClick();
    }

    /** Taps the list entry of the dialog that shows the text. */
    static void clickItem(Dialog dialog, String text) {
        ListView list = (ListView) Screens.find(dialog.getWindow().getDecorView(), v -> v instanceof ListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each entry is compared through String.valueOf, so non-string items match by their
            // toString text.
            if (text.contentEquals(String.valueOf(list.getAdapter().getItem(i)))) {
                // The position is passed as both position and id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // No entry matched, so the test fails here.
        throw new AssertionError("no entry " + text);
    }
}
