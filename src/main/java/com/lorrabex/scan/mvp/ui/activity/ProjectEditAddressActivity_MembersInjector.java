/*
 * Dagger members injector for ProjectEditAddressActivity: it stores the presenter provider given
 * to create or the constructor, and injectMembers passes it to
 * BaseActivity_MembersInjector.injectMPresenter for the activity. It keeps no other state, so one
 * instance can serve every activity it is given.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.ProjectEditAddressPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectEditAddressActivity_MembersInjector
    implements MembersInjector<ProjectEditAddressActivity> {
  private final Provider<ProjectEditAddressPresenter> mPresenterProvider;

  public ProjectEditAddressActivity_MembersInjector(
      Provider<ProjectEditAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectEditAddressActivity> create(
      Provider<ProjectEditAddressPresenter> mPresenterProvider) {
    return new ProjectEditAddressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectEditAddressActivity instance) {
    // A null activity throws before any injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
