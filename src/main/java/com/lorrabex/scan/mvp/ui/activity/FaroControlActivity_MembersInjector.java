package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.FaroControlPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Hands the activity its presenter by delegating to the base-activity injector, so the presenter
 * field is set the same way for every BaseActivity subclass.
 */
public final class FaroControlActivity_MembersInjector
    implements MembersInjector<FaroControlActivity> {
  private final Provider<FaroControlPresenter> mPresenterProvider;

  public FaroControlActivity_MembersInjector(
      Provider<FaroControlPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FaroControlActivity> create(
      Provider<FaroControlPresenter> mPresenterProvider) {
    return new FaroControlActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FaroControlActivity instance) {
    // A null activity fails fast here instead of as a later NullPointerException inside the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
