/*
 * Stores a presenter provider at construction. On each injectMembers call it passes that provider,
 * together with the activity, to the base activity's injector, which fills the inherited presenter
 * field. create is a static shortcut for the constructor, and every injection reuses the same
 * provider.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.CompositionOperationPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into CompositionOperationActivity through the base activity injector.
 */
public final class CompositionOperationActivity_MembersInjector implements MembersInjector<CompositionOperationActivity> {
  private final Provider<CompositionOperationPresenter> mPresenterProvider;

  public CompositionOperationActivity_MembersInjector(
      Provider<CompositionOperationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompositionOperationActivity> create(
      Provider<CompositionOperationPresenter> mPresenterProvider) {
    return new CompositionOperationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompositionOperationActivity instance) {
    // A null target is rejected with NullPointerException before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
