/*
 * Injects a FactoryOperationPresenter into a FactoryOperationActivity through a stored provider.
 * create is a static factory for the injector, and injectMembers throws NullPointerException for a
 * null activity. Otherwise it passes the activity and provider to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.FactoryOperationPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FactoryOperationActivity_MembersInjector implements MembersInjector<FactoryOperationActivity> {
  /**
   * The provider is held as given and used only when injectMembers runs.
   */
  private final Provider<FactoryOperationPresenter> mPresenterProvider;

  public FactoryOperationActivity_MembersInjector(
      Provider<FactoryOperationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FactoryOperationActivity> create(
      Provider<FactoryOperationPresenter> mPresenterProvider) {
    return new FactoryOperationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FactoryOperationActivity instance) {
    // Fails fast with a clear message instead of passing null into the shared base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
