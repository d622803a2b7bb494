/*
 * Dagger members injector that fills AutoUploadService's mScanApi from a ScanApi provider, asking
 * the provider again on every injection.
 */
package com.lorrabex.scan.service;

import com.lorrabex.scan.retrofit.ScanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoUploadService_MembersInjector
    implements MembersInjector<AutoUploadService> {
  private final Provider<ScanApi> mScanApiProvider;

  public AutoUploadService_MembersInjector(Provider<ScanApi> mScanApiProvider) {
    this.mScanApiProvider = mScanApiProvider;
  }

  public static MembersInjector<AutoUploadService> create(
      Provider<ScanApi> mScanApiProvider) {
    return new AutoUploadService_MembersInjector(mScanApiProvider);
  }

  @Override
  public void injectMembers(AutoUploadService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mScanApi = mScanApiProvider.get();
  }

  /**
   * Performs the same assignment as injectMembers, but without the null check.
   */
  public static void injectMScanApi(
      AutoUploadService instance, Provider<ScanApi> mScanApiProvider) {
    instance.mScanApi = mScanApiProvider.get();
  }
}
