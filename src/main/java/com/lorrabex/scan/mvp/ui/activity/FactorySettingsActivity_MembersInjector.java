/*
 * Lets Dagger inject FactorySettingsActivity. It keeps a provider of FactorySettingsPresenter, and
 * injectMembers passes that provider to the BaseActivity injector, which sets the activity's
 * presenter field. A null instance throws a NullPointerException and nothing is injected. create
 * is a static factory for the same object.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorrabex.scan.mvp.presenter.FactorySettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FactorySettingsActivity_MembersInjector implements MembersInjector<FactorySettingsActivity> {
  private final Provider<FactorySettingsPresenter> mPresenterProvider;

  public FactorySettingsActivity_MembersInjector(Provider<FactorySettingsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FactorySettingsActivity> create(Provider<FactorySettingsPresenter> mPresenterProvider) {
    return new FactorySettingsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FactorySettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
