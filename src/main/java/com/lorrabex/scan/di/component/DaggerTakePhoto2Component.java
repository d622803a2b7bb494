/*
 * Wires TakePhoto2Activity to an AppComponent and a required TakePhoto2Module, with no ScanModule
 * or network API involved. initialize() wraps six AppComponent accessors in uncached adapters. It
 * builds a cached model from the repository manager, Gson and Application, exposes it through the
 * module as the contract type, and combines it with the cached view, error handler, Application,
 * image loader and app manager into a cached presenter. inject() is the component's only operation
 * and sets that presenter on the activity.
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.TakePhoto2Module;
import com.lorrabex.scan.di.module.TakePhoto2Module_ProvideTakePhoto2ModelFactory;
import com.lorrabex.scan.di.module.TakePhoto2Module_ProvideTakePhoto2ViewFactory;
import com.lorrabex.scan.mvp.contract.TakePhoto2Contract;
import com.lorrabex.scan.mvp.model.TakePhoto2Model;
import com.lorrabex.scan.mvp.model.TakePhoto2Model_Factory;
import com.lorrabex.scan.mvp.presenter.TakePhoto2Presenter;
import com.lorrabex.scan.mvp.presenter.TakePhoto2Presenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.TakePhoto2Activity;
import com.lorrabex.scan.mvp.ui.activity.TakePhoto2Activity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerTakePhoto2Component implements TakePhoto2Component {
    /**
     * The adapters named after AppComponent methods ask the AppComponent on every get(). The
     * model, view and presenter providers are DoubleCheck-wrapped and keep one instance per
     * component.
     */
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private MembersInjector<TakePhoto2Activity> takePhoto2ActivityMembersInjector;
    private Provider<TakePhoto2Model> takePhoto2ModelProvider;
    private Provider<TakePhoto2Presenter> takePhoto2PresenterProvider;
    private Provider<TakePhoto2Contract.Model> provideTakePhoto2ModelProvider;
    private Provider<TakePhoto2Contract.View> provideTakePhoto2ViewProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Only build() calls this, after both required inputs are known to be non-null.
     */
    private DaggerTakePhoto2Component(Builder builder) {
        initialize(builder);
    }

    /**
     * The Builder needs takePhoto2Module and appComponent before build() succeeds.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are assigned in dependency order; the model factory needs the repository manager,
     * Gson and Application adapters, so they come first, and the presenter comes last because it
     * reads six earlier fields.
     */
    private void initialize(Builder builder) {
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // A no-op members injector means the model gets its dependencies only through its
        // constructor; caching keeps one model per component.
        takePhoto2ModelProvider = DoubleCheck.provider(TakePhoto2Model_Factory.create(MembersInjectors.<TakePhoto2Model>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // The module exposes the cached concrete model as TakePhoto2Contract.Model, and this layer
        // is cached as well.
        provideTakePhoto2ModelProvider = DoubleCheck.provider(TakePhoto2Module_ProvideTakePhoto2ModelFactory.create(builder.takePhoto2Module,
                takePhoto2ModelProvider));
        // The view depends only on the module and is cached for the life of the component.
        provideTakePhoto2ViewProvider = DoubleCheck.provider(TakePhoto2Module_ProvideTakePhoto2ViewFactory.create(builder.takePhoto2Module));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // Cached, so every activity injected through this component receives the same presenter,
        // with the same model and view behind it.
        takePhoto2PresenterProvider = DoubleCheck.provider(TakePhoto2Presenter_Factory.create(MembersInjectors.<TakePhoto2Presenter>noOp(),
                provideTakePhoto2ModelProvider, provideTakePhoto2ViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider,
                appManagerProvider));
        // Only the presenter is set on the activity.
        takePhoto2ActivityMembersInjector = TakePhoto2Activity_MembersInjector.create(takePhoto2PresenterProvider);
    }

    /**
     * Repeated calls on the same or different activities set the same cached presenter.
     */
    @Override
    public void inject(TakePhoto2Activity activity) {
        takePhoto2ActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Uncached AppManager adapter; a null result throws NullPointerException with the message
     * below instead of entering the presenter.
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
     * Application adapter, read by the model and presenter factories.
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
     * Gson adapter, read only by the model factory.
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
     * Image loader adapter, read only by the presenter factory.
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
     * Repository manager adapter, read only by the model factory.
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
     * Error handler adapter, read only by the presenter factory.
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
     * There is no module with a default value, so both inputs must be supplied. Setters reject
     * null and return this for chaining.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private TakePhoto2Module takePhoto2Module;

        private Builder() {}

        /**
         * takePhoto2Module is checked before appComponent, so with neither set the exception names
         * the module. Each build() returns a component with its own caches.
         */
        public TakePhoto2Component build() {
            if (takePhoto2Module == null) {
                throw new IllegalStateException(TakePhoto2Module.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerTakePhoto2Component(this);
        }

        public Builder takePhoto2Module(TakePhoto2Module takePhoto2Module) {
            // Preconditions.checkNotNull throws NullPointerException, so a null module fails at
            // the setter rather than at build().
            this.takePhoto2Module = Preconditions.checkNotNull(takePhoto2Module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
