/*
 * Produces AssignedOrdersModel objects for Dagger. A call to get() fetches the repository manager,
 * Gson and Application from their providers, passes them to the model's constructor, and then
 * hands the result to the members injector, which returns the same instance. create() is a static
 * shortcut to build this factory from the four collaborators.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AssignedOrdersModel_Factory
        implements Factory<AssignedOrdersModel> {
    /**
     * Runs on each constructed model to perform injection that the constructor arguments do not
     * cover.
     */
    private final MembersInjector<AssignedOrdersModel> assignedOrdersModelMembersInjector;

    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public AssignedOrdersModel_Factory(
            MembersInjector<AssignedOrdersModel> assignedOrdersModelMembersInjector,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.assignedOrdersModelMembersInjector = assignedOrdersModelMembersInjector;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Each call makes a new model, with no caching at this level. Providers are queried in
     * argument order: repository manager, Gson, then Application.
     */
    @Override
    public AssignedOrdersModel get() {
        return MembersInjectors.injectMembers(
                assignedOrdersModelMembersInjector,
                new AssignedOrdersModel(
                        repositoryManagerProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    /**
     * Wraps the constructor and exposes the result only as a Factory.
     */
    public static Factory<AssignedOrdersModel> create(
            MembersInjector<AssignedOrdersModel> assignedOrdersModelMembersInjector,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new AssignedOrdersModel_Factory(
                assignedOrdersModelMembersInjector,
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider);
    }
}
