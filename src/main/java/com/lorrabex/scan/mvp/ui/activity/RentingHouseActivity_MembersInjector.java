/*
 * Gives a RentingHouseActivity its presenter when a Dagger component calls injectMembers; the
 * presenter provider is passed on to the base activity's injector, which does the assignment.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.RentingHousePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RentingHouseActivity_MembersInjector implements MembersInjector<RentingHouseActivity> {
  private final Provider<RentingHousePresenter> mPresenterProvider;

  public RentingHouseActivity_MembersInjector(
      Provider<RentingHousePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<RentingHouseActivity> create(
      Provider<RentingHousePresenter> mPresenterProvider) {
    return new RentingHouseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RentingHouseActivity instance) {
    // Rejects a null activity with a NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
