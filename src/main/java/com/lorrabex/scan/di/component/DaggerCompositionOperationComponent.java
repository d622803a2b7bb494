/*
 * Builds the object graph for CreateFactoryProjectActivity. The Builder collects an AppComponent
 * and two modules, build() validates them, and initialize() wires a chain of providers once.
 * Shared infrastructure (Retrofit builder, OkHttp client, Gson, repository manager, application,
 * error handler, image loader, app manager) is read lazily from the AppComponent through small
 * adapter providers. The AlpcerApi, the model, the contract view and the presenter are each
 * wrapped in DoubleCheck, so each is created at most once per component instance and then reused.
 * inject() hands the cached presenter to the activity, and alpcerApi() exposes the same API
 * instance the presenter receives.
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.CompositionOperationModule;
import com.lorrabex.scan.di.module.CompositionOperationModule_ProvideCompositionOperationModelFactory;
import com.lorrabex.scan.di.module.CompositionOperationModule_ProvideCompositionOperationViewFactory;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.ScanModule_ProvideAlpcerFactory;
import com.lorrabex.scan.mvp.contract.CompositionOperationContract;
import com.lorrabex.scan.mvp.model.CompositionOperationModel;
import com.lorrabex.scan.mvp.model.CompositionOperationModel_Factory;
import com.lorrabex.scan.mvp.presenter.CompositionOperationPresenter;
import com.lorrabex.scan.mvp.presenter.CompositionOperationPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.CompositionOperationActivity;
import com.lorrabex.scan.mvp.ui.activity.CompositionOperationActivity_MembersInjector;
import com.lorrabex.scan.retrofit.AlpcerApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Instances come only from Builder.build(), because the constructor is private. Every field below
 * is assigned once inside initialize() and never reassigned.
 */
public final class DaggerCompositionOperationComponent implements CompositionOperationComponent {
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private MembersInjector<CompositionOperationActivity> compositionOperationActivityMembersInjector;
    private Provider<CompositionOperationModel> compositionOperationModelProvider;
    private Provider<CompositionOperationPresenter> compositionOperationPresenterProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Memoized provider: every get() after the first returns the same AlpcerApi, and both
     * alpcerApi() and the presenter draw from it.
     */
    private Provider<AlpcerApi> provideAlpcerProvider;
    private Provider<CompositionOperationContract.Model> provideCompositionOperationModelProvider;
    private Provider<CompositionOperationContract.View> provideCompositionOperationViewProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Retrofit.Builder> retrofitProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Runs initialize() at once, so the whole provider graph exists before the component is
     * returned. No dependency is created yet, because providers build their objects only on get().
     */
    private DaggerCompositionOperationComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point for callers. The returned Builder must receive a CompositionOperationModule and
     * an AppComponent before build() succeeds.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each provider is built before any factory it is passed to. For example,
     * the retrofit, OkHttp and Gson providers come before the AlpcerApi factory, and the model and
     * view providers come before the presenter factory. Moving a line up would pass a still-null
     * field into a factory.
     */
    private void initialize(Builder builder) {
        // These adapters hold only the AppComponent reference and call into it on each get(), so
        // nothing is cached at this level.
        retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);
        okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        // The factory receives providers, not values, so the Retrofit builder, client and Gson are
        // fetched from the AppComponent only when the AlpcerApi is first requested. DoubleCheck
        // then keeps that first result.
        provideAlpcerProvider = DoubleCheck.provider(ScanModule_ProvideAlpcerFactory.create(builder.scanModule,
                retrofitProvider, okHttpClientProvider, gsonProvider));
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // noOp() means no fields are injected into the model after its constructor runs. The model
        // is built from the repository manager, Gson and Application providers and is cached by
        // DoubleCheck.
        compositionOperationModelProvider = DoubleCheck.provider(CompositionOperationModel_Factory.create(MembersInjectors.<CompositionOperationModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // The module turns the cached concrete model into the contract's Model type. Wrapping it
        // in DoubleCheck again means the module method runs at most once.
        provideCompositionOperationModelProvider = DoubleCheck.provider(CompositionOperationModule_ProvideCompositionOperationModelFactory.create(builder.compositionOperationModule,
                compositionOperationModelProvider));
        // This factory takes only the module, so the contract View handed to the presenter comes
        // from the CompositionOperationModule instance given to the builder.
        provideCompositionOperationViewProvider = DoubleCheck.provider(CompositionOperationModule_ProvideCompositionOperationViewFactory.create(builder.compositionOperationModule));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // After the no-op injector, the presenter factory receives seven providers in the order
        // its create method declares them. The result is cached, so every activity injected
        // through this component gets the same presenter.
        compositionOperationPresenterProvider = DoubleCheck.provider(CompositionOperationPresenter_Factory.create(MembersInjectors.<CompositionOperationPresenter>noOp(),
                provideCompositionOperationModelProvider, provideCompositionOperationViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider,
                appManagerProvider, provideAlpcerProvider));
        // The members injector keeps the presenter provider and reads it only when inject() is
        // called, so building the component does not yet create the presenter.
        compositionOperationActivityMembersInjector = CompositionOperationActivity_MembersInjector.create(compositionOperationPresenterProvider);
    }

    /**
     * Returns the memoized AlpcerApi. The first call triggers its creation from the AppComponent's
     * Retrofit builder, OkHttp client and Gson.
     */
    @Override
    public AlpcerApi alpcerApi() {
        return provideAlpcerProvider.get();
    }

    /**
     * Fills the activity's injected members from the presenter provider. Calling it again on
     * another activity reuses the cached presenter instead of making a new one.
     */
    @Override
    public void inject(CompositionOperationActivity activity) {
        compositionOperationActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Adapts AppComponent.appManager() to the Provider form the factories expect. The other nested
     * classes below follow the same pattern for their own AppComponent method.
     */
    private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // If the AppComponent returns null, this fails at once with a NullPointerException
            // carrying the message, rather than passing null on into the presenter.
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
     * Collects the inputs for one component. Each build() call yields a separate component with
     * its own cached instances.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private CompositionOperationModule compositionOperationModule;
        private ScanModule scanModule;

        private Builder() {}

        /**
         * The checks run in this order, so when both the module and the AppComponent are missing,
         * the exception names the module.
         */
        public CompositionOperationComponent build() {
            if (compositionOperationModule == null) {
                throw new IllegalStateException(CompositionOperationModule.class.getCanonicalName() + " must be set");
            }
            // ScanModule is optional: without one, a default instance is created here and used by
            // the AlpcerApi factory.
            if (scanModule == null) {
                scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCompositionOperationComponent(this);
        }

        /**
         * Rejects null at once with a NullPointerException and returns the builder for chaining.
         * Setting it twice keeps the last value.
         */
        public Builder compositionOperationModule(CompositionOperationModule compositionOperationModule) {
            this.compositionOperationModule = Preconditions.checkNotNull(compositionOperationModule);
            return this;
        }

        /**
         * Replaces the default ScanModule that build() would otherwise create. Null is rejected
         * immediately.
         */
        public Builder scanModule(ScanModule scanModule) {
            this.scanModule = Preconditions.checkNotNull(scanModule);
            return this;
        }

        /**
         * Required. The same AppComponent reference is shared by every adapter provider built in
         * initialize().
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
