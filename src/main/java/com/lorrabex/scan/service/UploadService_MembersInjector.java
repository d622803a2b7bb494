/*
 * Sets the injected ScanApi field of an UploadService from a Provider. injectMembers rejects a
 * null instance with NullPointerException, and the static injectMScanApi assigns the field without
 * that check.
 */
package com.lorrabex.scan.service;

import com.lorrabex.scan.retrofit.ScanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadService_MembersInjector implements MembersInjector<UploadService> {
    private final Provider<ScanApi> mScanApiProvider;

    public UploadService_MembersInjector(Provider<ScanApi> mScanApiProvider) {
        this.mScanApiProvider = mScanApiProvider;
    }

    public static MembersInjector<UploadService> create(Provider<ScanApi> mScanApiProvider) {
        return new UploadService_MembersInjector(mScanApiProvider);
    }

    @Override
    public void injectMembers(UploadService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mScanApi = mScanApiProvider.get();
    }

    /**
     * Calls get on the provider at each injection, so the provider decides whether instances are
     * shared.
     */
    public static void injectMScanApi(UploadService instance, Provider<ScanApi> mScanApiProvider) {
        instance.mScanApi = mScanApiProvider.get();
    }
}
