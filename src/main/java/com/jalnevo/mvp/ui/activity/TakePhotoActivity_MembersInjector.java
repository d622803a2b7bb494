/*
 * Fills a TakePhotoActivity's fields after it has been constructed. injectMembers rejects a null
 * instance, sets the presenter through the base activity's injector, and then sets mImageLoader
 * from its provider. The static injectMImageLoader can also be used on its own, and create() only
 * builds an injector from both providers.
 */
package com.jalnevo.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakePhotoActivity_MembersInjector implements MembersInjector<TakePhotoActivity> {
  private final Provider<IPresenter> mPresenterProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  public TakePhotoActivity_MembersInjector(
      Provider<IPresenter> mPresenterProvider, Provider<ImageLoader> mImageLoaderProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<TakePhotoActivity> create(
      Provider<IPresenter> mPresenterProvider, Provider<ImageLoader> mImageLoaderProvider) {
    return new TakePhotoActivity_MembersInjector(mPresenterProvider, mImageLoaderProvider);
  }

  @Override
  public void injectMembers(TakePhotoActivity instance) {
    // This check comes first, so a null instance fails before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    injectMImageLoader(instance, mImageLoaderProvider);
  }

  public static void injectMImageLoader(
      TakePhotoActivity instance, Provider<ImageLoader> mImageLoaderProvider) {
    // The provider is read again on every call, so the field receives whatever instance the
    // provider supplies at that moment.
    instance.mImageLoader = mImageLoaderProvider.get();
  }
}
