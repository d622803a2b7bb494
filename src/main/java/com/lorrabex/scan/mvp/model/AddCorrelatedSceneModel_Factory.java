/*
 * Builds AddCorrelatedSceneModel instances for Dagger. Each get() pulls a repository manager, a
 * Gson and an Application from the stored providers, constructs the model with them, then runs the
 * members injector on the new object before returning it. The static create method wires the four
 * collaborators into a factory and returns it under the Factory interface type.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddCorrelatedSceneModel_Factory
        implements Factory<AddCorrelatedSceneModel> {
    /**
     * Applied to every new instance after the constructor has run, so any injection beyond the
     * three constructor arguments happens here.
     */
    private final MembersInjector<AddCorrelatedSceneModel> addCorrelatedSceneModelMembersInjector;

    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public AddCorrelatedSceneModel_Factory(
            MembersInjector<AddCorrelatedSceneModel> addCorrelatedSceneModelMembersInjector,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.addCorrelatedSceneModelMembersInjector = addCorrelatedSceneModelMembersInjector;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Builds a fresh model on every call; nothing is cached in this class. Java evaluates
     * arguments left to right, so the repository manager provider is asked first, then Gson, then
     * Application.
     */
    @Override
    public AddCorrelatedSceneModel get() {
        return MembersInjectors.injectMembers(
                addCorrelatedSceneModelMembersInjector,
                new AddCorrelatedSceneModel(
                        repositoryManagerProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    /**
     * Same result as calling the constructor, but typed as Factory so callers depend only on the
     * interface.
     */
    public static Factory<AddCorrelatedSceneModel> create(
            MembersInjector<AddCorrelatedSceneModel> addCorrelatedSceneModelMembersInjector,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new AddCorrelatedSceneModel_Factory(
                addCorrelatedSceneModelMembersInjector,
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider);
    }
}
