/*
 * Creates CameraPhotoModel objects for Dagger. Calling get() pulls the repository manager, Gson
 * and Application from their providers, builds the model, and then runs the members injector on
 * it, returning that same object. create() is the static way to assemble this factory from its
 * four inputs.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CameraPhotoModel_Factory
        implements Factory<CameraPhotoModel> {
    /**
     * Every newly constructed model passes through this injector so that injection not done by the
     * constructor is completed.
     */
    private final MembersInjector<CameraPhotoModel> cameraPhotoModelMembersInjector;

    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public CameraPhotoModel_Factory(
            MembersInjector<CameraPhotoModel> cameraPhotoModelMembersInjector,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.cameraPhotoModelMembersInjector = cameraPhotoModelMembersInjector;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * No instance is cached here; each call yields a new model. The providers are read in argument
     * order: repository manager, Gson, Application.
     */
    @Override
    public CameraPhotoModel get() {
        return MembersInjectors.injectMembers(
                cameraPhotoModelMembersInjector,
                new CameraPhotoModel(
                        repositoryManagerProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    /**
     * Thin static wrapper around the constructor that returns the Factory interface type.
     */
    public static Factory<CameraPhotoModel> create(
            MembersInjector<CameraPhotoModel> cameraPhotoModelMembersInjector,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new CameraPhotoModel_Factory(
                cameraPhotoModelMembersInjector,
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider);
    }
}
