/*
 * Sets the mScanApi field of a MergePresenter from a Provider, either through the instance method,
 * which rejects null first, or through a static helper that assigns directly.
 */
package com.lorrabex.scan.mvp.presenter;

import com.lorrabex.scan.retrofit.ScanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MergePresenter_MembersInjector implements MembersInjector<MergePresenter> {
  private final Provider<ScanApi> mScanApiProvider;

  public MergePresenter_MembersInjector(Provider<ScanApi> mScanApiProvider) {
    this.mScanApiProvider = mScanApiProvider;
  }

  public static MembersInjector<MergePresenter> create(Provider<ScanApi> mScanApiProvider) {
    return new MergePresenter_MembersInjector(mScanApiProvider);
  }

  @Override
  public void injectMembers(MergePresenter instance) {
    // Fails with an explicit message rather than the bare NullPointerException the field write
    // below would raise.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mScanApi = mScanApiProvider.get();
  }

  /**
   * There is no null check here, so a null instance fails on the field write, and the provider is
   * queried on every call.
   */
  public static void injectMScanApi(MergePresenter instance, Provider<ScanApi> mScanApiProvider) {
    instance.mScanApi = mScanApiProvider.get();
  }
}
