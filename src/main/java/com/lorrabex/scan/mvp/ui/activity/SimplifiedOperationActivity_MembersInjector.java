/*
 * Dagger members injector for SimplifiedOperationActivity: it keeps the presenter provider given
 * at creation and, in injectMembers, passes it to BaseActivity_MembersInjector.injectMPresenter
 * for the given activity.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.SimplifiedOperationPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimplifiedOperationActivity_MembersInjector
    implements MembersInjector<SimplifiedOperationActivity> {
  private final Provider<SimplifiedOperationPresenter> mPresenterProvider;

  public SimplifiedOperationActivity_MembersInjector(
      Provider<SimplifiedOperationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SimplifiedOperationActivity> create(
      Provider<SimplifiedOperationPresenter> mPresenterProvider) {
    return new SimplifiedOperationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SimplifiedOperationActivity instance) {
    // A null activity fails at once with a NullPointerException instead of reaching the field
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
