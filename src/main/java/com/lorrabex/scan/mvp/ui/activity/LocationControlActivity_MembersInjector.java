/*
 * Gives LocationControlActivity its presenter through Dagger. The constructor stores the presenter
 * provider, and injectMembers passes that provider and the activity to
 * BaseActivity_MembersInjector.injectMPresenter, which sets the activity's mPresenter field.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.LocationControlPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationControlActivity_MembersInjector
    implements MembersInjector<LocationControlActivity> {
  private final Provider<LocationControlPresenter> mPresenterProvider;

  public LocationControlActivity_MembersInjector(
      Provider<LocationControlPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LocationControlActivity> create(
      Provider<LocationControlPresenter> mPresenterProvider) {
    return new LocationControlActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LocationControlActivity instance) {
    // Throws a NullPointerException for a null activity before calling the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
