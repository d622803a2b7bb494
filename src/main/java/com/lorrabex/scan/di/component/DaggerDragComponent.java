/*
 * Wires the drag screen's object graph. A Builder collects a DragModule, an optional ScanModule
 * and a required AppComponent, and the constructor then builds a chain of providers in initialize.
 * App-wide objects (Retrofit.Builder, OkHttpClient, Gson, repository manager, Application, error
 * handler, image loader and AppManager) are read from AppComponent through small forwarding
 * providers. The ScanApi, DragModel, contract Model and View, and DragPresenter are each memoized,
 * so one component hands out one instance of each. inject fills a DragActivity from these
 * providers, and getScanApi exposes the same ScanApi instance that the presenter and activity
 * receive.
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.DragModule;
import com.lorrabex.scan.di.module.DragModule_ProvideDragModelFactory;
import com.lorrabex.scan.di.module.DragModule_ProvideDragViewFactory;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.ScanModule_ProvideThetaFactory;
import com.lorrabex.scan.mvp.contract.DragContract;
import com.lorrabex.scan.mvp.model.DragModel;
import com.lorrabex.scan.mvp.model.DragModel_Factory;
import com.lorrabex.scan.mvp.presenter.DragPresenter;
import com.lorrabex.scan.mvp.presenter.DragPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.DragActivity;
import com.lorrabex.scan.mvp.ui.activity.DragActivity_MembersInjector;
import com.lorrabex.scan.retrofit.ScanApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Instances come only from builder() followed by build(), and the private constructor keeps
 * initialize as the one place where provider fields are assigned.
 */
public final class DaggerDragComponent implements DragComponent {
    /**
     * Every provider field is assigned once in initialize and never reassigned. After their first
     * get, the DoubleCheck-wrapped ones hold this component's single cached instance.
     */
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private MembersInjector<DragActivity> dragActivityMembersInjector;
    private Provider<DragModel> dragModelProvider;
    private Provider<DragPresenter> dragPresenterProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    /**
     * The presenter factory consumes these contract-typed providers, so the presenter sees
     * DragModel only as the DragContract.Model that DragModule returns.
     */
    private Provider<DragContract.Model> provideDragModelProvider;
    private Provider<DragContract.View> provideDragViewProvider;
    /**
     * This is the memoized ScanApi shared by getScanApi, the presenter and the activity injector.
     */
    private Provider<ScanApi> provideThetaProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Retrofit.Builder> retrofitProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Construction and wiring happen in one step, so the component is usable as soon as build
     * returns. No dependency object is created until some provider's get is called.
     */
    private DaggerDragComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each factory captures the provider objects passed to it, so every input
     * must be assigned before the line that uses it. Moving the gsonProvider line below the
     * ScanModule factory, for example, would hand that factory a null provider, and it would fail
     * at the first get.
     */
    private void initialize(Builder builder) {
        // These forwarding providers hold only the AppComponent reference and call it on every
        // get, so the values are whatever AppComponent returns at that moment.
        retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);
        okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        // DoubleCheck caches the first result under double-checked locking. Two calls to get
        // therefore return the same ScanApi, built from a single lookup of the Retrofit.Builder,
        // OkHttpClient and Gson.
        provideThetaProvider = DoubleCheck.provider(ScanModule_ProvideThetaFactory.create(builder.scanModule,
                retrofitProvider, okHttpClientProvider, gsonProvider));
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // noOp means DragModel gets no member injection after construction. It receives only the
        // repository manager, Gson and Application passed to its factory.
        dragModelProvider = DoubleCheck.provider(DragModel_Factory.create(MembersInjectors.<DragModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // Wrapping the module method in DoubleCheck as well keeps the contract Model stable, even
        // if the module would return a new object on each call.
        provideDragModelProvider = DoubleCheck.provider(DragModule_ProvideDragModelFactory.create(builder.dragModule,
                dragModelProvider));
        // The View comes from the DragModule instance alone, so the module passed to the builder
        // decides which view the presenter talks to.
        provideDragViewProvider = DoubleCheck.provider(DragModule_ProvideDragViewFactory.create(builder.dragModule));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // The presenter is cached per component. Every activity injected by this component
        // therefore gets the same DragPresenter, bound to the same model and view.
        dragPresenterProvider = DoubleCheck.provider(DragPresenter_Factory.create(MembersInjectors.<DragPresenter>noOp(),
                provideDragModelProvider, provideDragViewProvider, rxErrorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider,
                provideThetaProvider));
        // This injector receives the presenter, ScanApi and image loader providers, and reads them
        // only when injectMembers runs.
        dragActivityMembersInjector = DragActivity_MembersInjector.create(dragPresenterProvider,
                provideThetaProvider, imageLoaderProvider);
    }

    /**
     * Returns the cached ScanApi. Whichever comes first, this call or inject, triggers its
     * creation, and later calls return that same object.
     */
    @Override
    public ScanApi getScanApi() {
        return provideThetaProvider.get();
    }

    /**
     * Assigns the activity's injected members, so it must run before the activity uses its
     * presenter. Calling it for two activities on one component gives both the same presenter.
     */
    @Override
    public void inject(DragActivity activity) {
        dragActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Each nested provider below follows one pattern: it forwards get to the matching AppComponent
     * method and throws NullPointerException with the given message if that method returned null.
     */
    private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // A null from appManager() fails here, at first use, not when the component is built.
            return Preconditions.checkNotNull(appComponent.appManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_jess_arms_di_component_AppComponent_application implements Provider<Application> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(appComponent.gson(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_jess_arms_di_component_AppComponent_imageLoader implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_imageLoader(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(appComponent.imageLoader(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_jess_arms_di_component_AppComponent_okHttpClient implements Provider<OkHttpClient> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_okHttpClient(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OkHttpClient get() {
            return Preconditions.checkNotNull(appComponent.okHttpClient(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * It hands over the Retrofit.Builder as AppComponent returns it, so the ScanModule factory
     * receives the builder object itself.
     */
    private static class com_jess_arms_di_component_AppComponent_retrofit implements Provider<Retrofit.Builder> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_retrofit(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit.Builder get() {
            return Preconditions.checkNotNull(appComponent.retrofit(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the inputs for initialize. The setters may be called in any order and repeated, and
     * the last non-null value is kept.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private DragModule dragModule;
        private ScanModule scanModule;

        private Builder() {}

        /**
         * Validation runs in a fixed order. A missing DragModule is reported first, then
         * ScanModule is defaulted, then AppComponent is checked. A builder with neither a module
         * nor an AppComponent therefore throws an error naming DragModule.
         */
        public DragComponent build() {
            if (dragModule == null) {
                throw new IllegalStateException(DragModule.class.getCanonicalName() + " must be set");
            }
            // ScanModule has a no-argument constructor, so callers set it only to supply their own
            // instance.
            if (scanModule == null) {
                scanModule = new ScanModule();
            }
            // The message carries AppComponent's canonical class name, for example
            // "com.jess.arms.di.component.AppComponent must be set".
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDragComponent(this);
        }

        /**
         * Null is rejected at once with NullPointerException, so build never sees a null module
         * from this setter.
         */
        public Builder dragModule(DragModule dragModule) {
            this.dragModule = Preconditions.checkNotNull(dragModule);
            return this;
        }

        public Builder scanModule(ScanModule scanModule) {
            this.scanModule = Preconditions.checkNotNull(scanModule);
            return this;
        }

        /**
         * This setter applies the same null check, and the AppComponent it stores backs every
         * forwarding provider of the built component.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
