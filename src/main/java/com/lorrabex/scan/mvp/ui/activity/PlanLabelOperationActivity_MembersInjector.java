/*
 * Injects the activity's presenter. create wraps a Provider in a new injector, and injectMembers
 * passes the activity together with that provider to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.PlanLabelOperationPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanLabelOperationActivity_MembersInjector implements MembersInjector<PlanLabelOperationActivity> {
  private final Provider<PlanLabelOperationPresenter> mPresenterProvider;

  public PlanLabelOperationActivity_MembersInjector(Provider<PlanLabelOperationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlanLabelOperationActivity> create(Provider<PlanLabelOperationPresenter> mPresenterProvider) {
    return new PlanLabelOperationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PlanLabelOperationActivity instance) {
    // A null activity fails at once with NullPointerException and never reaches the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
