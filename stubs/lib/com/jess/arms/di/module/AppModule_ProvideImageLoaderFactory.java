// Stand-in for the MVPArms framework's Dagger-generated AppModule_ProvideImageLoaderFactory (com.jess.arms), written from this app's callers.
package com.jess.arms.di.module;

import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final AppModule module;

  public AppModule_ProvideImageLoaderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ImageLoader get() {
    return Preconditions.checkNotNull(module.provideImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageLoader> create(AppModule module) {
    return new AppModule_ProvideImageLoaderFactory(module);
  }
}
