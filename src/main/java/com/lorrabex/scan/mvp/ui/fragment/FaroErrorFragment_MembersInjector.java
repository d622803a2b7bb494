/*
 * Puts the DeviceConnectPresenter from its Provider into the fragment's mPresenter field through
 * BaseFragment_MembersInjector. Passing a null fragment throws a NullPointerException.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import com.lorrabex.scan.mvp.presenter.DeviceConnectPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaroErrorFragment_MembersInjector implements MembersInjector<FaroErrorFragment> {
  private final Provider<DeviceConnectPresenter> mPresenterProvider;

  public FaroErrorFragment_MembersInjector(Provider<DeviceConnectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FaroErrorFragment> create(Provider<DeviceConnectPresenter> mPresenterProvider) {
    return new FaroErrorFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FaroErrorFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read at injection time, so the presenter exists before initData calls
    // getErrorList.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
