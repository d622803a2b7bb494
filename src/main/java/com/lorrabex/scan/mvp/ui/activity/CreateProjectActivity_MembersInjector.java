/*
 * Supplies CreateProjectActivity with its presenter: create wraps a presenter provider, and
 * injectMembers rejects a null activity, then passes the provider to the base-activity injector
 * that sets mPresenter.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.CreateProjectPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateProjectActivity_MembersInjector implements MembersInjector<CreateProjectActivity> {
  /**
   * Source of presenter instances, stored once and used on every injection.
   */
  private final Provider<CreateProjectPresenter> mPresenterProvider;

  public CreateProjectActivity_MembersInjector(Provider<CreateProjectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreateProjectActivity> create(
      Provider<CreateProjectPresenter> mPresenterProvider) {
    return new CreateProjectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CreateProjectActivity instance) {
    // A null activity fails here with a clear message rather than inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
