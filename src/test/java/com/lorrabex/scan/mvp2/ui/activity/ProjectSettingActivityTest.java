/*
 * Edits a project's settings through ProjectSettingActivity and its editor screens, then reads the
 * saved values back from the backend API. Each test creates an account and a project, then opens
 * the settings screen with open(), which waits until the project name has loaded. Editors are
 * opened from their rows, and their results are handed back to the settings screen with
 * Screens.giveBack. save() taps save and waits for the screen to finish with
 * PROJECT_SETTING_RESULT_CODE, so the backend reads that follow see the saved state. The cover
 * test checks that a 400 by 300 picture is cut to the square cover's proportions.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.mvp2.base.BaseClient;
import com.lorrabex.scan.retrofit.response.ProjectDefaultSettingBean;
import com.lorrabex.scan.retrofit.response.ProjectEditInfoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Editing a published project's settings on the settings screen and its editors, saved at the
 * backend when the user taps save.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectSettingActivityTest {

    private Application app;
    /**
     * The id of the project created for each test, passed as the modelUid extra and used for the
     * backend reads.
     */
    private long uid;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test gets a new account and a new project, so no test sees another test's edits.
        TestHosts.newAccount("Li");
        uid = Screens.newProject("Harbour view");
        // Called before any screen is opened, since the tests drive every screen by taps.
        Screens.allowTaps();
    }

    @Test
    public void editedNameDescriptionAndPhoneAreSaved() {
        // The name and description are edited directly on the settings screen; only the phone
        // number needs its own editor.
        ProjectSettingActivity settings = open(app, uid);
        ((EditText) settings.findViewById(R.id.tv_project_name)).setText("Harbour view east");
        ((EditText) settings.findViewById(R.id.et_description)).setText("Three rooms facing the sea");

        // The phone editor hands the number back to the settings screen
        Activity phone = Screens.open(settings, R.id.ll_phone_edit, ProjectEditPhoneActivity.class);
        ((EditText) phone.findViewById(R.id.et_phone)).setText("020-12345678");
        // Finishing the editor sets its result, which giveBack then delivers to the settings
        // screen.
        phone.findViewById(R.id.tv_finish).performClick();
        Screens.giveBack(settings, phone);
        assertEquals("020-12345678", ((TextView) settings.findViewById(R.id.tv_phone)).getText().toString());

        // The values are read back from the backend, not from the screen, to prove they were sent.
        save(settings);
        ProjectEditInfoBean saved = BaseClient.getAlpcerApi().getProjectEditInfo(uid).blockingFirst().getData();
        assertEquals("Harbour view east", saved.getModelName());
        assertEquals("Three rooms facing the sea", saved.getDesc());
        assertEquals("020-12345678", saved.getContact());
    }

    @Test
    public void defaultSettingsComeBackInTheOrderTheSaveSendsThem() {
        ProjectSettingActivity settings = open(app, uid);
        Activity defaults = Screens.open(settings, R.id.ll_default_setting_edit, ProjectEditDefaultSettingActivity.class);
        Switch autoMove = defaults.findViewById(R.id.switch_auto_move);
        Switch thumb = defaults.findViewById(R.id.switch_thumb);
        // A new project shows icons and does not tour by itself
        TestHosts.idleUntil(thumb::isChecked);
        assertFalse(autoMove.isChecked());
        autoMove.setChecked(true);
        thumb.setChecked(false);
        // Finishing hands the switch states to the settings screen, to be sent only when the user
        // saves.
        defaults.findViewById(R.id.tv_finish).performClick();
        Screens.giveBack(settings, defaults);

        save(settings);
        ProjectDefaultSettingBean saved = BaseClient.getAlpcerApi().getProjectDefaultSettings(uid).blockingFirst().getData();
        assertTrue(saved.isAutoMoveEnabled());
        assertFalse(saved.isThumbEnabled());
        // The switches left untouched must keep their values, which catches values landing in the
        // wrong field.
        assertTrue(saved.isAutoRotateEnabled());
        assertTrue(saved.isGyEnabled());
        assertFalse(saved.isMoved());
    }

    @Test
    public void aChosenPlaceIsSavedAsTheProjectsAddress() {
        // The place screen needs the fine location permission.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        ProjectSettingActivity settings = open(app, uid);
        PlaceChooseActivity place = Screens.open(settings, R.id.ll_location_edit, PlaceChooseActivity.class);
        EditText search = place.findViewById(R.id.et_search);
        search.setText("广州塔");
        // Sends the keyboard's search action, which is what starts the search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = place.findViewById(R.id.recyclerview);
        // The search is asynchronous, so this waits until at least one result row is laid out.
        TestHosts.idleUntil(() -> found.getChildCount() > 0);
        found.getChildAt(0).performClick();
        Screens.giveBack(settings, place);
        assertEquals("广州塔", ((TextView) settings.findViewById(R.id.tv_address)).getText().toString());

        save(settings);
        ProjectEditInfoBean saved = BaseClient.getAlpcerApi().getProjectEditInfo(uid).blockingFirst().getData();
        assertEquals("广州塔", saved.getPoiName());
        // Tight tolerances check that the coordinates are saved without loss.
        assertEquals(23.106414, saved.getLatitude(), 1e-6);
        assertEquals(113.324553, saved.getLongitude(), 1e-6);
    }

    @Test
    public void aPictureForTheCoverIsCutToTheCoversProportions() throws IOException {
        // The cover the project has is square
        BaseClient.getAlpcerApi().setProjectCoverAttr(uid, 800, 800).blockingFirst();
        // The settings screen is opened only after the cover is set to 800 by 800, so the picture
        // editor sees the square proportion.
        ProjectSettingActivity settings = open(app, uid);
        ProjectEditPicActivity pic = Screens.open(settings, R.id.ll_cover_edit, ProjectEditPicActivity.class);
        // Confirm stays disabled until a picture has been picked.
        assertFalse(pic.findViewById(R.id.tv_confirm).isEnabled());
        pic.findViewById(R.id.tv_pick).performClick();
        // Captures the picker intent so the picked file can be returned against it.
        ShadowActivity.IntentForResult picker = shadowOf(pic).getNextStartedActivityForResult();
        // At 400 by 300 the picture is wider than the square cover, so it has to be cut.
        Bitmap wide = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        // The file sits in the app's external files directory; its name includes the uid.
        File picked = new File(app.getExternalFilesDir(null), "wide-" + uid + ".png");
        try (OutputStream out = new FileOutputStream(picked)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file as the picker's result.
        Screens.pick(pic, picker.intent, picked);
        // Confirm is enabled only once the picture has loaded.
        TestHosts.idleUntil(() -> pic.findViewById(R.id.tv_confirm).isEnabled());
        Screens.tap(pic, R.id.tv_confirm);
        Screens.giveBack(settings, pic);

        // inJustDecodeBounds reads only the size of the saved picture.
        BitmapFactory.Options cut = new BitmapFactory.Options();
        cut.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(shadowOf(pic).getResultIntent().getStringExtra("imgPath"), cut);
        // A 1:1 cut of 400 by 300 keeps the full height of 300 and trims the width to 300.
        assertEquals(300, cut.outWidth);
        assertEquals(300, cut.outHeight);
        // The result must carry mode 0; -1 is only the fallback for a missing extra.
        assertEquals(0, shadowOf(pic).getResultIntent().getIntExtra("mode", -1));
        // The cover row is marked once a new cover has been handed back.
        assertTrue(settings.findViewById(R.id.tv_cover).isSelected());
    }

    /** The settings screen as the operation screens open it, once it shows the project. */
    static ProjectSettingActivity open(Application app, long uid) {
        // The project is passed as the modelUid extra.
        ProjectSettingActivity settings = Robolectric.buildActivity(ProjectSettingActivity.class,
                new Intent(app, ProjectSettingActivity.class).putExtra("modelUid", uid)).setup().get();
        EditText name = settings.findViewById(R.id.tv_project_name);
        // The screen is returned only once the project name has loaded, so tests never edit an
        // empty form.
        TestHosts.idleUntil(() -> name.getText().length() > 0);
        return settings;
    }

    /** Taps save and waits until every queued change has been sent. */
    static void save(ProjectSettingActivity settings) {
        Screens.tap(settings, R.id.tv_save);
        // The screen finishes only after the save, so the backend can be read right after this
        // returns.
        TestHosts.idleUntil(settings::isFinishing);
        // The result code tells the calling screen that the settings changed.
        assertEquals(ProjectSettingActivity.PROJECT_SETTING_RESULT_CODE, shadowOf(settings).getResultCode());
    }
}
