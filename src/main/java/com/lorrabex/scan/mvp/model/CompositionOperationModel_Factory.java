/*
 * Builds CompositionOperationModel objects for Dagger. Each call to get() pulls the repository
 * manager, Gson and Application from their providers, constructs the model, and hands it to the
 * members injector, which returns the same instance. create() is the static entry point that
 * bundles the members injector and the three providers into a new factory.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CompositionOperationModel_Factory
        implements Factory<CompositionOperationModel> {
    /**
     * Applied to each model right after construction to perform any injection the constructor does
     * not receive as parameters.
     */
    private final MembersInjector<CompositionOperationModel>
    compositionOperationModelMembersInjector;

    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public CompositionOperationModel_Factory(
            MembersInjector<CompositionOperationModel> compositionOperationModelMembersInjector,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.compositionOperationModelMembersInjector = compositionOperationModelMembersInjector;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Returns a newly constructed model on every call; nothing is cached here. Provider lookups
     * follow the argument order of repository manager, Gson, then Application.
     */
    @Override
    public CompositionOperationModel get() {
        return MembersInjectors.injectMembers(
                compositionOperationModelMembersInjector,
                new CompositionOperationModel(
                        repositoryManagerProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    /**
     * Equivalent to calling the constructor, but the result is exposed only as a Factory of this
     * model type.
     */
    public static Factory<CompositionOperationModel> create(
            MembersInjector<CompositionOperationModel> compositionOperationModelMembersInjector,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new CompositionOperationModel_Factory(
                compositionOperationModelMembersInjector,
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider);
    }
}
