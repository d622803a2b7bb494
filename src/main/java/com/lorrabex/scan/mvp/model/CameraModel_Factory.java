/*
 * Supplies CameraModel instances to Dagger. get() draws one value from each of the three
 * providers, constructs the model, and then passes it through the members injector before
 * returning it. The static create method builds this factory from the members injector and the
 * three providers.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CameraModel_Factory implements Factory<CameraModel> {
    /**
     * Used on every instance right after construction for injection outside the constructor
     * parameters.
     */
    private final MembersInjector<CameraModel> cameraModelMembersInjector;

    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public CameraModel_Factory(
            MembersInjector<CameraModel> cameraModelMembersInjector,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.cameraModelMembersInjector = cameraModelMembersInjector;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Constructs a new CameraModel each time it is called, with no caching here. Provider lookups
     * follow argument order, starting with the repository manager.
     */
    @Override
    public CameraModel get() {
        return MembersInjectors.injectMembers(
                cameraModelMembersInjector,
                new CameraModel(
                        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    /**
     * Returns the new factory typed as the Factory interface.
     */
    public static Factory<CameraModel> create(
            MembersInjector<CameraModel> cameraModelMembersInjector,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new CameraModel_Factory(
                cameraModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
