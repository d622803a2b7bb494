/*
 * Injects the presenter into FactoryProjectSettingActivity through the base activity's injector,
 * using the provider given at creation.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.FactoryProjectSettingPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FactoryProjectSettingActivity_MembersInjector implements MembersInjector<FactoryProjectSettingActivity> {
  private final Provider<FactoryProjectSettingPresenter> mPresenterProvider;

  public FactoryProjectSettingActivity_MembersInjector(Provider<FactoryProjectSettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FactoryProjectSettingActivity> create(Provider<FactoryProjectSettingPresenter> mPresenterProvider) {
    return new FactoryProjectSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FactoryProjectSettingActivity instance) {
    // Rejects a null activity before delegating. The field it fills is the mPresenter declared on
    // BaseActivity, which the settings screen then uses for all its calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
