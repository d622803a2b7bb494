/*
 * Injects DeviceConnectActivity's presenter by handing the stored provider, together with the
 * activity, to the base activity's injector, which fills the inherited presenter field. The
 * provider is fixed at construction, and create is a static shortcut for the constructor, so every
 * injection uses the same provider.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.DeviceConnectPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceConnectActivity_MembersInjector
    implements MembersInjector<DeviceConnectActivity> {
  private final Provider<DeviceConnectPresenter> mPresenterProvider;

  public DeviceConnectActivity_MembersInjector(
      Provider<DeviceConnectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeviceConnectActivity> create(
      Provider<DeviceConnectPresenter> mPresenterProvider) {
    return new DeviceConnectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceConnectActivity instance) {
    // A null target is rejected with NullPointerException before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
