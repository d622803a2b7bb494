/*
 * Dagger members injector for ProjectDownloadActivity: it stores the presenter provider given to
 * create or the constructor, and injectMembers passes it to
 * BaseActivity_MembersInjector.injectMPresenter for the activity. It keeps no other state, so one
 * instance can serve any number of activities.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.ProjectDownloadPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectDownloadActivity_MembersInjector
    implements MembersInjector<ProjectDownloadActivity> {
  private final Provider<ProjectDownloadPresenter> mPresenterProvider;

  public ProjectDownloadActivity_MembersInjector(
      Provider<ProjectDownloadPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectDownloadActivity> create(
      Provider<ProjectDownloadPresenter> mPresenterProvider) {
    return new ProjectDownloadActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectDownloadActivity instance) {
    // A null activity fails fast with a NullPointerException instead of silently injecting
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
