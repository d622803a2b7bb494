/*
 * Dagger members injector for AutoUpPictureService: it fills the mScanApi field from a ScanApi
 * provider, calling the provider's get each time an instance is injected.
 */
package com.lorrabex.scan.service;

import com.lorrabex.scan.retrofit.ScanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoUpPictureService_MembersInjector
    implements MembersInjector<AutoUpPictureService> {
  private final Provider<ScanApi> mScanApiProvider;

  public AutoUpPictureService_MembersInjector(Provider<ScanApi> mScanApiProvider) {
    this.mScanApiProvider = mScanApiProvider;
  }

  public static MembersInjector<AutoUpPictureService> create(
      Provider<ScanApi> mScanApiProvider) {
    return new AutoUpPictureService_MembersInjector(mScanApiProvider);
  }

  @Override
  public void injectMembers(AutoUpPictureService instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mScanApi = mScanApiProvider.get();
  }

  /**
   * Static form used by generated components: it sets mScanApi on the given instance from the
   * provider without a null check.
   */
  public static void injectMScanApi(
      AutoUpPictureService instance, Provider<ScanApi> mScanApiProvider) {
    instance.mScanApi = mScanApiProvider.get();
  }
}
