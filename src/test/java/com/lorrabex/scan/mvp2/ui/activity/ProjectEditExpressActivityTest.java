/*
 * Creates an account and a project, then walks from the project settings to the city express
 * screen and on to its QR code screen. There it chooses the store option and answers the picker
 * with a generated picture. Each screen's result is handed back to its parent, innermost first,
 * before the settings are saved. The saved express info is then read back for the project's uid.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.mvp2.base.BaseClient;
import com.lorrabex.scan.retrofit.response.WorkExpressBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * City express of a project: the kind of service and the QR code picture chosen on the express
 * screens reach the backend when the settings are saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectEditExpressActivityTest {

    private Application app;
    /**
     * The new project's id, used both for the backend read and in the picture's file name.
     */
    private long uid;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestHosts.newAccount("Li");
        uid = Screens.newProject("Harbour view");
        Screens.allowTaps();
    }

    @Test
    public void chosenStoreAndQrCodeAreSaved() throws IOException {
        ProjectSettingActivity settings = ProjectSettingActivityTest.open(app, uid);
        ProjectEditExpressActivity express = Screens.openWhenReady(settings, R.id.ll_city_express,
                ProjectEditExpressActivity.class);
        ProjectEditExpressQrCodeActivity qrCode = Screens.open(express, R.id.ll_qr_code,
                ProjectEditExpressQrCodeActivity.class);
        // The store option; after saving, the backend is expected to report it as express type 2.
        Screens.tap(qrCode, R.id.iv_store);
        Screens.tap(qrCode, R.id.iv_qr_code);
        // The picker request is captured so the picked file can be answered to exactly that
        // request.
        ShadowActivity.IntentForResult picker = shadowOf(qrCode).getNextStartedActivityForResult();
        Screens.pick(qrCode, picker.intent, picture());
        Screens.tap(qrCode, R.id.tv_confirm);
        // The QR code screen answers the express screen first, then the express screen answers the
        // settings screen; the choices reach settings only through this order.
        Screens.giveBack(express, qrCode);
        Screens.giveBack(settings, express);

        ProjectSettingActivityTest.save(settings);
        WorkExpressBean saved = BaseClient.getAlpcerApi().getWorkExpressInfo(uid).blockingFirst().getData();
        assertEquals(Integer.valueOf(2), saved.getExpressType());
        // The assertion message is the actual URL, so a failure shows where the logo really went.
        assertTrue(saved.getExpressLogoUrl(), saved.getExpressLogoUrl().endsWith("/panorama/" + uid + "/express_logo.png"));
    }

    /** A small picture in the gallery, as the picker returns it. */
    private File picture() throws IOException {
        // Any valid PNG works; a 40 by 40 solid colour keeps the file small.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Written to the app's external files directory under a name that includes the uid, so
        // each project gets its own file.
        File file = new File(app.getExternalFilesDir(null), "qr-" + uid + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
