/*
 * Supplies CloudPointWebModel objects to Dagger. When get() is called, it pulls the repository
 * manager, Gson and Application from the stored providers, constructs the model, and passes it to
 * the members injector, which returns that same instance. create() builds this factory statically
 * from the four collaborators.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CloudPointWebModel_Factory
        implements Factory<CloudPointWebModel> {
    /**
     * Runs on every model the factory builds, handling injection that the constructor parameters
     * do not.
     */
    private final MembersInjector<CloudPointWebModel> cloudPointWebModelMembersInjector;

    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public CloudPointWebModel_Factory(
            MembersInjector<CloudPointWebModel> cloudPointWebModelMembersInjector,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.cloudPointWebModelMembersInjector = cloudPointWebModelMembersInjector;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Makes a new CloudPointWebModel on each call; this class caches nothing. Arguments are
     * evaluated in order, so the repository manager provider is asked first.
     */
    @Override
    public CloudPointWebModel get() {
        return MembersInjectors.injectMembers(
                cloudPointWebModelMembersInjector,
                new CloudPointWebModel(
                        repositoryManagerProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    /**
     * Static counterpart of the constructor that returns the instance typed as Factory.
     */
    public static Factory<CloudPointWebModel> create(
            MembersInjector<CloudPointWebModel> cloudPointWebModelMembersInjector,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new CloudPointWebModel_Factory(
                cloudPointWebModelMembersInjector,
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider);
    }
}
