/*
 * Builds the ScanApi that dependency injection hands out by calling ScanModule.provideTheta with a
 * Retrofit.Builder, an OkHttpClient and a Gson taken from their providers. Each get() asks all
 * three providers again and calls the module again, since nothing here keeps the result.
 */
package com.lorrabex.scan.di.module;

import com.google.gson.Gson;
import com.lorrabex.scan.retrofit.ScanApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ScanModule_ProvideThetaFactory implements Factory<ScanApi> {
  private final ScanModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public ScanModule_ProvideThetaFactory(
      ScanModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ScanApi get() {
    // The providers are read in the order builder, client, gson. A null from provideTheta makes
    // checkNotNull throw a NullPointerException with this message, so a null never reaches the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideTheta(builderProvider.get(), clientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and the three providers. No provider is read until get() runs.
   */
  public static Factory<ScanApi> create(
      ScanModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new ScanModule_ProvideThetaFactory(module, builderProvider, clientProvider, gsonProvider);
  }

  /** Proxies {@link ScanModule#provideTheta(Retrofit.Builder, OkHttpClient, Gson)}. */
  public static ScanApi proxyProvideTheta(
      ScanModule instance, Retrofit.Builder builder, OkHttpClient client, Gson gson) {
    // Takes the three objects directly instead of their providers, and skips the null check, so a
    // null from provideTheta is passed back unchanged.
    return instance.provideTheta(builder, client, gson);
  }
}
