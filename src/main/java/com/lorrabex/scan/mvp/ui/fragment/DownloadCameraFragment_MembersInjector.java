/*
 * Sets a DownloadCameraFragment's presenter from a Provider. create wraps the provider, and
 * injectMembers throws NullPointerException for a null fragment; otherwise it passes the fragment
 * and the provider to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import com.lorrabex.scan.mvp.presenter.DownloadCameraPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadCameraFragment_MembersInjector
    implements MembersInjector<DownloadCameraFragment> {
  private final Provider<DownloadCameraPresenter> mPresenterProvider;

  public DownloadCameraFragment_MembersInjector(Provider<DownloadCameraPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DownloadCameraFragment> create(
      Provider<DownloadCameraPresenter> mPresenterProvider) {
    return new DownloadCameraFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DownloadCameraFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
