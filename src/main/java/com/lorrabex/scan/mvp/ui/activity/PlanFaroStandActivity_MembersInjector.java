/*
 * Injects the activity's presenter through the base activity's member injector, using a provider
 * passed in at construction or through create.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.PlanFaroStandPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanFaroStandActivity_MembersInjector implements MembersInjector<PlanFaroStandActivity> {
  private final Provider<PlanFaroStandPresenter> mPresenterProvider;

  public PlanFaroStandActivity_MembersInjector(Provider<PlanFaroStandPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlanFaroStandActivity> create(
      Provider<PlanFaroStandPresenter> mPresenterProvider) {
    return new PlanFaroStandActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PlanFaroStandActivity instance) {
    // A null activity is rejected with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is taken from the provider and stored in the mPresenter field inherited from
    // the base activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
