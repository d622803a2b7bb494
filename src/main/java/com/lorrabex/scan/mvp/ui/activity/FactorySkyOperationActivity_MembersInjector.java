package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.FactorySkyOperationPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into FactorySkyOperationActivity through the base activity injector.
 */
public final class FactorySkyOperationActivity_MembersInjector implements MembersInjector<FactorySkyOperationActivity> {
  /**
   * Only stored here; no presenter is obtained while the injector is being constructed.
   */
  private final Provider<FactorySkyOperationPresenter> mPresenterProvider;

  public FactorySkyOperationActivity_MembersInjector(
      Provider<FactorySkyOperationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Equivalent to the constructor. Each call returns a new injector over the same provider.
   */
  public static MembersInjector<FactorySkyOperationActivity> create(
      Provider<FactorySkyOperationPresenter> mPresenterProvider) {
    return new FactorySkyOperationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FactorySkyOperationActivity instance) {
    // A null instance throws NullPointerException before any injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Sets the mPresenter field declared in BaseActivity from the provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
