/*
 * Dagger members injector for IncomesSubFragment. It keeps the presenter provider and, in
 * injectMembers, passes it to the base fragment's injector, which sets mPresenter. A null instance
 * is rejected with a NullPointerException before anything is injected.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import com.lorrabex.scan.mvp.presenter.IncomesPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomesSubFragment_MembersInjector implements MembersInjector<IncomesSubFragment> {
  private final Provider<IncomesPresenter> mPresenterProvider;

  public IncomesSubFragment_MembersInjector(Provider<IncomesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IncomesSubFragment> create(
      Provider<IncomesPresenter> mPresenterProvider) {
    return new IncomesSubFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IncomesSubFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
