/*
 * Gives the activity the presenter from the provider by delegating to the base class's injector,
 * since mPresenter is declared on BaseActivity. The activity's component calls injectMembers from
 * setupActivityComponent.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.TakePhoto2Presenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakePhoto2Activity_MembersInjector implements MembersInjector<TakePhoto2Activity> {
  private final Provider<TakePhoto2Presenter> mPresenterProvider;

  public TakePhoto2Activity_MembersInjector(
      Provider<TakePhoto2Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TakePhoto2Activity> create(
      Provider<TakePhoto2Presenter> mPresenterProvider) {
    return new TakePhoto2Activity_MembersInjector(mPresenterProvider);
  }

  /**
   * A null instance is rejected at once with a NullPointerException carrying a clear message.
   */
  @Override
  public void injectMembers(TakePhoto2Activity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
