package com.lorrabex.scan.mvp2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import com.blankj.utilcode.util.Utils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestStorage;
import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.model.entity.MetaSceneBean;
import com.lorrabex.scan.mvp2.model.MetaScenePicsModel;
import com.lorrabex.scan.mvp2.model.ReleaseMetaSceneModel;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import hosts.backend.Backend;

/**
 * What the panorama earth and meta scene tests share: the import through the picture picker,
 * geotagged pictures, and a published scene.
 */
final class EarthScreens {

    /**
     * Only static helpers; no instances.
     */
    private EarthScreens() {
    }

    /** Toasts go through utilcode, which finds the application itself only on a device; taps go through. */
    static void prepare() {
        Utils.init(RuntimeEnvironment.getApplication());
        Screens.allowTaps();
    }

    /** A JPEG picture, with its place in EXIF when latLng is given. */
    static File jpeg(TemporaryFolder tmp, String name, double... latLng) throws Exception {
        File file = tmp.newFile(name);
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "jpg", file);
        if (latLng.length == 2) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setLatLong(latLng[0], latLng[1]);
            exif.saveAttributes();
        }
        return file;
    }

    /**
     * A scene released by the signed-in user and published, its picture in storage as the release
     * screen uploads it, committed as it commits it and passed by a reviewer; returns its id.
     */
    static long publishedScene(Backend backend, File picture, double latitude, double longitude) throws Exception {
        // A random key gives each scene its own address, so the match by address below finds only
        // this scene.
        String key = "panoramaEarth/" + UUID.randomUUID() + ".jpg";
        TestStorage.put(key, Files.readAllBytes(picture.toPath()));
        String url = "https://scan-bucket.oss.example/" + key;
        MetaSceneBean bean = new MetaSceneBean();
        bean.originalUrl = url;
        bean.latitude = latitude;
        bean.longitude = longitude;
        bean.sceneType = "Landscape";
        bean.shootingTime = "2024-05-01 09:30";
        // Code 0 is the commit being accepted.
        BaseAlpcerResponse committed = new ReleaseMetaSceneModel().commitMetaScenes(Collections.singletonList(bean)).blockingFirst();
        assertEquals(0, committed.getCode());
        // The scene is found among the user's own by its address, then passed by a reviewer.
        for (MetaSceneBean mine : new MetaScenePicsModel().getMyMetaScenes(null, null).blockingFirst().data) {
            if (url.equals(mine.originalUrl)) {
                backend.reviewMetaScene(mine.id, true);
                return mine.id;
            }
        }
        throw new AssertionError("the committed scene is not listed");
    }

    /** tv_import, the sheet item, then the picture picker answers with the files. */
    static void importPictures(Activity activity, String item, File... files) {
        Screens.tap(activity.findViewById(R.id.tv_import));
        Screens.tap(ShadowDialog.getLatestDialog(), item);
        // Peeked, not taken, so the started intent stays queued.
        Intent picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
        // The picker is a library screen, compared by class name.
        assertEquals("com.zachary.imageselector.ImageSelectorActivity", picker.getComponent().getClassName());
        Screens.pick(activity, picker, files);
        // Lets the screen handle the picked files before the test goes on.
        idle();
    }

    /**
     * Every text in the view tree, depth first, each followed by '|': a group holding "A" and "B"
     * gives "A|B|".
     */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Runs the main looper's pending tasks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

}
