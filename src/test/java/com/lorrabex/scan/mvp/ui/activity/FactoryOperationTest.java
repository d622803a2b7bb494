/*
 * Drives FactoryOperationActivity under Robolectric against the test backend and test storage:
 * each test saves a local MASTER project record and its picture rows, then opens the screen on
 * that record's id. The uid from setup ties the local rows, the storage keys under
 * models/<uid>/origin/ and the backend's finished state together. Background work is awaited by
 * polling with OperationScreens.idleUntil. The payment helper walks upload, the payment dialog and
 * the unit-price dialog in the order the screen shows them. Services a test starts are collected
 * so they can be destroyed after it.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.bean.ImageRow;
import com.lorrabex.scan.mvp2.FileTypeBitmapFactory;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.TestStorage;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.service.FactoryAutoUploadService;
import com.lorrabex.scan.service.UploadService;

import hosts.backend.Backend;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A flagship-roaming (MASTER) project: a picture imported and uploaded to storage by the upload
 * services; the solver activated only once the new sites are paid for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileTypeBitmapFactory.class)
public class FactoryOperationTest {

    private Backend backend;
    private Application app;
    private String phone;
    /**
     * Project uid from Screens.newProject, used for picture rows and storage keys; the id from
     * saveLocalProject is the local database key the screen is opened with.
     */
    private long uid;
    /**
     * Controllers of services a test started; each is destroyed after the test so none keeps
     * working into the next test.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @After
    public void stopServices() {
        for (ServiceController<?> service : services) {
            service.destroy();
        }
    }

    @Before
    public void setUp() {
        Screens.allowTaps();
        backend = TestHosts.backend();
        TestStorage.oss();
        app = RuntimeEnvironment.getApplication();
        phone = TestHosts.newAccount("Sun");
        // Runs before every test, so each test builds its rows and storage keys on the uid this
        // call returns.
        uid = Screens.newProject("Main hall");
    }

    @Test
    public void anImportedPictureGoesUpToStorage() throws Exception {
        // No head image, so the project starts with no picture rows and the imported picture
        // becomes the first one.
        long id = saveLocalProject(null);
        // the upload services run, as the app's start leaves them
        services.add(Robolectric.buildService(UploadService.class).create().startCommand(0, 1));
        services.add(Robolectric.buildService(FactoryAutoUploadService.class).create().startCommand(0, 1));

        FactoryOperationActivity screen = open(id);
        screen.findViewById(R.id.btn_import_pictures).performClick();
        // Chooses the local-panorama entry of the import dialog, which starts the picker whose
        // intent is read on the next line.
        Screens.tap(ShadowDialog.getLatestDialog(), "导入本机全景图");
        Intent picker = shadowOf(app).getNextStartedActivity();
        // A 400 by 200 picture is a 2:1 panorama, the only shape onlyTwoToOnePanoramasAreImported
        // shows being accepted.
        Screens.pick(screen, picker, Screens.picture("hall.jpg", 400, 200));

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Import runs off the main thread, so the list is polled until its one row appears.
        OperationScreens.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // The first picture of a project is expected under the name 1.JPG in the origin folder;
        // the handle is taken now and its length read once upload is done.
        File uploaded = TestStorage.object("models/" + uid + "/origin/1.JPG");
        // The size comparison waits until the running services have flagged the row as uploaded.
        OperationScreens.idleUntil(() -> new ThetaDao().getThetasByProjectUid(uid).get(0).getIsOssUpdate());
        // The phone's stored copy and the storage object must have the same byte length.
        assertEquals(new File(new ThetaDao().getThetasByProjectUid(uid).get(0).getFilePath()).length(), uploaded.length());
        // the project's profile follows the picture
        OperationScreens.idleUntil(() -> TestStorage.object("models/" + uid + "/origin/profile_v2.txt").exists());
    }

    @Test
    public void theSolverIsActivatedOnlyAfterTheSitesArePaid() {
        // One uploaded picture set as head image, so upload gets as far as the payment dialog.
        long id = saveLocalProject("1.JPG");
        FactoryOperationActivity screen = open(id);

        // Types 2.5 as the unit price before the order is confirmed.
        Dialog payment = payment(screen, "2.5");
        // The project's single picture row counts as one site to pay for.
        assertEquals("1", ((TextView) payment.findViewById(R.id.tv_station_count)).getText().toString());
        payment.findViewById(R.id.btn_order_confirm).performClick();
        // The waiting-for-payment panel shows once the order has been placed.
        OperationScreens.idleUntil(() -> payment.findViewById(R.id.ll_wait_for_pay).getVisibility() == View.VISIBLE);

        // unpaid: the order is polled and the project stays unfinished
        OperationScreens.advance(Duration.ofSeconds(7));
        // After the simulated seven seconds, the backend still has the project unfinished and the
        // screen has not closed.
        assertFalse(OperationScreens.finished(uid));
        assertFalse(screen.isFinishing());

        // The newest order is the last number in the backend's list; marking it paid is what the
        // screen's polling must notice.
        List<String> orders = backend.orderNumbers();
        assertTrue(backend.markOrderPaid(orders.get(orders.size() - 1)));
        // The screen closes itself after the paid order is seen; only then are the backend,
        // storage and local record checked.
        OperationScreens.idleUntil(screen::isFinishing);
        assertTrue(OperationScreens.finished(uid));
        // Activation leaves marklist.txt in the origin folder and sets the local activation flag.
        assertTrue(TestStorage.object("models/" + uid + "/origin/marklist.txt").exists());
        assertTrue(new FactoryProjectDb().findProjectById(id).getIsActivatedSolver());
    }

    @Test
    public void aUnitPriceIsTakenOnAPhoneWithACommaDecimalMark() {
        long id = saveLocalProject("1.JPG");
        FactoryOperationActivity screen = open(id);
        Locale locale = Locale.getDefault();
        // A German default locale formats numbers with a comma decimal mark; one site at a typed
        // 2.5 must still total 2.50 with a dot.
        Locale.setDefault(Locale.GERMANY);
        try {
            Dialog payment = payment(screen, "2.5");
            assertEquals("2.50", ((TextView) payment.findViewById(R.id.tv_total_prices)).getText().toString());
        } finally {
            // Restores the earlier default so later tests in the same JVM run under their usual
            // locale.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void uploadIsRefusedWithoutAHeadImageOrWithPicturesNotYetUploaded() {
        long id = saveLocalProject(null);
        // The only picture row is not yet uploaded, and the project has no head image.
        ImageRow pending = picture(id, "1.JPG", false);
        FactoryOperationActivity screen = open(id);
        // each screen loads its pictures on the io thread; upload is tapped once they are in
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        OperationScreens.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        screen.findViewById(R.id.btn_upload).performClick();
        // With no head image, upload stops at the head-image message.
        OperationScreens.idleUntil(() -> OperationScreens.shows(screen, app.getString(R.string.head_img_not_set)));

        FactoryProject project = new FactoryProjectDb().findProjectById(id);
        // Making the not-yet-uploaded picture the head image passes the first check and reaches
        // the all-uploaded check.
        project.setHeadImgName(pending.getSaveFileName());
        new FactoryProjectDb().saveProject(project);
        // Opened again so a new screen loads the project with its head image set.
        FactoryOperationActivity again = open(id);
        RecyclerView pictures = again.findViewById(R.id.recyclerView);
        OperationScreens.idleUntil(() -> pictures.getAdapter().getItemCount() == 1);
        again.findViewById(R.id.btn_upload).performClick();
        OperationScreens.idleUntil(() -> OperationScreens.shows(again, app.getString(R.string.imgs_have_not_all_uploaded)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No payment dialog may have appeared: either no dialog at all, or one without the order
        // button.
        assertTrue(dialog == null || dialog.findViewById(R.id.btn_order_confirm) == null);
        assertFalse(OperationScreens.finished(uid));
    }

    @Test
    public void sitesAlreadyPaidForActivateWithoutANewOrder() {
        long id = saveLocalProject("1.JPG");
        // the one site paid for by a first order
        FactoryOperationActivity first = open(id);
        // Order count before this test's order, so the new order sits at index orders in the list.
        int orders = backend.orderNumbers().size();
        // Unit price 1 for the single site.
        Dialog payment = payment(first, "1");
        payment.findViewById(R.id.btn_order_confirm).performClick();
        OperationScreens.idleUntil(() -> backend.orderNumbers().size() == orders + 1);
        // Marks this test's own order paid by its index rather than taking the newest.
        assertTrue(backend.markOrderPaid(backend.orderNumbers().get(orders)));
        OperationScreens.idleUntil(first::isFinishing);

        // uploading again needs no new order
        ShadowDialog.reset();
        FactoryOperationActivity second = open(id);
        second.findViewById(R.id.btn_upload).performClick();
        OperationScreens.idleUntil(second::isFinishing);
        // Still exactly one order more than before: the already-paid site was activated without a
        // new order.
        assertEquals(orders + 1, backend.orderNumbers().size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(dialog.findViewById(R.id.btn_order_confirm) == null);
        }
    }

    @Test
    public void onlyTwoToOnePanoramasAreImported() throws Exception {
        long id = saveLocalProject(null);
        FactoryOperationActivity screen = open(id);
        screen.findViewById(R.id.btn_import_pictures).performClick();
        Screens.tap(ShadowDialog.getLatestDialog(), "导入本机全景图");
        Intent picker = shadowOf(app).getNextStartedActivity();
        // A 300x300 square and a 400x200 wide picture are picked together; only the 2:1 one may be
        // imported.
        File square = Screens.picture("square.jpg", 300, 300);
        Screens.pick(screen, picker, square, Screens.picture("wide.jpg", 400, 200));

        // The refusal dialog lists each rejected file's path followed by a newline; the wait ends
        // when the square's line is found.
        OperationScreens.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && OperationScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), square.getPath() + "\n") != null);
        List<ImageRow> rows = new ThetaDao().getThetasByProjectUid(uid);
        // Only the wide picture became a row, and it took the first save name, 1.JPG.
        assertEquals(1, rows.size());
        assertEquals("1.JPG", rows.get(0).getSaveFileName());
    }

    /** A picture of the project as the phone keeps it. */
    private ImageRow picture(long projectId, String name, boolean uploaded) {
        // The bean is built through its Parcel constructor from a freshly obtained Parcel, then
        // filled field by field.
        ImageRow row = new ImageRow(Parcel.obtain());
        row.setProjectId(projectId);
        // Both the local project id and the uid are set, since the tests look rows up by uid.
        row.setProjectUid(uid);
        row.setOriginalFileName(name);
        // One name serves as original, save and file name; the head-image test matches against the
        // save name.
        row.setSaveFileName(name);
        row.setFileName(name);
        row.setSceneName("Lobby");
        // This flag separates the pictures upload accepts from those it refuses.
        row.setIsOssUpdate(uploaded);
        new ThetaDao().saveTheta(row);
        return row;
    }

    /** The project as the phone keeps it, with one uploaded picture as its head image if given. */
    private long saveLocalProject(String headImage) {
        FactoryProject project = new FactoryProject();
        project.setUid(uid);
        project.setProjectName("Main hall");
        // The MASTER type is stored as its enum ordinal.
        project.setProjectType(ProjectType.PROJECT_TYPE_MASTER.ordinal());
        // Both storage prefixes share the models/<uid>/ root the tests read objects from.
        project.setPanoramaOriginOssUrl("models/" + uid + "/origin/");
        project.setPanoramaOssUrl("models/" + uid + "/panorama/");
        project.setIsGnsskeyUploadedToOss(true);
        project.setHeadImgName(headImage);
        new FactoryProjectDb().saveProject(project);
        if (headImage != null) {
            // The picture row is saved after the project so it carries the project's id.
            picture(project.getId(), headImage, true);
        }
        return project.getId();
    }

    /** Taps upload, waits for the payment dialog and types the unit price into it. */
    private Dialog payment(FactoryOperationActivity screen, String unitPrice) {
        screen.findViewById(R.id.btn_upload).performClick();
        // Waits for a dialog that has the order button, skipping any other dialog shown before it.
        OperationScreens.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_order_confirm) != null);
        Dialog payment = ShadowDialog.getLatestDialog();
        // Tapping the unit price opens a separate price dialog on top of the payment dialog.
        payment.findViewById(R.id.tv_unit_price).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        ((TextView) OperationScreens.find(price.getWindow().getDecorView(), "")).setText(unitPrice);
        Screens.tap(price, app.getString(R.string.dialog_positive_button));
        // Returns the payment dialog, not the price dialog, for the caller to read and confirm.
        return payment;
    }

    private FactoryOperationActivity open(long id) {
        // The screen reads the local project id from the projectId extra; setup takes the activity
        // through create, start and resume.
        Intent intent = new Intent(app, FactoryOperationActivity.class).putExtra("projectId", id);
        return Robolectric.buildActivity(FactoryOperationActivity.class, intent).setup().get();
    }
}
