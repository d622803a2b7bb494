/*
 * Builds FactorySettingsPresenter objects for dependency injection. It holds a Provider for each
 * of the eight constructor arguments, ending with Gson, plus a members injector. Each get()
 * resolves all eight values, constructs the presenter, runs the injector over it and returns it.
 * create is a static shortcut for the constructor.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.FactorySettingsContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FactorySettingsPresenter_Factory implements Factory<FactorySettingsPresenter> {
    /**
     * Applied only after the constructor has run, so any member injection on the presenter sees
     * its constructor fields already assigned.
     */
    private final MembersInjector<FactorySettingsPresenter> factorySettingsPresenterMembersInjector;
    private final Provider<FactorySettingsContract.Model> modelProvider;
    private final Provider<FactorySettingsContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> handlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<AlpcerApi> alpcerApiProvider;
    /**
     * Supplies the value the presenter stores as mGson. It is resolved on every get() like the
     * others.
     */
    private final Provider<Gson> gsonProvider;

    /**
     * Only keeps the nine references and calls no provider. Dependencies are resolved lazily, one
     * full set per get().
     */
    public FactorySettingsPresenter_Factory(
            MembersInjector<FactorySettingsPresenter> factorySettingsPresenterMembersInjector,
            Provider<FactorySettingsContract.Model> modelProvider,
            Provider<FactorySettingsContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider,
            Provider<AlpcerApi> alpcerApiProvider,
            Provider<Gson> gsonProvider) {
        this.factorySettingsPresenterMembersInjector = factorySettingsPresenterMembersInjector;
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
        this.alpcerApiProvider = alpcerApiProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public FactorySettingsPresenter get() {
        // Each call creates a new presenter. The providers are read in the constructor's parameter
        // order: model, view, error handler, application, image loader, app manager, API client
        // and then Gson. Whether two presenters share a value depends on how each provider is
        // scoped. The members injector runs on the new object, and that same instance is returned.
        return MembersInjectors.injectMembers(
                factorySettingsPresenterMembersInjector,
                new FactorySettingsPresenter(
                        modelProvider.get(),
                        rootViewProvider.get(),
                        handlerProvider.get(),
                        applicationProvider.get(),
                        imageLoaderProvider.get(),
                        appManagerProvider.get(),
                        alpcerApiProvider.get(),
                        gsonProvider.get()));
    }

    /**
     * Returns the new factory typed as the Factory interface, so callers rely only on get(). The
     * arguments must be given in the same order as the constructor's.
     */
    public static Factory<FactorySettingsPresenter> create(
            MembersInjector<FactorySettingsPresenter> factorySettingsPresenterMembersInjector,
            Provider<FactorySettingsContract.Model> modelProvider,
            Provider<FactorySettingsContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider,
            Provider<AlpcerApi> alpcerApiProvider,
            Provider<Gson> gsonProvider) {
        return new FactorySettingsPresenter_Factory(
                factorySettingsPresenterMembersInjector,
                modelProvider,
                rootViewProvider,
                handlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                alpcerApiProvider,
                gsonProvider);
    }
}
