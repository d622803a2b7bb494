/*
 * Drives PanoramaEarthActivity against the test backend while logged in with the seed account.
 * Searching a place opens the "search" dialog fragment, types the name, waits for tips and taps
 * the first one. The map then shows the keyword and, when a published scene sits at that place,
 * makes the VR web view evaluate navigateByLngLat. A chat message sent in VR view carries the
 * scene id, and tapping its location icon navigates again. The music test waits for the
 * AudioPlayer singleton to reach STARTED, then pauses it.
 */
package com.lorrabex.scan.mvp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Message;

import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.TestStorage;
import com.lorrabex.scan.custom.PanoramaEarthWebView;
import com.lorrabex.scan.mvp2.ui.activity.PanoramaEarthActivity;
import com.lorrabex.scan.mvp2.ui.adapter.PanoramaEarthChatRoomAdapter;
import com.lorrabex.scan.retrofit.response.DistributeDataBean;
import com.lorrabex.scan.utils.MediaPlayUtils.AudioPlayer;
import com.lorrabex.scan.utils.MediaPlayUtils.ManagedMediaPlayer;

import hosts.backend.Backend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The panorama earth: a place searched on its map, the VR view taken to the published scene the
 * map settles on, the chat room's messages from a scene, and the recommended music.
 */
@RunWith(RobolectricTestRunner.class)
public class PanoramaEarthTest {

    /** 广州塔, as the places the map searches give it. */
    private static final double TOWER_LATITUDE = 23.106414;
    /**
     * Together with the latitude, this builds the navigateByLngLat prefix the tests expect; the
     * longitude comes first in that call.
     */
    private static final double TOWER_LONGITUDE = 113.324553;

    /**
     * Holds the JPEG that the published scene is made from.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void start() throws Exception {
        EarthScreens.prepare();
        // Storage is pointed at the test backend before the login call, so the login and every
        // later request reach that backend.
        TestStorage.withBackend();
        // Logs in as the seeded user before any activity is built.
        TestHosts.login(Backend.SEED_PHONE, Backend.SEED_PASSWORD);
    }

    @Test
    public void placeSearchedOnTheMapIsMarked() {
        PanoramaEarthActivity earth = Robolectric.buildActivity(PanoramaEarthActivity.class).setup().get();
        EarthScreens.idle();
        DialogFragment search = searchPlace(earth, "广州塔");
        TextView keyword = earth.findViewById(R.id.tv_search_keyword);
        assertEquals("广州塔", keyword.getText().toString());
        // Once a place is picked, the keyword replaces the carousel text.
        assertEquals(View.VISIBLE, keyword.getVisibility());
        assertEquals(View.GONE, earth.findViewById(R.id.carousel_text_view).getVisibility());
        // Tapping a tip dismisses the search dialog.
        assertFalse(search.isAdded());

        // cancelling brings the suggestions back
        Screens.tap(earth.findViewById(R.id.tv_cancel_search));
        // Cancelling swaps the visibilities back: the keyword is hidden and the carousel returns.
        assertEquals(View.GONE, keyword.getVisibility());
        assertEquals(View.VISIBLE, earth.findViewById(R.id.carousel_text_view).getVisibility());
    }

    @Test
    public void messageSentFromAPublishedSceneLeadsBackToIt() throws Exception {
        // Publishes a scene at the tower's coordinates and returns its id, which the chat message
        // must carry later.
        long id = EarthScreens.publishedScene(TestHosts.backend(), EarthScreens.jpeg(tmp, "tower.jpg"), TOWER_LATITUDE, TOWER_LONGITUDE);
        PanoramaEarthActivity earth = Robolectric.buildActivity(PanoramaEarthActivity.class).setup().get();
        // Polls the map's distribution data until the scene is placed; searching before that would
        // find no scene to settle on.
        TestHosts.idleUntil(() -> scenesOnMap(earth).contains(id));
        // the map goes to the place searched, settles next to the scene and takes the VR view there
        searchPlace(earth, "广州塔");
        PanoramaEarthWebView vr = earth.findViewById(R.id.web_view);
        // Only the prefix is compared, up to the closing quote after the latitude; Java renders
        // the doubles as "113.324553" and "23.106414".
        String navigate = "javascript:navigateByLngLat('" + TOWER_LONGITUDE + "','" + TOWER_LATITUDE + "'";
        // String.valueOf turns a null result, before any script has run, into "null", which never
        // matches, so polling continues.
        TestHosts.idleUntil(() -> String.valueOf(shadowOf(vr).getLastEvaluatedJavascript()).startsWith(navigate));

        Screens.tap(earth.findViewById(R.id.tv_switch));
        // In VR view the switch offers the way back, so its label reads "Map".
        assertEquals("Map", ((TextView) earth.findViewById(R.id.tv_switch)).getText().toString());
        ((EditText) earth.findViewById(R.id.et_message)).setText("这里风景不错");
        Screens.tap(earth.findViewById(R.id.tv_send));
        RecyclerView chat = earth.findViewById(R.id.rv_chat_room);
        // Waits for the item and for its laid-out row, because the row's icon is tapped below.
        TestHosts.idleUntil(() -> chat.getAdapter().getItemCount() == 1 && chat.getChildCount() == 1);
        Message message = ((PanoramaEarthChatRoomAdapter) chat.getAdapter()).getItem(0);
        assertEquals("这里风景不错", ((TextContent) message.getContent()).getText());
        // The metaSceneId extra is what links the message back to the scene.
        assertEquals(id, message.getContent().getNumberExtra("metaSceneId").longValue());
        // A sent message clears the input.
        assertEquals("", ((EditText) earth.findViewById(R.id.et_message)).getText().toString());

        ImageView location = chat.getChildAt(0).findViewById(R.id.iv_location);
        assertEquals(View.VISIBLE, location.getVisibility());
        // Replaces the last evaluated script with a no-op, so the next assertion can only pass if
        // the tap on the icon navigated again.
        vr.evaluateJavascript("javascript:void(0);", null);
        Screens.tap(location);
        assertTrue(shadowOf(vr).getLastEvaluatedJavascript().startsWith(navigate));
    }

    /** The search dialog of the map, the place typed and its first tip picked; returns the dialog. */
    private static DialogFragment searchPlace(PanoramaEarthActivity earth, String place) {
        // Opens the search dialog, which is then found in the fragment manager under the tag
        // "search".
        Screens.tap(earth.findViewById(R.id.ll_search));
        DialogFragment search = (DialogFragment) earth.getSupportFragmentManager().findFragmentByTag("search");
        View dialog = search.getDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_search)).setText(place);
        RecyclerView tips = dialog.findViewById(R.id.recyclerview);
        // Waits until tips have loaded and the first row has been laid out, because that row is
        // read and tapped.
        TestHosts.idleUntil(() -> tips.getAdapter().getItemCount() > 0 && tips.getChildCount() > 0);
        // The first tip must name exactly the place that was typed.
        assertEquals(place, ((TextView) tips.getChildAt(0).findViewById(R.id.tv_poi_name)).getText().toString());
        Screens.tap(tips.getChildAt(0));
        return search;
    }

    /** The scenes the map has placed (its distribution data), by id. */
    private static List<Long> scenesOnMap(PanoramaEarthActivity earth) {
        List<Long> ids = new ArrayList<>();
        Fragment map = earth.getSupportFragmentManager().findFragmentById(R.id.fl_map);
        // Reads the map fragment's private list by reflection; a missing fragment or a null list
        // gives an empty result, so idleUntil keeps polling.
        List<DistributeDataBean> list = map == null ? null : ReflectionHelpers.getField(map, "distributeDataList");
        if (list != null) {
            for (DistributeDataBean bean : list) {
                ids.add(bean.getMetaSceneId());
            }
        }
        return ids;
    }

    @Test
    public void recommendedMusicPlaysAndPauses() throws Exception {
        // Adds a four-byte track to the backend as the recommended music.
        TestHosts.backend().addBgm("Earth song", "earth.mp3", new byte[]{1, 2, 3, 4});
        // Each media source reports a duration of 60000 ms, so the shadow player can prepare and
        // start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        PanoramaEarthActivity earth = Robolectric.buildActivity(PanoramaEarthActivity.class).setup().get();
        ImageView music = earth.findViewById(R.id.iv_music);
        // Taps again on each poll until the icon is selected, because taps made before the music
        // has loaded do not select it.
        TestHosts.idleUntil(() -> {
            Screens.tap(music);
            return music.isSelected();
        });
        // Playback starts asynchronously, so the test polls the AudioPlayer singleton's status.
        TestHosts.idleUntil(() -> AudioPlayer.getInstance().getStatus() == ManagedMediaPlayer.Status.STARTED);

        Screens.tap(music);
        // A second tap unselects the icon and pauses the player right away, with no waiting.
        assertFalse(music.isSelected());
        assertEquals(ManagedMediaPlayer.Status.PAUSED, AudioPlayer.getInstance().getStatus());
    }
}
