package com.lorrabex.scan.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.bean.ImageRow;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.event.UploadStandingPositionEvent;
import com.lorrabex.scan.greendao.StandingsDao;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.UserListDao;
import com.lorrabex.scan.greendao.entity.User;
import com.lorrabex.scan.mvp.ui.activity.CreateProjectActivity;
import com.lorrabex.scan.mvp.ui.activity.MainActivity;
import com.lorrabex.scan.mvp.ui.activity.SiteNewActivity;
import com.lorrabex.scan.mvp.ui.activity.StandingPositionDetailActivity;
import com.lorrabex.scan.mvp.ui.adapter.EditMemberAdapter;
import com.lorrabex.scan.retrofit.RxSubscriber;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.service.AutoUploadService;

import hosts.backend.Backend;

import java.net.ConnectException;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

/** The rules the legacy project list, upload chain and position screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class LegacyRulesTest {

    /** Search keeps the projects whose name or creator holds the word, newest first; empty shows all. */
    @Test
    public void searchMatchesNameOrCreatorNewestFirst() throws Exception {
        LegacyTestSupport.signIn();
        Backend backend = TestHosts.backend();
        backend.addUser("13900000021", "pw21", "Wang");
        backend.addScanProject("13900000021", "Bridge");
        Thread.sleep(5);
        backend.addScanProject(Backend.SEED_PHONE, "Wang street");
        Thread.sleep(5);
        backend.addScanProject(Backend.SEED_PHONE, "Harbour");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = main.get().findViewById(R.id.recyclerView);
        LegacyTestSupport.waitFor(() -> LegacyTestSupport.rowWithText(list, "Harbour"));

        main.get().OnSearchClick("Wang");
        TestHosts.idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("Wang street", name(list, 0));
        assertEquals("Bridge", name(list, 1));

        main.get().OnSearchClick("");
        TestHosts.idleUntil(() -> LegacyTestSupport.rowWithText(list, "Harbour") != null);
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_project_name)).getText().toString();
    }

    /** The update is offered when the server's version differs from the app's, with its notes. */
    @Test
    public void updateOfferedOnlyForAnotherVersion() {
        LegacyTestSupport.signIn();
        Backend backend = TestHosts.backend();
        ActivityController<MainActivity> same = Robolectric.buildActivity(MainActivity.class).setup();
        TestHosts.idleUntil(() -> ((RecyclerView) same.get().findViewById(R.id.recyclerView)).getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        backend.publishApp(2, "1.1", "Faster upload\\nNew plans", new byte[0]);
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            Dialog dialog = LegacyTestSupport.waitFor(ShadowDialog::getLatestDialog);
            assertEquals("Faster upload\nNew plans",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        } finally {
            backend.publishApp(1, "1.0", "", new byte[0]);
        }
    }

    /** A project needs a name the server does not know yet; otherwise the screen stays open. */
    @Test
    public void createRefusesEmptyAndTakenNames() {
        LegacyTestSupport.signIn();
        Backend backend = TestHosts.backend();
        backend.addScanProject(Backend.SEED_PHONE, "Dock");
        Intent intent = new Intent().putExtra("bundle", bundle("create"));
        intent.setClassName("com.lorrabex.scan", CreateProjectActivity.class.getName());
        ActivityController<CreateProjectActivity> cp = Robolectric.buildActivity(CreateProjectActivity.class, intent).setup();
        RecyclerView members = cp.get().findViewById(R.id.member_recycler);
        TestHosts.idleUntil(() -> members.getAdapter() != null);
        int before = backend.scanProjectNames().size();

        Screens.tap(cp.get().findViewById(R.id.ok_button));
        assertFalse(cp.get().isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) cp.get().findViewById(R.id.et_project_name)).setText("Dock");
        Screens.tap(cp.get().findViewById(R.id.ok_button));
        // The server's answer closes the progress dialog and leaves the screen open.
        TestHosts.idleUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(cp.get().isFinishing());
        assertEquals(before, backend.scanProjectNames().size());
        assertEquals(1, Collections.frequency(backend.scanProjectNames(), "Dock"));
    }

    /** A network failure RxSubscriber (the legacy API calls' subscriber) reports leaves no thread behind. */
    @Test
    public void networkErrorMessageLeavesNoThread() throws Exception {
        new RxSubscriber<BaseResponse>() {
            @Override
            public void onNormal(BaseResponse response) {
            }
        }.onError(new ConnectException("refused"));
        long end = System.currentTimeMillis() + 5000;
        while (messageThreads() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(0, messageThreads());
    }

    /** The live threads RxSubscriber started to show a message. */
    private static long messageThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getClass().getName().startsWith(RxSubscriber.class.getName() + "$")).count();
    }

    /**
     * The company's workers arrive while the new project's members are being edited: the edited
     * list takes them on the main thread, not while that thread may be reading it, and shows them.
     */
    @Test
    public void companyWorkersReachTheEditedMembersOnTheMainThread() throws Exception {
        LegacyTestSupport.signIn();
        Backend backend = TestHosts.backend();
        backend.addUser("13900000023", "pw23", "Zhao");
        Intent intent = new Intent().putExtra("bundle", bundle("create"));
        intent.setClassName("com.lorrabex.scan", CreateProjectActivity.class.getName());
        ActivityController<CreateProjectActivity> cp;
        RecyclerView members;
        Object presenter;
        // the server answers the screen's request for the workers once the edited list shows
        synchronized (backend) {
            cp = Robolectric.buildActivity(CreateProjectActivity.class, intent).setup();
            presenter = ReflectionHelpers.getField(cp.get(), "mPresenter");
            TestHosts.idleUntil(() -> ReflectionHelpers.getField(presenter, "edits") != null);
            Screens.tap(cp.get().findViewById(R.id.edit_member));
            members = cp.get().findViewById(R.id.member_recycler);
            TestHosts.idleUntil(() -> members.getAdapter() instanceof EditMemberAdapter);
        }
        int shown = members.getAdapter().getItemCount();
        // the reply is handled off the main thread: its workers are kept on the phone
        long end = System.currentTimeMillis() + 30000;
        while (new UserListDao().getUsers().stream().noneMatch(u -> "Zhao".equals(u.name))) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        assertEquals(shown, members.getAdapter().getItemCount());
        // the list shows them (rows past the screen's end are not laid out, so the count is checked)
        List<User> edits = ReflectionHelpers.getField(presenter, "edits");
        TestHosts.idleUntil(() -> edits.stream().anyMatch(u -> "Zhao".equals(u.name))
                && members.getAdapter().getItemCount() == edits.size());
    }

    /** The member's colour palette loops: a drag on past its last colour, begun on a colour, shows the first again. */
    @Test
    public void colourPaletteDraggedOnPastItsEndStartsAgain() {
        LegacyTestSupport.signIn();
        // the company's workers, the signed-in user among them, were kept on an earlier visit
        User me = new User();
        me.name = Backend.SEED_NAME;
        new UserListDao().initUsers(Collections.singletonList(me));
        Intent intent = new Intent().putExtra("bundle", bundle("create"));
        intent.setClassName("com.lorrabex.scan", CreateProjectActivity.class.getName());
        ActivityController<CreateProjectActivity> cp = Robolectric.buildActivity(CreateProjectActivity.class, intent).setup();
        RecyclerView members = cp.get().findViewById(R.id.member_recycler);
        RecyclerView palette = cp.get().findViewById(R.id.loop_recycler);
        TestHosts.idleUntil(() -> members.getChildCount() > 0 && palette.getAdapter() != null);
        Screens.tap(members.getChildAt(0));
        TestHosts.idleUntil(() -> palette.getVisibility() == View.VISIBLE && palette.getChildCount() > 0);
        LinearLayoutManager layout = (LinearLayoutManager) palette.getLayoutManager();
        palette.scrollToPosition(palette.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(palette.getAdapter().getItemCount() - 1, layout.findFirstVisibleItemPosition());

        // the finger comes down on a colour, which takes the down, and the list takes the moves
        float y = palette.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, palette.getWidth() * 0.8f, y, 0));
        for (int i = 1; i <= 6; i++) {
            palette.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, palette.getWidth() * (0.8f - 0.1f * i), y, 0));
        }
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, palette.getWidth() * 0.2f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }

    private static android.os.Bundle bundle(String type) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("type", type);
        return bundle;
    }

    /** A position the server refuses (its plan is unknown there) is dropped with its panoramas. */
    @Test
    public void refusedPositionIsDroppedLocally() {
        LegacyTestSupport.signIn();
        LegacyTestSupport.localPosition("refused0001", 77L, "Nowhere", 424242L);
        ImageRow theta = new ImageRow();
        theta.setStandingPositionUUID("refused0001");
        theta.setOriginalFileName("R0010001.JPG");
        new ThetaDao().saveTheta(theta);

        Robolectric.buildService(AutoUploadService.class).create();
        EventBus.getDefault().post(new UploadStandingPositionEvent(UploadStandingPositionEvent.ADD));
        TestHosts.idleUntil(() -> new StandingsDao().getAllLocalStandingList().isEmpty()
                && new ThetaDao().findDataByStandUUID("refused0001").isEmpty());
    }

    /** The capture screen's "number changed" (20) goes back to SiteNewActivity; otherwise 10. */
    @Test
    public void positionDetailsPassOnAChangedNumber() {
        LegacyTestSupport.signIn();
        Intent intent = new Intent().putExtra("id", 3).putExtra("projectId", 5L).putExtra("projectName", "Yard")
                .putExtra("floorPlanPictureId", 8L).putExtra("standingPositionUUID", "u3").putExtra("standId", 30L);
        intent.setClassName("com.lorrabex.scan", StandingPositionDetailActivity.class.getName());
        ActivityController<StandingPositionDetailActivity> details = Robolectric.buildActivity(StandingPositionDetailActivity.class, intent).setup();
        assertEquals("3", ((TextView) details.get().findViewById(R.id.tv_stand_id)).getText().toString());

        Screens.tap(details.get().findViewById(R.id.btn_collect));
        ShadowActivity.IntentForResult capture = shadowOf(details.get()).getNextStartedActivityForResult();
        assertEquals("com.lorrabex.scan.mvp.ui.activity.LocationControlActivity", capture.intent.getComponent().getClassName());
        assertEquals("u3", capture.intent.getStringExtra("standingPositionUUID"));
        shadowOf(details.get()).receiveResult(capture.intent, SiteNewActivity.ID_CHANGE_CODE, null);
        details.get().onBackPressed();
        assertEquals(SiteNewActivity.ID_CHANGE_CODE, shadowOf(details.get()).getResultCode());
    }
}
