/*
 * Injects a LocFaroFragment by handing the presenter Provider to
 * BaseFragment_MembersInjector.injectMPresenter, the shared helper for the fragment base class.
 * create is a static factory that does the same as the constructor.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.lorrabex.scan.mvp.presenter.LocFaroPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocFaroFragment_MembersInjector implements MembersInjector<LocFaroFragment> {
  private final Provider<LocFaroPresenter> mPresenterProvider;

  public LocFaroFragment_MembersInjector(Provider<LocFaroPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LocFaroFragment> create(Provider<LocFaroPresenter> mPresenterProvider) {
    return new LocFaroFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LocFaroFragment instance) {
    // A null fragment fails here, at injection time, rather than later when the presenter is first
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
