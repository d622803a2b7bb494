/*
 * Sets the service's mScanApi field from a Provider, either through an injector built with create
 * or through the static injectMScanApi.
 */
package com.lorrabex.scan.service;

import com.lorrabex.scan.retrofit.ScanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownLoadFaroService_MembersInjector
    implements MembersInjector<DownLoadFaroService> {
  private final Provider<ScanApi> mScanApiProvider;

  public DownLoadFaroService_MembersInjector(Provider<ScanApi> mScanApiProvider) {
    this.mScanApiProvider = mScanApiProvider;
  }

  public static MembersInjector<DownLoadFaroService> create(Provider<ScanApi> mScanApiProvider) {
    return new DownLoadFaroService_MembersInjector(mScanApiProvider);
  }

  @Override
  public void injectMembers(DownLoadFaroService instance) {
    // A null instance fails at once instead of failing on the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mScanApi = mScanApiProvider.get();
  }

  /**
   * Lets a caller set the field from a provider without building an injector object.
   */
  public static void injectMScanApi(
      DownLoadFaroService instance, Provider<ScanApi> mScanApiProvider) {
    instance.mScanApi = mScanApiProvider.get();
  }
}
