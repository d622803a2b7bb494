/*
 * Gives IncomesActivity its presenter through Dagger. The stored provider and the activity are
 * passed to BaseActivity_MembersInjector.injectMPresenter when injectMembers runs, which sets the
 * activity's mPresenter.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorrabex.scan.mvp.presenter.IncomesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomesActivity_MembersInjector implements MembersInjector<IncomesActivity> {
  private final Provider<IncomesPresenter> mPresenterProvider;

  public IncomesActivity_MembersInjector(Provider<IncomesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IncomesActivity> create(Provider<IncomesPresenter> mPresenterProvider) {
    return new IncomesActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IncomesActivity instance) {
    // Fails with a NullPointerException on a null activity instead of silently skipping injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
