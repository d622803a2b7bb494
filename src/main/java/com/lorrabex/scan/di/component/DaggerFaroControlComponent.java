/*
 * Wires the objects that FaroControlActivity needs. A caller gives the Builder an AppComponent and
 * a FaroControlModule, and build() refuses to continue unless both are set. initialize then links
 * providers so that app-wide services from AppComponent, a concrete model, and the module's
 * contract-typed model and view all feed one presenter. The model, contract model, contract view
 * and presenter are each created at most once per component instance. Services read from
 * AppComponent go through small adapters that ask it again on every get(). inject() passes the
 * activity to a members injector built on the presenter provider.
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.FaroControlModule;
import com.lorrabex.scan.di.module.FaroControlModule_ProvideFaroControlModelFactory;
import com.lorrabex.scan.di.module.FaroControlModule_ProvideFaroControlViewFactory;
import com.lorrabex.scan.mvp.contract.FaroControlContract;
import com.lorrabex.scan.mvp.model.FaroControlModel;
import com.lorrabex.scan.mvp.model.FaroControlModel_Factory;
import com.lorrabex.scan.mvp.presenter.FaroControlPresenter;
import com.lorrabex.scan.mvp.presenter.FaroControlPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.FaroControlActivity;
import com.lorrabex.scan.mvp.ui.activity.FaroControlActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerFaroControlComponent implements FaroControlComponent {
    private Provider<Application> applicationProvider;
    private Provider<AppManager> appManagerProvider;
    private MembersInjector<FaroControlActivity> faroControlActivityMembersInjector;
    private Provider<FaroControlModel> faroControlModelProvider;
    private Provider<FaroControlPresenter> faroControlPresenterProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<FaroControlContract.Model> provideFaroControlModelProvider;
    private Provider<FaroControlContract.View> provideFaroControlViewProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already checked that neither
     * builder field is null before initialize reads them.
     */
    private DaggerFaroControlComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Nothing is constructed here; objects are built lazily on the first get(). Each provider is
     * assigned before any factory that takes it, because a factory keeps the provider reference it
     * receives at creation. Moving a line above the assignment of a provider it uses would pass
     * null into that factory.
     */
    private void initialize(Builder builder) {
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // DoubleCheck caches the first object created, so this component holds one
        // FaroControlModel. noOp means no fields are set on the model after its constructor runs.
        faroControlModelProvider = DoubleCheck.provider(FaroControlModel_Factory.create(MembersInjectors.<FaroControlModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // The module's factory gets the module stored by the Builder plus the cached model. Its
        // result is cached as well, so the presenter always sees the same contract Model object.
        provideFaroControlModelProvider = DoubleCheck.provider(FaroControlModule_ProvideFaroControlModelFactory.create(builder.faroControlModule,
                faroControlModelProvider));
        // The view depends on nothing but the module, and it is cached like the model.
        provideFaroControlViewProvider = DoubleCheck.provider(FaroControlModule_ProvideFaroControlViewFactory.create(builder.faroControlModule));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // The presenter takes model, view, error handler, Application, image loader and app
        // manager in this order. Because it is cached, injecting two activities with one component
        // instance gives both of them the same presenter.
        faroControlPresenterProvider = DoubleCheck.provider(FaroControlPresenter_Factory.create(MembersInjectors.<FaroControlPresenter>noOp(),
                provideFaroControlModelProvider, provideFaroControlViewProvider, rxErrorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider));
        // The injector is given only the presenter provider, so the presenter is the one
        // dependency it can set on the activity.
        faroControlActivityMembersInjector = FaroControlActivity_MembersInjector.create(faroControlPresenterProvider);
    }

    /**
     * The first call here runs the whole chain: presenter, then model and view, then the
     * AppComponent lookups.
     */
    @Override
    public void inject(FaroControlActivity faroControlActivity) {
        faroControlActivityMembersInjector.injectMembers(faroControlActivity);
    }

    /**
     * Each get() calls AppComponent again without caching, so sharing depends on AppComponent. A
     * null reply throws NullPointerException carrying the message below.
     */
    private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(appComponent.appManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Shared by the model and the presenter factories, which both read the same adapter instance.
     */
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

    /**
     * Only the model factory reads this provider in this component.
     */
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

    /**
     * Only the presenter factory consumes this one.
     */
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

    /**
     * Feeds the model factory and nothing else here.
     */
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
     * Passed only to the presenter factory.
     */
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
     * Setters reject null at once through checkNotNull, so a null can reach build() only when a
     * setter was never called.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private FaroControlModule faroControlModule;

        private Builder() {}

        /**
         * The module is checked before AppComponent, so when both are missing the message names
         * FaroControlModule. Each call returns a new component with its own cached model and
         * presenter.
         */
        public FaroControlComponent build() {
            if (faroControlModule == null) {
                throw new IllegalStateException(FaroControlModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFaroControlComponent(this);
        }

        /**
         * Returns this builder so calls can be chained. A second call replaces the first module.
         */
        public Builder faroControlModule(FaroControlModule faroControlModule) {
            this.faroControlModule = Preconditions.checkNotNull(faroControlModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
