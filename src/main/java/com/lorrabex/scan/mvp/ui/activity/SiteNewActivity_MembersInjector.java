/*
 * Injects a SiteNewActivity with two dependencies. The presenter is set through the base
 * activity's injector, and an ImageLoader from its provider is written to mImageLoader.
 */
package com.lorrabex.scan.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.mvp.presenter.SiteNewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SiteNewActivity_MembersInjector implements MembersInjector<SiteNewActivity> {
  private final Provider<SiteNewPresenter> mPresenterProvider;

  /**
   * Supplies mImageLoader; whether get returns a shared instance depends on how the provider is
   * bound.
   */
  private final Provider<ImageLoader> mImageLoaderProvider;

  public SiteNewActivity_MembersInjector(Provider<SiteNewPresenter> mPresenterProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<SiteNewActivity> create(Provider<SiteNewPresenter> mPresenterProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    return new SiteNewActivity_MembersInjector(mPresenterProvider, mImageLoaderProvider);
  }

  @Override
  public void injectMembers(SiteNewActivity instance) {
    // A null activity is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mImageLoader = mImageLoaderProvider.get();
  }

  /**
   * Sets only mImageLoader, for callers that inject that one field; a null instance fails on the
   * field write.
   */
  public static void injectMImageLoader(SiteNewActivity instance,
      Provider<ImageLoader> mImageLoaderProvider) {
    instance.mImageLoader = mImageLoaderProvider.get();
  }
}
