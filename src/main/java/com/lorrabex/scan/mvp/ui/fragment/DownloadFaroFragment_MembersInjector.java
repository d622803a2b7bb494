/*
 * Puts the DownloadFaroPresenter from its Provider into the fragment's mPresenter field through
 * BaseFragment_MembersInjector. Passing a null fragment throws a NullPointerException.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import com.lorrabex.scan.mvp.presenter.DownloadFaroPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadFaroFragment_MembersInjector implements MembersInjector<DownloadFaroFragment> {
  private final Provider<DownloadFaroPresenter> mPresenterProvider;

  public DownloadFaroFragment_MembersInjector(Provider<DownloadFaroPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DownloadFaroFragment> create(Provider<DownloadFaroPresenter> mPresenterProvider) {
    return new DownloadFaroFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DownloadFaroFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read at injection time, so the presenter exists before initData uses it.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
