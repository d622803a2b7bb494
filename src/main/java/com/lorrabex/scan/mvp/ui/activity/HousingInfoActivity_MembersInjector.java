/*
 * Keeps a HousingInfoPresenter provider and, in injectMembers, passes the activity and that
 * provider to the base activity injector's presenter step; create is a static factory over the
 * same constructor.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.HousingInfoPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HousingInfoActivity_MembersInjector implements MembersInjector<HousingInfoActivity> {
  private final Provider<HousingInfoPresenter> mPresenterProvider;

  public HousingInfoActivity_MembersInjector(
      Provider<HousingInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HousingInfoActivity> create(
      Provider<HousingInfoPresenter> mPresenterProvider) {
    return new HousingInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HousingInfoActivity instance) {
    // Null activities are refused with NullPointerException before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
