/*
 * Sets the mScanApi field of a DownloadFlsService from a ScanApi provider, either through an
 * injector built by create or through the static injectMScanApi helper. Both paths ask the
 * provider for a value at the moment of injection.
 */
package com.lorrabex.scan.service;

import com.lorrabex.scan.retrofit.ScanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadFlsService_MembersInjector implements MembersInjector<DownloadFlsService> {
  private final Provider<ScanApi> mScanApiProvider;

  public DownloadFlsService_MembersInjector(Provider<ScanApi> mScanApiProvider) {
    this.mScanApiProvider = mScanApiProvider;
  }

  public static MembersInjector<DownloadFlsService> create(Provider<ScanApi> mScanApiProvider) {
    return new DownloadFlsService_MembersInjector(mScanApiProvider);
  }

  @Override
  public void injectMembers(DownloadFlsService instance) {
    // A null target is rejected with an exception before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mScanApi = mScanApiProvider.get();
  }

  public static void injectMScanApi(DownloadFlsService instance, Provider<ScanApi> mScanApiProvider) {
    instance.mScanApi = mScanApiProvider.get();
  }
}
