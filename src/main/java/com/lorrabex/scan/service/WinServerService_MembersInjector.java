/*
 * Fills the mScanApi field of a WinServerService with a value taken from a Dagger provider.
 * injectMembers rejects a null instance with a NullPointerException. The static injectMScanApi
 * makes the same assignment without that check. Each injection asks the provider again.
 */
package com.lorrabex.scan.service;

import com.lorrabex.scan.retrofit.ScanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WinServerService_MembersInjector implements MembersInjector<WinServerService> {
  private final Provider<ScanApi> mScanApiProvider;

  public WinServerService_MembersInjector(Provider<ScanApi> mScanApiProvider) {
    this.mScanApiProvider = mScanApiProvider;
  }

  public static MembersInjector<WinServerService> create(Provider<ScanApi> mScanApiProvider) {
    return new WinServerService_MembersInjector(mScanApiProvider);
  }

  @Override
  public void injectMembers(WinServerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mScanApi = mScanApiProvider.get();
  }

  public static void injectMScanApi(WinServerService instance, Provider<ScanApi> mScanApiProvider) {
    instance.mScanApi = mScanApiProvider.get();
  }
}
