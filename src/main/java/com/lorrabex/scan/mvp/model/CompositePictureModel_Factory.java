/*
 * Produces CompositePictureModel instances for Dagger. get() fetches one repository manager, one
 * Gson and one Application from the providers, builds the model with them, and then runs the
 * members injector on the result before returning it. The static create method assembles this
 * factory from the members injector and the three providers.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CompositePictureModel_Factory
        implements Factory<CompositePictureModel> {
    /**
     * Each freshly built model passes through this injector so that injection outside the
     * constructor arguments is completed.
     */
    private final MembersInjector<CompositePictureModel> compositePictureModelMembersInjector;

    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public CompositePictureModel_Factory(
            MembersInjector<CompositePictureModel> compositePictureModelMembersInjector,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.compositePictureModelMembersInjector = compositePictureModelMembersInjector;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Every call constructs a new model, with no caching at this level. The providers are read in
     * argument order: repository manager, Gson, then Application.
     */
    @Override
    public CompositePictureModel get() {
        return MembersInjectors.injectMembers(
                compositePictureModelMembersInjector,
                new CompositePictureModel(
                        repositoryManagerProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    /**
     * Wraps the constructor and returns the result as the Factory interface so callers need not
     * name this class.
     */
    public static Factory<CompositePictureModel> create(
            MembersInjector<CompositePictureModel> compositePictureModelMembersInjector,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new CompositePictureModel_Factory(
                compositePictureModelMembersInjector,
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider);
    }
}
