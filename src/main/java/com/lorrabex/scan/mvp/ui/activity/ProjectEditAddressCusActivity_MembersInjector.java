/*
 * Dagger members injector that fills ProjectEditAddressCusActivity's presenter from a Provider.
 * create and the constructor only store the provider. injectMembers throws NullPointerException
 * for a null activity and otherwise delegates to the base activity's injector.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.ProjectEditAddressCusPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectEditAddressCusActivity_MembersInjector implements MembersInjector<ProjectEditAddressCusActivity> {
  private final Provider<ProjectEditAddressCusPresenter> mPresenterProvider;

  public ProjectEditAddressCusActivity_MembersInjector(
      Provider<ProjectEditAddressCusPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectEditAddressCusActivity> create(
      Provider<ProjectEditAddressCusPresenter> mPresenterProvider) {
    return new ProjectEditAddressCusActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectEditAddressCusActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field is inherited from BaseActivity, so its injector does the assignment.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
