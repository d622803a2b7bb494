/*
 * Checks the picture selector a sky project opens for import by time: a fake media store feeds it
 * four photos, one is checked, auto-select extends the check, and OK returns the checked ones to
 * the operation screen. The provider answers every image query from a static list that the test
 * fills before registering it. The selector and the operation screen are built separately, and the
 * test passes the selector's result between them by hand.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.bean.ImageRow;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.model.entity.ProjectType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The picture selector of a sky project: the phone's photos listed newest first, the run of shots
 * taken just before a checked one checked by auto-select, and the checked ones imported.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureSelectorTest {

    /** The phone's media store: the photos the test put there, newest first as asked. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Rows of id, file path and time, returned in list order; static so the test can fill it
         * before the provider exists, and cleared by the test because it outlives each run.
         */
        static final List<Object[]> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores selection, arguments and sort order, so rows come back exactly as the test
         * listed them; MatrixCursor.addRow throws unless the caller's projection has exactly three
         * columns.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only image media URIs get rows; any other query gets an empty cursor with the asked
            // columns.
            if (uri.getPath().contains("/images/media")) {
                for (Object[] image : images) {
                    cursor.addRow(new Object[]{image[0], image[1], image[2]});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Nothing here is needed by the selector beyond query, so the rest answers null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void allowTaps() {
        Screens.allowTaps();
    }

    /**
     * Row 0 is checked by hand, auto-select must check rows 1 and 2 and leave row 3, and OK must
     * bring three pictures to the project.
     */
    @Test
    public void autoSelectChecksTheRunOfShotsAndOkImportsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestHosts.newAccount("Feng");
        FactoryProject project = OperationScreens.project("Valley", ProjectType.PROJECT_TYPE_SKY);
        new FactoryProjectDb().saveProject(project);
        // three aerial shots half a minute apart, then an older photo of something else
        MediaStoreProvider.images.clear();
        // Times 10180, 10150 and 10120 are 30 apart, while the last photo at 5000 is 5120 away
        // from its neighbour, so it falls outside the run.
        MediaStoreProvider.images.add(new Object[]{"4", shot(app, "a4.jpg", true), "10180"});
        MediaStoreProvider.images.add(new Object[]{"3", shot(app, "a3.jpg", true), "10150"});
        MediaStoreProvider.images.add(new Object[]{"2", shot(app, "a2.jpg", true), "10120"});
        MediaStoreProvider.images.add(new Object[]{"1", shot(app, "cat.jpg", false), "5000"});
        // Registered under the media store's authority so the selector's queries reach this
        // provider instead of the platform's.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        FactorySkyOperationActivity screen = Robolectric.buildActivity(FactorySkyOperationActivity.class,
                new Intent(app, FactorySkyOperationActivity.class).putExtra("projectId", project.getId())).setup().get();
        screen.findViewById(R.id.btn_import_pictures).performClick();
        // Import by time opens PictureSelectorActivity rather than the gallery.
        Screens.tap(ShadowDialog.getLatestDialog(), app.getString(R.string.sky_import_by_time));
        Intent request = shadowOf(app).getNextStartedActivity();
        // The started intent is not launched by the test runner, so the selector is built from it
        // here.
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, request).setup().get();
        RecyclerView grid = selector.findViewById(R.id.selectorRecyclerView);
        // All four media rows appear, the unpositioned photo included.
        OperationScreens.idleUntil(() -> grid.getAdapter().getItemCount() == 4);

        // Row 0 holds the newest shot, a4.jpg, the one checked before auto-select runs.
        Screens.row(grid, 0).performClick();
        selector.findViewById(R.id.btn_auto_select).performClick();
        // Row 2 is the oldest of the three aerial shots; once it is checked the run is complete.
        OperationScreens.idleUntil(() -> ((CheckBox) Screens.row(grid, 2).findViewById(R.id.cb_choose)).isChecked());
        assertFalse(((CheckBox) Screens.row(grid, 3).findViewById(R.id.cb_choose)).isChecked());
        selector.findViewById(R.id.btn_ok).performClick();
        OperationScreens.idleUntil(selector::isFinishing);
        // The selector finishes with its own result code rather than RESULT_OK.
        assertEquals(PictureSelectorActivity.RESULT_PICTURE_SELECTOR, shadowOf(selector).getResultCode());

        // The result is not delivered automatically, so it is handed to the operation screen with
        // the same request intent.
        shadowOf(screen).receiveResult(request, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        OperationScreens.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // The three checked pictures are also stored as theta rows of the project.
        List<ImageRow> rows = new ThetaDao().getThetasByProjectUid(project.getUid());
        assertEquals(3, rows.size());
    }

    /** A JPEG shot, with a GPS position when aerial. */
    private static String shot(Application app, String name, boolean aerial) throws Exception {
        // 400 by 300 pixels; only aerial shots get a GPS position, the same one each time.
        File file = Screens.picture(name, 400, 300);
        if (aerial) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setLatLong(30.25, 120.16);
            exif.saveAttributes();
        }
        return file.getPath();
    }
}
