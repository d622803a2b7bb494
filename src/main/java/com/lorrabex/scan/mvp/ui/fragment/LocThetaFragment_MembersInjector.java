/*
 * Injects a LocThetaFragment by passing the presenter Provider to
 * BaseFragment_MembersInjector.injectMPresenter, the helper shared by the fragment base class.
 * create is a static factory equivalent to the constructor.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import com.lorrabex.scan.mvp.presenter.LocThetaPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocThetaFragment_MembersInjector implements MembersInjector<LocThetaFragment> {
  private final Provider<LocThetaPresenter> mPresenterProvider;

  public LocThetaFragment_MembersInjector(Provider<LocThetaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LocThetaFragment> create(
      Provider<LocThetaPresenter> mPresenterProvider) {
    return new LocThetaFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LocThetaFragment instance) {
    // A null fragment fails at injection time, not later when the presenter is first used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
