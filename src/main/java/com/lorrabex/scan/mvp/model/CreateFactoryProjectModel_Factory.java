/*
 * Supplies CreateFactoryProjectModel instances to Dagger. get() draws a repository manager, a Gson
 * and an Application from the stored providers, builds the model, and then runs the members
 * injector on it before returning that same object. The static create method gathers the members
 * injector and the three providers into a new factory and returns it as a Factory.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateFactoryProjectModel_Factory
        implements Factory<CreateFactoryProjectModel> {
    /**
     * Run on every model the factory creates, covering injection that goes beyond the three
     * constructor arguments.
     */
    private final MembersInjector<CreateFactoryProjectModel> createFactoryProjectModelMembersInjector;

    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public CreateFactoryProjectModel_Factory(
            MembersInjector<CreateFactoryProjectModel> createFactoryProjectModelMembersInjector,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.createFactoryProjectModelMembersInjector = createFactoryProjectModelMembersInjector;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Makes a new model on each call, with no caching in this class. Java evaluates the arguments
     * left to right, so the repository manager provider is queried first, then Gson, then
     * Application.
     */
    @Override
    public CreateFactoryProjectModel get() {
        return MembersInjectors.injectMembers(
                createFactoryProjectModelMembersInjector,
                new CreateFactoryProjectModel(
                        repositoryManagerProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    /**
     * Static alternative to the constructor that hides the concrete factory class behind the
     * Factory interface.
     */
    public static Factory<CreateFactoryProjectModel> create(
            MembersInjector<CreateFactoryProjectModel> createFactoryProjectModelMembersInjector,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new CreateFactoryProjectModel_Factory(
                createFactoryProjectModelMembersInjector,
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider);
    }
}
