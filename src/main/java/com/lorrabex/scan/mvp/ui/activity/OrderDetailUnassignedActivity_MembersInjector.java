/*
 * Gives an OrderDetailUnassignedActivity its presenter by handing the stored provider and the
 * activity to the base activity's injector. The provider comes from the constructor or the static
 * create factory and is reused on every injectMembers call.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorrabex.scan.mvp.presenter.OrderDetailUnassignedPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailUnassignedActivity_MembersInjector implements MembersInjector<OrderDetailUnassignedActivity> {
  private final Provider<OrderDetailUnassignedPresenter> mPresenterProvider;

  public OrderDetailUnassignedActivity_MembersInjector(Provider<OrderDetailUnassignedPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderDetailUnassignedActivity> create(Provider<OrderDetailUnassignedPresenter> mPresenterProvider) {
    return new OrderDetailUnassignedActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailUnassignedActivity instance) {
    // A null activity is refused here with a NullPointerException and a fixed message, before the
    // provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
