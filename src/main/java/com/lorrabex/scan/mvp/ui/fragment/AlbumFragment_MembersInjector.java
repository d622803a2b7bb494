/*
 * Injects a ProjectPresenter into an AlbumFragment through BaseFragment_MembersInjector, fetching
 * it from the provider each time injectMembers runs. A null instance throws NullPointerException
 * instead of being skipped. setupFragmentComponent depends on this so that mPresenter is set
 * before initData uses it.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import com.lorrabex.scan.mvp.presenter.ProjectPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumFragment_MembersInjector implements MembersInjector<AlbumFragment> {
  private final Provider<ProjectPresenter> mPresenterProvider;

  public AlbumFragment_MembersInjector(Provider<ProjectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AlbumFragment> create(
      Provider<ProjectPresenter> mPresenterProvider) {
    return new AlbumFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AlbumFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
