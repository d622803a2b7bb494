/*
 * Builds the object graph behind LocationControlActivity from a LocationControlModule, an optional
 * ScanModule and the app-wide AppComponent. Small adapter classes read shared values
 * (Retrofit.Builder, OkHttpClient, Gson, repository manager, Application, error handler, image
 * loader, app manager) from the AppComponent. Those values feed a ScanApi and a
 * LocationControlModel, and the module turns that model into the contract model and also supplies
 * the contract view. All of these then feed one LocationControlPresenter, which inject() places
 * into the activity. scaApi() hands out the same ScanApi the presenter receives, and objects are
 * created lazily on the first get() of a caching provider.
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.LocationControlModule;
import com.lorrabex.scan.di.module.LocationControlModule_ProvideLocationControlModelFactory;
import com.lorrabex.scan.di.module.LocationControlModule_ProvideLocationControlViewFactory;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.ScanModule_ProvideThetaFactory;
import com.lorrabex.scan.mvp.contract.LocationControlContract;
import com.lorrabex.scan.mvp.model.LocationControlModel;
import com.lorrabex.scan.mvp.model.LocationControlModel_Factory;
import com.lorrabex.scan.mvp.presenter.LocationControlPresenter;
import com.lorrabex.scan.mvp.presenter.LocationControlPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.LocationControlActivity;
import com.lorrabex.scan.mvp.ui.activity.LocationControlActivity_MembersInjector;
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
 * Instances exist only through builder().build(). Each instance keeps its own caches, so two
 * components built from the same AppComponent create two separate presenters and two separate
 * ScanApi objects.
 */
public final class DaggerLocationControlComponent implements LocationControlComponent {
    private Provider<Application> applicationProvider;
    private Provider<AppManager> appManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    /**
     * Puts the presenter into the activity. It is assigned last in initialize because it captures
     * locationControlPresenterProvider.
     */
    private MembersInjector<LocationControlActivity> locationControlActivityMembersInjector;
    private Provider<LocationControlModel> locationControlModelProvider;
    private Provider<LocationControlPresenter> locationControlPresenterProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Supplies the model under its contract type by passing locationControlModelProvider through
     * the module; the presenter is given this provider, not the concrete one.
     */
    private Provider<LocationControlContract.Model> provideLocationControlModelProvider;
    private Provider<LocationControlContract.View> provideLocationControlViewProvider;
    /**
     * The same cached provider backs both scaApi() and the presenter, so within one component they
     * share a single ScanApi.
     */
    private Provider<ScanApi> provideThetaProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Retrofit.Builder> retrofitProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Runs only from Builder.build(), after the required module and AppComponent have been checked
     * and ScanModule has been defaulted.
     */
    private DaggerLocationControlComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Set locationControlModule and appComponent, optionally scanModule, then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is passed to a factory as a reference when the factory is created, so it must
     * be assigned before any line that hands it on. A field still null at that moment would leave
     * the factory without its dependency. Nothing is built here; objects appear only when a
     * caching provider is first asked.
     */
    private void initialize(Builder builder) {
        // The adapter keeps the AppComponent and calls the matching accessor on every get(), with
        // no caching of its own.
        retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);
        okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        // DoubleCheck.provider makes the ScanApi get built once, on the first get(), from one
        // Retrofit.Builder, OkHttpClient and Gson lookup. It returns that same object afterwards,
        // across threads as well.
        provideThetaProvider = DoubleCheck.provider(ScanModule_ProvideThetaFactory.create(builder.scanModule,
                retrofitProvider, okHttpClientProvider, gsonProvider));
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // The noOp members injector means the model receives only its constructor arguments:
        // repository manager, Gson and Application. It is cached once per component.
        locationControlModelProvider = DoubleCheck.provider(LocationControlModel_Factory.create(MembersInjectors.<LocationControlModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // Both the concrete model and this contract-typed wrapper are cached, so the module's
        // provide method runs at most once.
        provideLocationControlModelProvider = DoubleCheck.provider(LocationControlModule_ProvideLocationControlModelFactory.create(builder.locationControlModule,
                locationControlModelProvider));
        // The view comes from the module alone, with no other inputs, and is cached like the rest.
        provideLocationControlViewProvider = DoubleCheck.provider(LocationControlModule_ProvideLocationControlViewFactory.create(builder.locationControlModule));
        // These three adapters are used only by the presenter, so they are assigned right before
        // it.
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // The presenter takes seven providers in this order: contract model, contract view, error
        // handler, Application, image loader, app manager and ScanApi. Reordering the arguments
        // would have to match the factory's parameters.
        locationControlPresenterProvider = DoubleCheck.provider(LocationControlPresenter_Factory.create(MembersInjectors.<LocationControlPresenter>noOp(),
                provideLocationControlModelProvider, provideLocationControlViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider,
                provideThetaProvider));
        locationControlActivityMembersInjector = LocationControlActivity_MembersInjector.create(locationControlPresenterProvider);
    }

    /**
     * The first get() on provideThetaProvider builds the ScanApi, whether it comes from here or
     * through the presenter. Every later call returns that object.
     */
    @Override
    public ScanApi scaApi() {
        return provideThetaProvider.get();
    }

    /**
     * Fills the activity's injected members from the cached presenter provider. Injecting two
     * activities, or one activity twice, hands over the same presenter instance.
     */
    @Override
    public void inject(LocationControlActivity locationControlActivity) {
        locationControlActivityMembersInjector.injectMembers(locationControlActivity);
    }

    /**
     * The same adapter shape repeats for each AppComponent value. Because the accessor is called
     * afresh on every get(), any reuse of these values depends on the AppComponent itself.
     */
    private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // If the accessor returns null, the call throws NullPointerException with this message
            // instead of passing null into a factory.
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
     * Hands out the Retrofit.Builder, not a built Retrofit. Only the ScanApi factory receives it.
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
     * Collects the inputs for build(). Each setter returns this for chaining and rejects null with
     * NullPointerException, so a field is null only if its setter was never called.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private LocationControlModule locationControlModule;
        private ScanModule scanModule;

        private Builder() {}

        /**
         * Checks run in order: a missing LocationControlModule fails first, then ScanModule is
         * filled in, then a missing AppComponent fails. For example, with neither the module nor
         * the AppComponent set, the exception names only LocationControlModule.
         */
        public LocationControlComponent build() {
            if (locationControlModule == null) {
                throw new IllegalStateException(LocationControlModule.class.getCanonicalName() + " must be set");
            }
            if (scanModule == null) {
                // ScanModule is optional; a no-argument instance is used when none was set.
                scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLocationControlComponent(this);
        }

        /**
         * Required: without it, build() throws IllegalStateException.
         */
        public Builder locationControlModule(LocationControlModule locationControlModule) {
            this.locationControlModule = Preconditions.checkNotNull(locationControlModule);
            return this;
        }

        /**
         * Replaces the ScanModule that build() would otherwise create.
         */
        public Builder scanModule(ScanModule scanModule) {
            this.scanModule = Preconditions.checkNotNull(scanModule);
            return this;
        }

        /**
         * Required: this is the source every adapter reads from.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
