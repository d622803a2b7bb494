/*
 * Injects a DrawXyNewPresenter into a DrawXyNewActivity through a stored provider. create is a
 * static factory for the injector, and injectMembers rejects a null activity with
 * NullPointerException. Otherwise it passes the activity and provider to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.DrawXyNewPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawXyNewActivity_MembersInjector implements MembersInjector<DrawXyNewActivity> {
  private final Provider<DrawXyNewPresenter> mPresenterProvider;

  public DrawXyNewActivity_MembersInjector(Provider<DrawXyNewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DrawXyNewActivity> create(
      Provider<DrawXyNewPresenter> mPresenterProvider) {
    return new DrawXyNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DrawXyNewActivity instance) {
    // Fails fast with a clear message instead of passing null into the shared base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
