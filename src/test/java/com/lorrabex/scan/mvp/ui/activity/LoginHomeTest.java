/*
 * Runs the app's login and home screens under Robolectric against the backend from
 * TestHosts.backend(). It checks login, logout, the project list and its per-row actions, the
 * toolbar menu, app updates, the billing lease, web pages, sharing, handing a project over and the
 * language choice. setUp registers a fresh phone number with password pass-1 before every test.
 * Each test either drives LoginActivity or calls TestHosts.login and opens HomeActivity through
 * startHome, which waits until the first list load has ended. A project exists both on the
 * backend, where addProject returns its uid, and in the local database, where saveLocalProject
 * returns its id. Screen changes are checked through the intents recorded on the shadow
 * application.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static com.lorrabex.scan.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.Utils;
import com.jess.arms.utils.AppLanguageUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.TestStorage;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.mvp2.ui.activity.CameraManagementActivity;
import com.lorrabex.scan.mvp2.ui.activity.MyMetaSceneActivity;
import com.lorrabex.scan.mvp2.ui.activity.PanoramaEarthActivity;
import com.lorrabex.scan.mvp2.ui.activity.ProjectSettingActivity;
import com.lorrabex.scan.retrofit.response.UpdateInfoBean;
import com.lorrabex.scan.custom.X5WebView;
import com.lorrabex.scan.mvp2.base.BaseClient;
import com.lorrabex.scan.service.RealtimeBillingService;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import hosts.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The start of the app: login against the backend stand-in, the home screen's project list and
 * the rules of its entries.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginHomeTest {

    private Backend backend;
    private Application app;
    private String phone;

    @Before
    public void setUp() {
        backend = TestHosts.backend();
        app = RuntimeEnvironment.getApplication();
        // The number is 137 followed by eight digits taken from the clock in microseconds modulo
        // 10^8. For example, nanoTime 123456789012345 gives 123456789012 µs, modulo 10^8 is
        // 56789012, and the phone becomes 13756789012. Each test therefore registers a number the
        // backend is unlikely to hold already.
        phone = String.format("137%08d", System.nanoTime() / 1000 % 100000000);
        backend.addUser(phone, "pass-1", "Li");
        Screens.allowTaps();
    }

    @Test
    public void rightPasswordReachesHomeListingTheProjects() {
        // The local record is saved as "old name" while the backend has Harbour view, and the row
        // is expected to read Harbour view, so the list shows the backend's name.
        long uid = backend.addProject(phone, "Harbour view");
        // The list shows the projects this phone holds, as after creating one here
        saveLocalProject(uid, "old name", ProjectType.PROJECT_TYPE_SIMPLIFIED);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText("pass-1");
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes itself after a successful sign-in, and idleUntil keeps running
        // loopers until that happens.
        TestHosts.idleUntil(login::isFinishing);
        // getNextStartedActivity takes the intent off the recorded queue, so a later call sees
        // only newer starts.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, AlpcerLoginManager.getInstance().getPersonalInfo().getPhone());

        // Home is built from the intent that login started, so it receives whatever extras login
        // passed along.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerview);
        TestHosts.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("Harbour view", ((TextView) row(list, 0).findViewById(R.id.tv_project_name)).getText().toString());

        // The next start fills in the account
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A fresh login screen shows the phone and password typed before, which means a successful
        // login stores both.
        assertEquals(phone, ((TextView) again.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("pass-1", ((TextView) again.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The wait searches the whole decor view for the login error text shown on a rejected
        // password.
        TestHosts.idleUntil(() -> Screens.withText(login.getWindow().getDecorView(), "账号或密码错误") != null);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // A rejected login leaves no personal info stored, just as it starts no screen.
        assertNull(AlpcerLoginManager.getInstance().getPersonalInfo());
    }

    @Test
    public void logoutReturnsToLogin() {
        // TestHosts.login signs in directly, without going through the login screen.
        TestHosts.login(phone, "pass-1");
        HomeActivity home = startHome();
        home.findViewById(R.id.tv_logout).performClick();
        // ButterKnife takes the next click once the main thread has moved on
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNull(AlpcerLoginManager.getInstance().getPersonalInfo());
        // After logout the token reads as an empty string rather than null.
        assertEquals("", AlpcerLoginManager.getInstance().getToken());
    }

    @Test
    public void aProjectOpensTheOperationScreenOfItsType() {
        // The names are ordered by ProjectType ordinal, so screens[type.ordinal()] is the screen
        // expected for that type.
        String[] screens = {"FactoryOperationActivity", "SimplifiedOperationActivity",
                "FactorySkyOperationActivity", "PlanOperationActivity", "CompositionOperationActivity"};
        long[] ids = new long[screens.length];
        for (ProjectType type : ProjectType.values()) {
            // Each project is named after its type, so a row can be mapped back to its type with
            // valueOf whatever order the list shows.
            ids[type.ordinal()] = saveLocalProject(backend.addProject(phone, type.name()), type.name(), type);
        }
        TestHosts.login(phone, "pass-1");
        HomeActivity home = startHome();
        RecyclerView list = home.findViewById(R.id.recyclerview);
        // The rows are matched by their name rather than by position, since the test does not
        // depend on the list order.
        TestHosts.idleUntil(() -> list.getAdapter().getItemCount() == screens.length);
        for (int i = 0; i < screens.length; i++) {
            View row = row(list, i);
            ProjectType type = ProjectType.valueOf(((TextView) row.findViewById(R.id.tv_project_name)).getText().toString());
            row.performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals("com.lorrabex.scan.mvp.ui.activity." + screens[type.ordinal()], intent.getComponent().getClassName());
            // The projectId extra carries the local database id that saveLocalProject returned,
            // not the backend uid.
            assertEquals(ids[type.ordinal()], intent.getLongExtra("projectId", 0));
        }
    }

    @Test
    public void updateIsOfferedOnlyWhenTheServedVersionIsNewer() {
        TestHosts.login(phone, "pass-1");
        HomeActivity home = startHome();
        UpdateInfoBean installed = new UpdateInfoBean();
        installed.versionCode = 1;
        installed.versionName = "1.0";
        // Served info with version code 1 brings up no dialog, so it is not treated as newer than
        // the installed app.
        home.getUpdateInfoRet(installed);
        assertNull(ShadowDialog.getLatestDialog());

        // After version 2 is published, a newly started Home checks again and shows the dialog
        // with the release notes.
        backend.publishApp(2, "2.0", "Faster uploads", new byte[0]);
        try {
            startHome();
            TestHosts.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Faster uploads", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        } finally {
            // Republishing version 1 in finally keeps later tests on the same backend free of the
            // update dialog.
            backend.publishApp(1, "1.0", "", new byte[0]);
        }
    }

    @Test
    public void confirmedUpdateIsDownloadedAndInstalledOnlyWhenSignedAsThisApp() {
        // ISO_8859_1 turns each char, the octal escapes included, into exactly one byte, so the
        // served file holds these bytes as written.
        backend.publishApp(2, "2.0", "Faster uploads", "PK\3\4 new build".getBytes(StandardCharsets.ISO_8859_1));
        try {
            TestHosts.login(phone, "pass-1");
            HomeActivity home = startHome();
            TestHosts.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

            // downloaded, the app first asks to be let install packages
            TestHosts.idleUntil(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
            // The file name carries the served version code 2, and the file must be non-empty.
            File apk = new File(app.getExternalFilesDir(null), "AlpcerFactory/Apk/app-2.apk");
            assertTrue(apk.length() > 0);

            ShadowPackageManager packages = shadowOf(app.getPackageManager());
            packages.setCanRequestPackageInstalls(true);
            // The app itself is signed with {1, 2, 3}, while the archive is registered with {9, 9,
            // 9}, so the two signatures differ.
            Signature ours = new Signature(new byte[]{1, 2, 3});
            packages.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{ours};
            PackageInfo archive = new PackageInfo();
            archive.packageName = app.getPackageName();
            archive.signatures = new Signature[]{new Signature(new byte[]{9, 9, 9})};
            packages.setPackageArchiveInfo(apk.getAbsolutePath(), archive);
            // a package signed by someone else is not installed
            shadowOf(app).clearNextStartedActivities();
            // Feeding RESULT_OK back for the settings request makes the app go on to check the
            // downloaded archive.
            shadowOf(home).receiveResult(settings.intent, Activity.RESULT_OK, null);
            assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(app).getNextStartedActivity());

            // The signatures are changed on the same PackageInfo object that was registered for
            // the archive, so the second result finds the app's own signature.
            archive.signatures = new Signature[]{ours};
            shadowOf(home).receiveResult(settings.intent, Activity.RESULT_OK, null);
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // Installing goes through ACTION_VIEW with the package-archive MIME type.
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            backend.publishApp(1, "1.0", "", new byte[0]);
        }
    }

    @Test
    public void homeEntriesStartTheirScreens() {
        long uid = backend.addProject(phone, "Harbour view");
        long id = saveLocalProject(uid, "Harbour view", ProjectType.PROJECT_TYPE_PLAN);
        TestHosts.login(phone, "pass-1");
        HomeActivity home = startHome();
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        // The new account holds every menu id the backend knows, the income ones among them
        assertTrue(menu.findItem(R.id.menu_incomes).isVisible() && menu.findItem(R.id.menu_withdrawal).isVisible());
        // items and screens are parallel arrays, so tapping item i must start screens[i].
        int[] items = {R.id.menu_create_project, R.id.menu_project_download, R.id.menu_panorama_earth,
                R.id.menu_my_meta_scenes, R.id.menu_shooting_orders, R.id.menu_incomes, R.id.menu_withdrawal,
                R.id.menu_join_agreement, R.id.menu_device_settings, R.id.menu_account_settings, R.id.menu_clear_cache};
        Class<?>[] screens = {CreateFactoryProjectActivity.class, ProjectDownloadActivity.class,
                PanoramaEarthActivity.class, MyMetaSceneActivity.class, AssignedOrdersActivity.class,
                IncomesActivity.class, WithdrawalActivity.class, JoinAgreementActivity.class,
                FactorySettingsActivity.class, AccountSettingsActivity.class, ClearCacheActivity.class};
        Intent started = null;
        for (int i = 0; i < items.length; i++) {
            menu.performIdentifierAction(items[i], 0);
            // Each intent is taken off the queue, so the next pass checks only the next start.
            started = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // The cache screen, last, lists Home's projects by uid
        assertEquals("Harbour view", ((Map<?, ?>) started.getSerializableExtra(ClearCacheActivity.EXTRA_PROJECT_UID2NAME)).get(String.valueOf(uid)));

        home.findViewById(R.id.tv_camera_mode).performClick();
        // The click on the camera entry is only acted on after the main looper has run its queued
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CameraManagementActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        RecyclerView list = home.findViewById(R.id.recyclerview);
        row(list, 0).findViewById(R.id.ll_edit).performClick();
        assertEquals(ProjectSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The more button opens a dialog whose older-settings entry starts the older settings
        // screen for this project's local id.
        row(list, 0).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_older_settings).performClick();
        Intent older = shadowOf(app).getNextStartedActivity();
        assertEquals(FactoryProjectSettingActivity.class.getName(), older.getComponent().getClassName());
        assertEquals(id, older.getLongExtra("projectId", 0));

        // A project made on the create screen joins the list and opens
        long created = backend.addProject(phone, "Hill top");
        long createdId = saveLocalProject(created, "Hill top", ProjectType.PROJECT_TYPE_MASTER);
        // A result with code 30 and the new project's uid, returned for the create screen's
        // intent, makes Home show two rows and open the new project. A PROJECT_TYPE_MASTER project
        // opens FactoryOperationActivity.
        shadowOf(home).receiveResult(new Intent(home, CreateFactoryProjectActivity.class), 30, new Intent().putExtra("uid", created));
        assertEquals(2, list.getAdapter().getItemCount());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FactoryOperationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(createdId, opened.getLongExtra("projectId", 0));
    }

    @Test
    public void billingOpensTheLeaseOnlyWithTimeAndCountsItDown() {
        // The device of another owner, registered as the owner's device settings screen saves it
        String owner = String.format("139%08d", System.nanoTime() / 1000 % 100000000);
        backend.addUser(owner, "pass-2", "Wang");
        TestHosts.login(owner, "pass-2");
        // The device is registered under the other owner, with an IMEI built from that owner's
        // phone, before the test signs in as the first account.
        BaseClient.getAlpcerApi().saveMyPhotographicEquipment("Rig", "imei-" + owner, "00:11", "THETA42", "00:22", null).blockingFirst();
        saveLocalProject(backend.addProject(phone, "Harbour view"), "Harbour view", ProjectType.PROJECT_TYPE_MASTER);
        TestHosts.login(phone, "pass-1");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        RecyclerView list = home.findViewById(R.id.recyclerview);
        TestHosts.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!RealtimeBillingService.class.getName().equals(started.getComponent().getClassName()));
        // The service is created from its own intent so that its work runs inside the test, and it
        // is destroyed at the end.
        ServiceController<RealtimeBillingService> service = Robolectric.buildService(RealtimeBillingService.class, started).create();

        home.findViewById(R.id.tv_device_owner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog offers a choice of owner, and the other-device entry leads to a text input
        // for the owner's phone.
        Screens.tap(ShadowDialog.getLatestDialog(), app.getString(R.string.home_device_other));
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_text)).setText(owner);
        input.findViewById(R.id.tv_confirm).performClick();
        TextView ownerView = home.findViewById(R.id.tv_device_owner);
        // The owner label is filled through a format string that takes the owner's phone.
        TestHosts.idleUntil(() -> ownerView.getText().toString().equals(app.getString(R.string.home_device_owner, owner)));

        // No lease time yet: the lease stays shut, and so do the project's operations
        SwitchCompat billing = home.findViewById(R.id.switch_billing);
        // With no lease time bought, switching on reports an insufficient balance, the switch
        // falls back off and the project row stays disabled.
        billing.performClick();
        TestHosts.idleUntil(() -> OperationScreens.shows(home, app.getString(R.string.balance_insufficient)));
        assertFalse(billing.isChecked());
        assertFalse(row(list, 0).isEnabled());

        // Time bought arrives; the lease opens and counts down
        backend.addLeaseTime(phone, 3600_000);
        billing.performClick();
        TextView counter = home.findViewById(R.id.tv_billing_counter);
        TestHosts.idleUntil(() -> counter.getVisibility() == View.VISIBLE);
        assertTrue(billing.isChecked());
        assertTrue(row(list, 0).isEnabled() && row(list, 0).findViewById(R.id.ll_pic_mgt).isEnabled());
        String first = counter.getText().toString();
        // Advancing the main looper's clock by three seconds lets the counter tick, so its text
        // has to change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(first, counter.getText().toString());
        // Home opened again knows the lease runs on this phone
        ActivityController<HomeActivity> again = Robolectric.buildActivity(HomeActivity.class).setup();
        SwitchCompat againBilling = again.get().findViewById(R.id.switch_billing);
        View againCounter = again.get().findViewById(R.id.tv_billing_counter);
        TestHosts.idleUntil(() -> againBilling.isChecked() && againCounter.getVisibility() == View.VISIBLE);
        // The second Home is torn down before the lease is closed from the first one.
        again.pause().stop().destroy();

        billing.performClick();
        TestHosts.idleUntil(() -> counter.getVisibility() == View.GONE);
        assertFalse(billing.isChecked());
        assertFalse(row(list, 0).isEnabled());
        // Once the lease is switched off, the backend's lease-order query for this user answers
        // with code -3.
        assertEquals(-3, BaseClient.getAlpcerApi().getLeaseOrder(AlpcerLoginManager.getInstance().getPersonalInfo().getUid()).blockingFirst().code);
        service.destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void viewShowsTheFinishedProjectsPanoramaSignedIn() {
        long uid = backend.addProject(phone, "Harbour view");
        saveLocalProject(uid, "Harbour view", ProjectType.PROJECT_TYPE_SIMPLIFIED);
        TestHosts.login(phone, "pass-1");
        // The solver is activated for the project's uid before Home opens, so the row's View entry
        // opens the panorama page.
        BaseClient.getAlpcerApi().activateSolver(uid).blockingFirst();
        HomeActivity home = startHome();
        row(home.findViewById(R.id.recyclerview), 0).findViewById(R.id.ll_view).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) ((X5WebView) page.findViewById(R.id.web_view_panorama)).getView();
        String url = shadowOf(web).getLastLoadedUrl();
        // The page address is the backend's URL followed by open/panorama/ and the project uid.
        assertEquals(backend.url() + "open/panorama/" + uid, url);
        // The page has loaded, as the web view reports it
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // When the page finishes loading, the login token is written to the page's localStorage
        // under alpcerToken.
        assertEquals("window.localStorage.setItem('alpcerToken','" + AlpcerLoginManager.getInstance().getToken() + "');",
                shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void linkToAnotherOriginGetsNoToken() {
        TestHosts.login(phone, "pass-1");
        // The panorama URL is passed directly as the "url" extra instead of coming from a Home
        // row.
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("url", backend.url() + "open/panorama/1");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) ((X5WebView) page.findViewById(R.id.web_view_panorama)).getView();
        // The page links elsewhere; the link opens in the same view
        String elsewhere = "https://panoramas.example/tour.html";
        // A link to another host is loaded in the same web view.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, elsewhere);
        assertEquals(elsewhere, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, elsewhere);
        // No JavaScript runs when that page finishes, so the token is only written for pages on
        // the backend's origin.
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void shareReportsWeChatOutOfReachAndShowsTheLinksQrCode() throws Exception {
        long uid = backend.addProject(phone, "Harbour view");
        saveLocalProject(uid, "Harbour view", ProjectType.PROJECT_TYPE_SIMPLIFIED);
        TestHosts.login(phone, "pass-1");
        BaseClient.getAlpcerApi().activateSolver(uid).blockingFirst();
        // The cover, the link's thumbnail, in storage as the project settings screen uploads it
        TestStorage.withBackend();
        // The cover is written as a 64×32 JPEG under panorama/<uid>/cover.jpg, and its size is
        // recorded through setProjectCoverAttr.
        File cover = TestStorage.object("panorama/" + uid + "/cover.jpg");
        cover.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "jpg", cover);
        BaseClient.getAlpcerApi().setProjectCoverAttr(uid, 64, 32).blockingFirst();
        // Toasts go through utilcode, which finds the application by itself only on a device
        Utils.init(app);
        HomeActivity home = startHome();
        RecyclerView list = home.findViewById(R.id.recyclerview);
        row(list, 0).findViewById(R.id.ll_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat).performClick();
        // The messaging app is not installed under Robolectric, so sharing to it ends with this
        // toast.
        TestHosts.idleUntil(() -> toastShows("WeChat is not available on this device, so WEIXIN sharing cannot be done"));
        // The share dialog closes after reporting the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        row(list, 0).findViewById(R.id.ll_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_generate_qr).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PictureShareActivity.class.getName(), intent.getComponent().getClassName());
        PictureShareActivity qr = Robolectric.buildActivity(PictureShareActivity.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_image)).getDrawable()).getBitmap();
        // The QR image's side is the dp_180 dimension in pixels, truncated to an int.
        int side = (int) app.getResources().getDimension(R.dimen.dp_180);
        assertEquals(side, shown.getWidth());
        assertEquals(side, shown.getHeight());
    }

    @Test
    public void shareAppShowsTheDownloadQrOnTheAppPictureToSave() throws Exception {
        Utils.init(app);
        TestHosts.login(phone, "pass-1");
        HomeActivity home = startHome();
        home.findViewById(R.id.tv_share_app).performClick();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda store the intent it polled, because a lambda can
        // capture only effectively final locals.
        TestHosts.idleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PictureShareActivity.class.getName(), started[0].getComponent().getClassName());
        PictureShareActivity share = Robolectric.buildActivity(PictureShareActivity.class, started[0]).setup().get();
        Bitmap picture = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_image)).getDrawable()).getBitmap();
        assertEquals(1080, picture.getWidth());
        assertEquals(2160, picture.getHeight());
        int[] pixels = new int[512 * 512];
        // The block read starts at x 312 and y 590 and is 512 px on each side, so it covers x 312
        // to 823 and y 590 to 1101 of the 1080×2160 picture.
        picture.getPixels(pixels, 0, 512, 312, 590, 512, 512);
        BinaryBitmap qr = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(512, 512, pixels)));
        // ZXing has to find the app's download link in that block of pixels.
        assertEquals("https://api.vendor.example/h5/zpDownLoad.do", new QRCodeReader().decode(qr).getText());

        // Saving finishes the screen and leaves exactly one file under AlpcerFactory/Share.
        Screens.tap(share, R.id.tv_save);
        assertTrue(share.isFinishing());
        File[] saved = new File(app.getExternalFilesDir(null), "AlpcerFactory/Share").listFiles();
        assertEquals(1, saved.length);
        // The last broadcast is a media scan of the saved file.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
    }

    @Test
    public void projectHandedOverLeavesTheListForTheOtherAccounts() {
        // The second account's number is built the same way, but with the prefix 139.
        String other = String.format("139%08d", System.nanoTime() / 1000 % 100000000);
        backend.addUser(other, "pass-2", "Wang");
        saveLocalProject(backend.addProject(phone, "Harbour view"), "Harbour view", ProjectType.PROJECT_TYPE_SIMPLIFIED);
        TestHosts.login(phone, "pass-1");
        HomeActivity home = startHome();
        RecyclerView list = home.findViewById(R.id.recyclerview);
        row(list, 0).findViewById(R.id.iv_more).performClick();
        // The distribute entry in the more dialog asks for the receiving account's phone.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_distribute).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_text)).setText(other);
        input.findViewById(R.id.tv_confirm).performClick();
        // Once handed over, the project leaves this account's list entirely.
        TestHosts.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(OperationScreens.shows(home, app.getString(R.string.home_distribute_success)));

        TestHosts.login(other, "pass-2");
        // Signed in as the other account, a new Home lists the project handed over.
        RecyclerView theirs = startHome().findViewById(R.id.recyclerview);
        assertEquals(1, theirs.getAdapter().getItemCount());
        assertEquals("Harbour view", ((TextView) row(theirs, 0).findViewById(R.id.tv_project_name)).getText().toString());
    }

    @Test
    public void chineseChosenOnHomeStaysAcrossSignInUntilEnglishIsChosen() {
        TestHosts.login(phone, "pass-1");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The language is chosen on the live Home, and its labels are checked on the same activity
        // afterwards.
        chooseLanguage(controller.get(), "中文");
        HomeActivity home = controller.get();
        assertEquals("退出登录", ((TextView) home.findViewById(R.id.tv_logout)).getText().toString());
        assertEquals("中文", ((TextView) home.findViewById(R.id.tv_language)).getText().toString());

        // A later start hands the screens the system's English; the saved choice still shows
        AppLanguageUtils.changeAppLanguage(app, "en");
        Screens.tap(home, R.id.tv_logout);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The login screen still shows the saved Chinese choice rather than the English set on the
        // application.
        assertEquals("登录", ((TextView) login.findViewById(R.id.btn_login)).getText().toString());
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText("pass-1");
        login.findViewById(R.id.btn_login).performClick();
        TestHosts.idleUntil(login::isFinishing);
        // Home is built from the login's intent and still comes up in Chinese.
        controller = Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals("退出登录", ((TextView) controller.get().findViewById(R.id.tv_logout)).getText().toString());

        chooseLanguage(controller.get(), "English");
        // Choosing English replaces the saved choice, so the sign-out label switches to English.
        assertEquals("Sign out", ((TextView) controller.get().findViewById(R.id.tv_logout)).getText().toString());
    }

    /** Taps Home's language entry and the language in the list it offers. */
    private static void chooseLanguage(HomeActivity home, String language) {
        Screens.tap(home, R.id.tv_language);
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Every entry is checked against the given label and the matching one is clicked; if none
        // matches, nothing is clicked.
        for (int i = 0; i < languages.getCount(); i++) {
            if (language.equals(languages.getItemAtPosition(i))) {
                shadowOf(languages).performItemClick(i);
            }
        }
        // Idling the main looper lets the chosen language take effect before the caller reads any
        // labels.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home after login, once its first list has arrived. */
    private HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerview);
        // Home counts as ready once its adapter is set and the refresh spinner has stopped, which
        // marks the end of the first load.
        TestHosts.idleUntil(() -> list.getAdapter() != null && !((SwipeRefreshLayout) home.findViewById(R.id.refreshLayout)).isRefreshing());
        return home;
    }

    private static long saveLocalProject(long uid, String name, ProjectType type) {
        FactoryProject project = new FactoryProject();
        project.setUid(uid);
        project.setProjectName(name);
        // The type is stored as its ordinal.
        project.setProjectType(type.ordinal());
        new FactoryProjectDb().saveProject(project);
        // The returned id is read from the entity after saveProject, so it is the id the local
        // database assigned.
        return project.getId();
    }

    /** Whether the last toast (utilcode draws its text in a view of its own) shows the text. */
    private static boolean toastShows(String text) {
        // When no toast has been shown this returns false; otherwise it searches the toast's own
        // view for the text.
        return ShadowToast.getLatestToast() != null && Screens.withText(ShadowToast.getLatestToast().getView(), text) != null;
    }

}
