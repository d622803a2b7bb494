/*
 * Sets the mScanApi field of a StandPostService from a ScanApi provider, either through an
 * injector built by create or through the static injectMScanApi helper. Both paths ask the
 * provider for a value at the moment of injection.
 */
package com.lorrabex.scan.service;

import com.lorrabex.scan.retrofit.ScanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StandPostService_MembersInjector implements MembersInjector<StandPostService> {
  private final Provider<ScanApi> mScanApiProvider;

  public StandPostService_MembersInjector(Provider<ScanApi> mScanApiProvider) {
    this.mScanApiProvider = mScanApiProvider;
  }

  public static MembersInjector<StandPostService> create(Provider<ScanApi> mScanApiProvider) {
    return new StandPostService_MembersInjector(mScanApiProvider);
  }

  @Override
  public void injectMembers(StandPostService instance) {
    // A null target is rejected with an exception before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mScanApi = mScanApiProvider.get();
  }

  public static void injectMScanApi(StandPostService instance, Provider<ScanApi> mScanApiProvider) {
    instance.mScanApi = mScanApiProvider.get();
  }
}
