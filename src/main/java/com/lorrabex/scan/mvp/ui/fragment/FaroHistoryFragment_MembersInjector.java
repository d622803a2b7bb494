/*
 * Injects a FaroHistoryFragment for Dagger. The injector keeps the presenter provider it was
 * created with. For each fragment passed in, it rejects null and passes the fragment and provider
 * to BaseFragment_MembersInjector to set the presenter.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import com.lorrabex.scan.mvp.presenter.DeviceConnectPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaroHistoryFragment_MembersInjector implements MembersInjector<FaroHistoryFragment> {
  private final Provider<DeviceConnectPresenter> mPresenterProvider;

  public FaroHistoryFragment_MembersInjector(Provider<DeviceConnectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FaroHistoryFragment> create(
      Provider<DeviceConnectPresenter> mPresenterProvider) {
    return new FaroHistoryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FaroHistoryFragment instance) {
    // Null is refused up front, so the failure names the injection instead of surfacing at a later
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
