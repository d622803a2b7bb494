/*
 * Injects SpaceResourceActivity by rejecting a null instance and then handing the stored presenter
 * provider to BaseActivity_MembersInjector, which sets the activity's presenter.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.SpaceResourcePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpaceResourceActivity_MembersInjector
    implements MembersInjector<SpaceResourceActivity> {
  private final Provider<SpaceResourcePresenter> mPresenterProvider;

  public SpaceResourceActivity_MembersInjector(
      Provider<SpaceResourcePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SpaceResourceActivity> create(
      Provider<SpaceResourcePresenter> mPresenterProvider) {
    return new SpaceResourceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SpaceResourceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Setting the presenter happens here, so anything using mPresenter depends on injectMembers
    // having run first.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
