/*
 * Implements Dagger's MembersInjector, setting the mScanApi field of a DownLoadCameraService from
 * a Provider. A fresh value is drawn from the Provider on each injection.
 */
package com.lorrabex.scan.service;

import com.lorrabex.scan.retrofit.ScanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownLoadCameraService_MembersInjector implements MembersInjector<DownLoadCameraService> {
  private final Provider<ScanApi> mScanApiProvider;

  public DownLoadCameraService_MembersInjector(Provider<ScanApi> mScanApiProvider) {
    this.mScanApiProvider = mScanApiProvider;
  }

  public static MembersInjector<DownLoadCameraService> create(Provider<ScanApi> mScanApiProvider) {
    return new DownLoadCameraService_MembersInjector(mScanApiProvider);
  }

  @Override
  public void injectMembers(DownLoadCameraService instance) {
    // A null target fails at once with a message, rather than when the field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mScanApi = mScanApiProvider.get();
  }

  /**
   * Static form that sets the same field without an injector instance.
   */
  public static void injectMScanApi(
      DownLoadCameraService instance, Provider<ScanApi> mScanApiProvider) {
    instance.mScanApi = mScanApiProvider.get();
  }
}
