/*
 * Injects a MergeFragment by passing the presenter Provider to
 * BaseFragment_MembersInjector.injectMPresenter, the helper shared by the fragment base class.
 * create is a static factory equivalent to the constructor.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import com.lorrabex.scan.mvp.presenter.MergePresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MergeFragment_MembersInjector implements MembersInjector<MergeFragment> {
  private final Provider<MergePresenter> mPresenterProvider;

  public MergeFragment_MembersInjector(Provider<MergePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MergeFragment> create(
      Provider<MergePresenter> mPresenterProvider) {
    return new MergeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MergeFragment instance) {
    // A null fragment fails at injection time rather than later when the presenter is first used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
