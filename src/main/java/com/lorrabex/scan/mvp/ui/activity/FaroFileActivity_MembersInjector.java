package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.FaroFilePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Hands the activity its presenter by delegating to the base-activity injector, so the presenter
 * field is set the same way for every BaseActivity subclass.
 */
public final class FaroFileActivity_MembersInjector
    implements MembersInjector<FaroFileActivity> {
  private final Provider<FaroFilePresenter> mPresenterProvider;

  public FaroFileActivity_MembersInjector(
      Provider<FaroFilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FaroFileActivity> create(
      Provider<FaroFilePresenter> mPresenterProvider) {
    return new FaroFileActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FaroFileActivity instance) {
    // A null activity fails fast here instead of as a later NullPointerException inside the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
