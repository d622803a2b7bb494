/*
 * Supplies a SceneCorrelationActivity's presenter through Dagger's MembersInjector: create wraps
 * the given presenter provider, and injectMembers passes the activity and that provider to
 * BaseActivity_MembersInjector.injectMPresenter, so the presenter field is filled from the shared
 * base-activity code.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.SceneCorrelationPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SceneCorrelationActivity_MembersInjector implements MembersInjector<SceneCorrelationActivity> {
  private final Provider<SceneCorrelationPresenter> mPresenterProvider;

  public SceneCorrelationActivity_MembersInjector(
      Provider<SceneCorrelationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SceneCorrelationActivity> create(
      Provider<SceneCorrelationPresenter> mPresenterProvider) {
    return new SceneCorrelationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SceneCorrelationActivity instance) {
    // A null activity fails at once with a NullPointerException, before anything is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
