/*
 * Follows a meta scene picture from the release screen to object storage and the backend, and then
 * checks what the backend serves to the user's scene lists and to the panorama earth map. Pictures
 * are JPEG files written into a temporary folder with GPS coordinates. They are either imported or
 * stored straight in the local picture table, then uploaded with the upload button. A run counts
 * as over when the table's not-uploaded query is empty and the button's text is back to its start
 * label. Scenes are found again in the list fragment tagged with their state, by matching
 * latitude. The map's results are read from a private field of its fragment.
 */
package com.lorrabex.scan.mvp2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.TestStorage;
import com.lorrabex.scan.greendao.PanoramaEarthPictureDb;
import com.lorrabex.scan.greendao.entity.PanoramaEarthPicture;
import com.lorrabex.scan.mvp.model.entity.MetaSceneBean;
import com.lorrabex.scan.mvp2.ui.activity.MyMetaSceneActivity;
import com.lorrabex.scan.mvp2.ui.activity.PanoramaEarthActivity;
import com.lorrabex.scan.mvp2.ui.activity.ReleaseMetaSceneActivity;
import com.lorrabex.scan.mvp2.ui.fragment.MetaScenePicsFragment;
import com.lorrabex.scan.mvp2.ui.fragment.PanoramaEarthMapFragment;
import com.lorrabex.scan.retrofit.response.MapSearchBean;

import hosts.backend.Backend;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Releasing meta scenes: a picture goes from the release screen to storage and the server, is
 * listed among the user's scenes, and once published is on the panorama earth map; the rules the
 * release rests on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileTypeBitmapFactory.class)
public class MetaSceneReleaseTest {

    /**
     * Holds the JPEG files the tests create; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void start() throws Exception {
        // Earth screen setup, then storage backed by the test backend, then a login as the seed
        // account, whose name later appears as the map cluster title.
        EarthScreens.prepare();
        TestStorage.withBackend();
        TestHosts.login(Backend.SEED_PHONE, Backend.SEED_PASSWORD);
    }

    @Test
    public void releasedSceneIsListedAndOnTheEarthMapOncePublished() throws Exception {
        MyMetaSceneActivity mine = Robolectric.buildActivity(MyMetaSceneActivity.class).setup().get();
        EarthScreens.idle();
        // Release is opened for a result from my scenes, and the test builds that screen itself
        // from the captured intent.
        Screens.tap(mine.findViewById(R.id.tv_release));
        Intent release = shadowOf(mine).getNextStartedActivityForResult().intent;
        ReleaseMetaSceneActivity releasing = Robolectric.buildActivity(ReleaseMetaSceneActivity.class, release).setup().get();

        // The picture carries the coordinates the scene is later found by, latitude 22.5431 in the
        // reviewing list.
        File picture = EarthScreens.jpeg(tmp, "scene.jpg", 22.5431, 114.0579);
        // Imports through the sheet option with the given text, which adds the file to the local
        // list.
        EarthScreens.importPictures(releasing, "导入地面元场景", picture);
        RecyclerView local = releasing.findViewById(R.id.recyclerview);
        TestHosts.idleUntil(() -> local.getAdapter().getItemCount() == 1);

        TextView upload = releasing.findViewById(R.id.tv_upload);
        Screens.tap(upload);
        // Both conditions must hold: nothing is left not uploaded in the table, and the button is
        // back on its start label. Checking both keeps the row-state assert below from running in
        // the middle of a run.
        TestHosts.idleUntil(() -> new PanoramaEarthPictureDb().findPanoramaEarthPicturesNotUploaded().isEmpty()
                && "开始上传".equals(upload.getText().toString()));
        // The row's state text then reads as uploaded.
        assertEquals("已上传", ((TextView) local.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
        releasing.finish();

        // back on my scenes: listed under review, its picture the one in storage
        shadowOf(mine).receiveResult(release, Activity.RESULT_CANCELED, null);
        // The new scene is looked for in the reviewing tab by the imported picture's latitude; its
        // type comes back as Landscape.
        MetaSceneBean scene = awaitScene(mine, MyMetaSceneActivity.STATE_REVIEWING, 22.5431);
        assertEquals("Landscape", scene.sceneType);
        // The object key is the URL's path without its leading slash, so /a/b.jpg gives a/b.jpg.
        // The storage client turns that key back into a URL to fetch.
        String key = URI.create(scene.originalUrl).getPath().substring(1);
        try (InputStream in = new URL(TestStorage.oss().url(TestStorage.BUCKET, key)).openStream()) {
            // The stored bytes equal the file's bytes, so the upload sent the picture unaltered.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }

        // published, it is on the earth map's search
        TestHosts.backend().reviewMetaScene(scene.id, true);
        PanoramaEarthActivity earth = Robolectric.buildActivity(PanoramaEarthActivity.class).setup().get();
        // Waits for the map fragment to exist and for its search results to include this scene;
        // find matches each result's cluster hash code against the scene id.
        TestHosts.idleUntil(() -> mapSearch(earth) != null && find(mapSearch(earth), scene.id) != null);
        // The cluster is titled with the uploader's name, here the seed account's.
        assertEquals(Backend.SEED_NAME, find(mapSearch(earth), scene.id).getClusterTitle());
    }

    @Test
    public void pictureMissingFromStorageIsNotCommitted() throws Exception {
        // uploaded once, as its storage path says, but the object is not there
        PanoramaEarthPicture picture = new PanoramaEarthPicture();
        // The file exists locally, but the storage object named by the path below was never put
        // there.
        picture.setPath(EarthScreens.jpeg(tmp, "gone.jpg", 31.2304, 121.4737).getPath());
        picture.setOssPath("https://scan-bucket.oss.example/panoramaEarth/gone.jpg");
        picture.setLatitude(31.2304);
        picture.setLongitude(121.4737);
        picture.setSceneType("Landscape");
        picture.setShootingTime("2024-05-01 09:30");
        // Saved straight into the local table, so the release screen lists the picture as not
        // uploaded when it opens.
        new PanoramaEarthPictureDb().savePanoramaEarthPicture(picture);

        ReleaseMetaSceneActivity releasing = Robolectric.buildActivity(ReleaseMetaSceneActivity.class).setup().get();
        RecyclerView local = releasing.findViewById(R.id.recyclerview);
        // Also waits for the child view, because getChildAt(0) below needs the row laid out, not
        // just counted by the adapter.
        TestHosts.idleUntil(() -> local.getAdapter().getItemCount() == 1 && local.getChildCount() == 1);
        TextView upload = releasing.findViewById(R.id.tv_upload);
        Screens.tap(upload);
        // The missing object makes this picture fail, and its row shows the upload-failed text.
        TestHosts.idleUntil(() -> "上传失败".equals(((TextView) local.getChildAt(0).findViewById(R.id.tv_state)).getText().toString()));
        TestHosts.idleUntil(() -> "开始上传".equals(upload.getText().toString()));
        // The failure leaves the picture in the not-uploaded query; nothing was committed for it.
        assertEquals(1, new PanoramaEarthPictureDb().findPanoramaEarthPicturesNotUploaded().size());
    }

    @Test
    public void correctedPositionIsKeptOnTheServer() throws Exception {
        // publishedScene puts an already published scene at this place on the backend and returns
        // its id.
        long id = EarthScreens.publishedScene(TestHosts.backend(), EarthScreens.jpeg(tmp, "c.jpg"), 39.9087, 116.3975);
        MyMetaSceneActivity mine = Robolectric.buildActivity(MyMetaSceneActivity.class).setup().get();
        MetaSceneBean scene = awaitScene(mine, MyMetaSceneActivity.STATE_PUBLISHED, 39.9087);
        assertEquals(id, (long) scene.id);

        MetaScenePicsFragment published = (MetaScenePicsFragment) mine.getSupportFragmentManager().findFragmentByTag(MyMetaSceneActivity.STATE_PUBLISHED);
        RecyclerView list = published.getView().findViewById(R.id.recyclerview);
        // Uses the scene's index in the fragment's data as the child index, and tapping that row
        // opens the edit panel on my scenes.
        Screens.tap(list.getChildAt(published.getData().indexOf(scene)));
        View edit = mine.findViewById(R.id.ll_edit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        EditText latitude = mine.findViewById(R.id.et_latitude);
        // Latitude is shown to eight decimals, so 39.9087 appears as 39.90870000.
        assertEquals("39.90870000", latitude.getText().toString());

        // out of range: kept open, nothing saved
        latitude.setText("91");
        Screens.tap(mine.findViewById(R.id.tv_save));
        // The panel still showing is what tells the test that save refused 91.
        assertEquals(View.VISIBLE, edit.getVisibility());

        latitude.setText("39.9090");
        ((EditText) mine.findViewById(R.id.et_altitude)).setText("45.5");
        Screens.tap(mine.findViewById(R.id.tv_save));
        // A valid latitude plus an altitude closes the panel at once, before the server has
        // replied.
        assertEquals(View.GONE, edit.getVisibility());
        // the edit goes to the server in the background; a screen opened before its reply loads the old place
        TestHosts.idleUntil(() -> ShadowToast.getLatestToast() != null
                && Screens.withText(ShadowToast.getLatestToast().getView(), "保存成功") != null);

        // A fresh screen loads from the server, so finding the scene at 39.9090 with height 45.5
        // shows that both values were stored.
        MyMetaSceneActivity again = Robolectric.buildActivity(MyMetaSceneActivity.class).setup().get();
        MetaSceneBean saved = awaitScene(again, MyMetaSceneActivity.STATE_PUBLISHED, 39.9090);
        assertEquals(id, (long) saved.id);
        assertEquals(45.5, saved.height, 1e-9);
    }

    /** The scene at this latitude in the list of that state, once the list has come. */
    private static MetaSceneBean awaitScene(MyMetaSceneActivity activity, String state, double latitude) {
        // A one-element array lets the lambda hand its match out to the enclosing method.
        MetaSceneBean[] found = new MetaSceneBean[1];
        TestHosts.idleUntil(() -> {
            // List fragments are tagged with their state string, so the state picks the tab's
            // fragment.
            MetaScenePicsFragment fragment = (MetaScenePicsFragment) activity.getSupportFragmentManager().findFragmentByTag(state);
            for (MetaSceneBean bean : fragment.getData()) {
                // Latitudes are compared within 1e-6 rather than exactly, since they come back as
                // doubles through the server; the first match wins.
                if (Math.abs(bean.latitude - latitude) < 1e-6) {
                    found[0] = bean;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** What the earth map's search brought, or null before the map fragment is there. */
    static List<MapSearchBean> mapSearch(PanoramaEarthActivity earth) {
        // This is null until the map fragment is attached in fl_map, which is why callers check
        // for null inside their wait.
        PanoramaEarthMapFragment map = (PanoramaEarthMapFragment) earth.getSupportFragmentManager().findFragmentById(R.id.fl_map);
        if (map == null) {
            return null;
        }
        // The results live in a private field named mList and are read by reflection; the cast to
        // the list type is unchecked.
        return ReflectionHelpers.getField(map, "mList");
    }

    private static MapSearchBean find(List<MapSearchBean> list, long id) {
        for (MapSearchBean bean : list) {
            // A map result's cluster hash code carries the scene id; null is returned when no
            // result has it.
            if (bean.getClusterHashCode() == id) {
                return bean;
            }
        }
        return null;
    }
}
