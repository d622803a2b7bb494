/*
 * Builds ClearCacheModel instances for Dagger. Each get() takes one value from each of the three
 * providers, constructs the model, and then lets the members injector finish it before returning
 * it. The static create method combines the members injector and the providers into a new factory.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ClearCacheModel_Factory
        implements Factory<ClearCacheModel> {
    /**
     * Applied to each instance after construction to cover injection beyond the constructor's
     * three parameters.
     */
    private final MembersInjector<ClearCacheModel> clearCacheModelMembersInjector;

    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public ClearCacheModel_Factory(
            MembersInjector<ClearCacheModel> clearCacheModelMembersInjector,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.clearCacheModelMembersInjector = clearCacheModelMembersInjector;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Returns a new model on every call, with no caching in this class. Providers are consulted
     * left to right: repository manager, then Gson, then Application.
     */
    @Override
    public ClearCacheModel get() {
        return MembersInjectors.injectMembers(
                clearCacheModelMembersInjector,
                new ClearCacheModel(
                        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    /**
     * Equivalent to the constructor, with the result exposed as Factory.
     */
    public static Factory<ClearCacheModel> create(
            MembersInjector<ClearCacheModel> clearCacheModelMembersInjector,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new ClearCacheModel_Factory(
                clearCacheModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
