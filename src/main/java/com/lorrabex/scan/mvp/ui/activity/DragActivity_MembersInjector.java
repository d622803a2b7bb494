/*
 * Fills a DragActivity's injected fields from three providers: the presenter through the base
 * activity's injector, then the ScanApi and ImageLoader fields directly. Each provider's get is
 * called at injection time, and the static methods set a single field for callers that inject them
 * one by one.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.lorrabex.scan.mvp.presenter.DragPresenter;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DragActivity_MembersInjector implements MembersInjector<DragActivity> {
  private final Provider<DragPresenter> mPresenterProvider;

  private final Provider<ScanApi> mScanApiProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  public DragActivity_MembersInjector(Provider<DragPresenter> mPresenterProvider,
      Provider<ScanApi> mScanApiProvider, Provider<ImageLoader> mImageLoaderProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mScanApiProvider = mScanApiProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<DragActivity> create(
      Provider<DragPresenter> mPresenterProvider,
      Provider<ScanApi> mScanApiProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    return new DragActivity_MembersInjector(mPresenterProvider, mScanApiProvider, mImageLoaderProvider);
  }

  @Override
  public void injectMembers(DragActivity instance) {
    // A null activity is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set first, through the base class injector, and then the two fields
    // declared in DragActivity itself.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mScanApi = mScanApiProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
  }

  public static void injectMScanApi(DragActivity instance, Provider<ScanApi> mScanApiProvider) {
    instance.mScanApi = mScanApiProvider.get();
  }

  public static void injectMImageLoader(DragActivity instance,
      Provider<ImageLoader> mImageLoaderProvider) {
    instance.mImageLoader = mImageLoaderProvider.get();
  }
}
