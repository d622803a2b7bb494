/*
 * Supplies PlanOperationActivity with its presenter for Dagger: the constructor or create stores a
 * PlanOperationPresenter provider, and injectMembers checks the activity for null and then passes
 * it and the provider to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.PlanOperationPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanOperationActivity_MembersInjector implements MembersInjector<PlanOperationActivity> {
  private final Provider<PlanOperationPresenter> mPresenterProvider;

  public PlanOperationActivity_MembersInjector(Provider<PlanOperationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlanOperationActivity> create(
      Provider<PlanOperationPresenter> mPresenterProvider) {
    return new PlanOperationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PlanOperationActivity instance) {
    // A null activity fails here with a NullPointerException, before the provider is passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
