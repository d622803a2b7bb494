/*
 * Dagger members injector that supplies ProjectEditTagsActivity with its presenter. The provider
 * passed to create or the constructor is stored unchanged. injectMembers throws
 * NullPointerException for a null activity and otherwise hands the activity and provider to the
 * base activity's injector, which sets the inherited presenter field.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.ProjectEditTagsPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectEditTagsActivity_MembersInjector implements MembersInjector<ProjectEditTagsActivity> {
  private final Provider<ProjectEditTagsPresenter> mPresenterProvider;

  public ProjectEditTagsActivity_MembersInjector(
      Provider<ProjectEditTagsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectEditTagsActivity> create(
      Provider<ProjectEditTagsPresenter> mPresenterProvider) {
    return new ProjectEditTagsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectEditTagsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
