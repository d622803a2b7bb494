/*
 * Opens AgreementActivity with a "url" extra, as the tutorial buttons do, and checks that the
 * screen's web view was asked to load exactly that address.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.lorrabex.scan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web page screen the operation screens' tutorial buttons open.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    @Test
    public void showsThePageOfTheUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                .putExtra("url", "https://docs.example/tutorial");
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.web_view);
        // Robolectric's WebView shadow records the URL handed to loadUrl, so the check needs no
        // network.
        assertEquals("https://docs.example/tutorial", shadowOf(page).getLastLoadedUrl());
    }
}
