package com.lorrabex.scan.mvp.ui.fragment;

import com.lorrabex.scan.retrofit.ScanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the injected mScanApi field on a SettingsFragment.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
    private final Provider<ScanApi> mScanApiProvider;

    public SettingsFragment_MembersInjector(Provider<ScanApi> mScanApiProvider) {
        this.mScanApiProvider = mScanApiProvider;
    }

    public static MembersInjector<SettingsFragment> create(Provider<ScanApi> mScanApiProvider) {
        return new SettingsFragment_MembersInjector(mScanApiProvider);
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        // Injecting into a null fragment fails here instead of at first use of mScanApi.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called once per injection, so each fragment receives what the provider returns
        // at that moment.
        instance.mScanApi = mScanApiProvider.get();
    }

    /**
     * Static form of the same assignment, taking the provider directly.
     */
    public static void injectMScanApi(SettingsFragment instance, Provider<ScanApi> mScanApiProvider) {
        // This form has no null check, so a null instance fails on the assignment itself.
        instance.mScanApi = mScanApiProvider.get();
    }
}
