/*
 * Fills the activity's mPresenter field from a provider. The field is declared on BaseActivity, so
 * the base class's injector does the assignment. The activity's component runs injectMembers when
 * setupActivityComponent injects the activity.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.StandingPositionDetailPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StandingPositionDetailActivity_MembersInjector implements MembersInjector<StandingPositionDetailActivity> {
  private final Provider<StandingPositionDetailPresenter> mPresenterProvider;

  public StandingPositionDetailActivity_MembersInjector(Provider<StandingPositionDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StandingPositionDetailActivity> create(
      Provider<StandingPositionDetailPresenter> mPresenterProvider) {
    return new StandingPositionDetailActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * A null instance fails at once with a clear message, not later inside the base injector.
   */
  @Override
  public void injectMembers(StandingPositionDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
