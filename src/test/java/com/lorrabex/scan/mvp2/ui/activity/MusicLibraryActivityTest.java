package com.lorrabex.scan.mvp2.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.mvp2.base.BaseClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Background music for a project from the music library: a track picked under a tag, and a
 * narration synthesized from text and mixed into the track, saved with the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicLibraryActivityTest {

    private Application app;
    private long uid;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestHosts.newAccount("Li");
        uid = Screens.newProject("Harbour view");
        Screens.allowTaps();
        // Any track or narration plays for two seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @Test
    public void aTrackPickedUnderATagBecomesTheMusic() {
        ProjectSettingActivity settings = openSettings();
        MusicLibraryActivity library = Screens.openWhenReady(settings, R.id.ll_music_edit, MusicLibraryActivity.class);
        pickFirstTrackOfTag(library, "舒缓");
        Screens.giveBack(settings, library);
        assertEquals("漫步", ((TextView) settings.findViewById(R.id.tv_music)).getText().toString());

        ProjectSettingActivityTest.save(settings);
        assertEquals("漫步", BaseClient.getAlpcerApi().getProjectEditInfo(uid).blockingFirst().getData().getBgmName());
    }

    @Test
    public void narrationIsSynthesizedMixedIntoTheTrackAndSaved() {
        ProjectSettingActivity settings = openSettings();
        MusicLibraryActivity library = Screens.openWhenReady(settings, R.id.ll_music_edit, MusicLibraryActivity.class);
        ProjectSettingSynthesisActivity speech = Screens.open(library, R.id.tv_speech_setting,
                ProjectSettingSynthesisActivity.class);
        ((EditText) speech.findViewById(R.id.et_speech)).setText("欢迎参观海景房");
        speech.findViewById(R.id.tv_confirm).performClick();
        Screens.giveBack(library, speech);
        assertTrue(((TextView) library.findViewById(R.id.tv_speech_setting)).isSelected());

        pickFirstTrackOfTag(library, "商务");
        Screens.giveBack(settings, library);
        ProjectSettingActivityTest.save(settings);
        // The mix is uploaded as the user's own music and set as the project's
        assertEquals("bgmusic", BaseClient.getAlpcerApi().getProjectEditInfo(uid).blockingFirst().getData().getBgmName());
    }

    /** The word changed while more of the last word's tracks load: the new word's list pages on to its end. */
    @Test
    public void searchChangedWhileMoreLoadsPagesTheNewWord() {
        for (int i = 1; i <= 17; i++) {
            TestHosts.backend().addBgm("Tide " + i, "tide.wav", new byte[]{1});
        }
        MusicLibraryActivity library = Screens.openWhenReady(openSettings(), R.id.ll_music_edit, MusicLibraryActivity.class);
        MusicSearchActivity search = Screens.open(library, R.id.iv_search, MusicSearchActivity.class);
        RecyclerView tracks = search.findViewById(R.id.recyclerview);
        TestHosts.idleUntil(() -> tracks.getAdapter().getItemCount() == 16);
        ((EditText) search.findViewById(R.id.et_search)).setText("Tide");
        TestHosts.idleUntil(() -> Screens.withText(tracks, "Tide 1") != null);

        // the list scrolled to its end asks for the next page; before it comes the word loses a letter
        tracks.scrollBy(0, 100000);
        assertTrue(Screens.withText(search.findViewById(R.id.refreshLayout), search.getString(R.string.smartrefresh_loading)).isShown());
        ((EditText) search.findViewById(R.id.et_search)).setText("Tid");
        TestHosts.idleUntil(() -> tracks.getAdapter().getItemCount() == 16 && Screens.withText(tracks, "Tide 1") != null);
        tracks.scrollBy(0, 100000);
        TestHosts.idleUntil(() -> tracks.getAdapter().getItemCount() == 17);
    }

    private ProjectSettingActivity openSettings() {
        return ProjectSettingActivityTest.open(app, uid);
    }

    /** Opens the tag's music from the library's tag pages and uses its first track. */
    private static void pickFirstTrackOfTag(MusicLibraryActivity library, String tag) {
        ViewPager tags = library.findViewById(R.id.vp_bgms);
        TestHosts.idleUntil(() -> Screens.withText(tags, tag) != null);
        // The tag's cell in the page's grid
        View cell = Screens.withText(tags, tag);
        while (!(cell.getParent() instanceof GridLayout)) cell = (View) cell.getParent();
        cell.performClick();
        ShadowActivity.IntentForResult started = shadowOf(library).getNextStartedActivityForResult();
        assertEquals(MusicTagDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(MusicTagDetailActivity.class, started.intent).setup().get();
        RecyclerView tracks = detail.findViewById(R.id.recyclerview);
        TestHosts.idleUntil(() -> tracks.getChildCount() > 0);
        tracks.getChildAt(0).findViewById(R.id.tv_use).performClick();
        Screens.giveBack(library, detail);
        assertTrue(library.isFinishing());
    }
}
