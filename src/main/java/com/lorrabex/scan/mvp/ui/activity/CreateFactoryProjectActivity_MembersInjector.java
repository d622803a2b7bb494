/*
 * Dagger member injector that fills the activity's presenter from a Provider. create only wraps
 * the provider. injectMembers throws NullPointerException for a null instance, then hands the
 * assignment to BaseActivity_MembersInjector, because the mPresenter field is declared on
 * BaseActivity.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.CreateFactoryProjectPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateFactoryProjectActivity_MembersInjector implements MembersInjector<CreateFactoryProjectActivity> {
  private final Provider<CreateFactoryProjectPresenter> mPresenterProvider;

  public CreateFactoryProjectActivity_MembersInjector(
      Provider<CreateFactoryProjectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreateFactoryProjectActivity> create(
      Provider<CreateFactoryProjectPresenter> mPresenterProvider) {
    return new CreateFactoryProjectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CreateFactoryProjectActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
