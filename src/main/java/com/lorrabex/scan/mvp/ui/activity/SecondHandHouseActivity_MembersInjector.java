/*
 * Injects the presenter into SecondHandHouseActivity: create wraps a presenter provider, and
 * injectMembers hands the activity and that provider to
 * BaseActivity_MembersInjector.injectMPresenter to set the inherited presenter field.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.SecondHandHousePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecondHandHouseActivity_MembersInjector
    implements MembersInjector<SecondHandHouseActivity> {
  private final Provider<SecondHandHousePresenter> mPresenterProvider;

  public SecondHandHouseActivity_MembersInjector(
      Provider<SecondHandHousePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SecondHandHouseActivity> create(
      Provider<SecondHandHousePresenter> mPresenterProvider) {
    return new SecondHandHouseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SecondHandHouseActivity instance) {
    // A null target fails fast with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
