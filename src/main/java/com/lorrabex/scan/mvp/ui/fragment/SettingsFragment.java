package com.lorrabex.scan.mvp.ui.fragment;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerServiceComponent;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.base.App;

import javax.inject.Inject;

/**
 * The legacy app settings, kept in the default preferences: the gesture mode of the drawing
 * screens (gesture_list_preference) and how floor plans are loaded (set_size_type).
 */
public class SettingsFragment extends PreferenceFragment {

    @Inject
    ScanApi mScanApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mScanApi comes from the App's AppComponent, so the application must be an App or this
        // cast fails.
        DaggerServiceComponent.builder()
                .appComponent(((App) getActivity().getApplication()).getAppComponent())
                .build()
                .inject(this);
        // Loaded on every create; the chosen values persist in the default preferences.
        addPreferencesFromResource(R.xml.preferences_settings);
    }
}
