/*
 * Injects a CameraFragment's dependencies from two providers. The presenter is set through the
 * base fragment's injector, and the Application goes into mApplication. injectMembers throws
 * NullPointerException for a null fragment. injectMApplication sets only the Application field.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.app.Application;

import com.lorrabex.scan.mvp.presenter.CameraPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraFragment_MembersInjector implements MembersInjector<CameraFragment> {
  private final Provider<CameraPresenter> mPresenterProvider;
  private final Provider<Application> mApplicationProvider;

  public CameraFragment_MembersInjector(
      Provider<CameraPresenter> mPresenterProvider, 
      Provider<Application> mApplicationProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CameraFragment> create(
      Provider<CameraPresenter> mPresenterProvider,
      Provider<Application> mApplicationProvider) { 
      return new CameraFragment_MembersInjector(
      mPresenterProvider,
      mApplicationProvider);  
  }

  @Override
  public void injectMembers(CameraFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field lives in BaseFragment, so its own injector sets it rather than this
    // class.
    BaseFragment_MembersInjector.injectMPresenter(
        instance, 
        mPresenterProvider);
    instance.mApplication = mApplicationProvider.get();
  }
  
  public static void injectMApplication(
      CameraFragment instance,
      Provider<Application> mApplicationProvider) { 
      instance.mApplication = mApplicationProvider.get();
  
  }
}
