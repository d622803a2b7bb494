/*
 * Wires the ThetaM screen. It builds providers that fetch shared objects from the app-wide
 * AppComponent, passes them to factories for the Theta API, model, view and presenter, and injects
 * the presenter and API into ThetaMActivity. Builder.build checks the modules, and the constructor
 * then runs initialize once, creating every provider before any is used. Providers wrapped in
 * DoubleCheck create their object on the first get and return that same object afterwards. The
 * AppComponent adapters call AppComponent on every get.
 */
package com.jalnevo.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jalnevo.di.module.ThetaMModule;
import com.jalnevo.di.module.ThetaMModule_ProvideThetaMActivityModelFactory;
import com.jalnevo.di.module.ThetaMModule_ProvideThetaMActivityViewFactory;
import com.jalnevo.di.module.ThetaNetModule;
import com.jalnevo.di.module.ThetaNetModule_ProvideThetaFactory;
import com.jalnevo.mvp.contract.ThetaMContract;
import com.jalnevo.mvp.model.ThetaMModel;
import com.jalnevo.mvp.model.ThetaMModel_Factory;
import com.jalnevo.mvp.presenter.ThetaMPresenter;
import com.jalnevo.mvp.presenter.ThetaMPresenter_Factory;
import com.jalnevo.mvp.ui.activity.ThetaMActivity;
import com.jalnevo.mvp.ui.activity.ThetaMActivity_MembersInjector;
import com.jalnevo.retrofit.ThetaApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerThetaMComponent implements ThetaMComponent {
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<ThetaMContract.Model> provideThetaMActivityModelProvider;
    private Provider<ThetaMContract.View> provideThetaMActivityViewProvider;
    private Provider<ThetaApi> provideThetaProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Retrofit.Builder> retrofitProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private MembersInjector<ThetaMActivity> thetaMActivityMembersInjector;
    private Provider<ThetaMModel> thetaMModelProvider;
    private Provider<ThetaMPresenter> thetaMPresenterProvider;

    /**
     * Every provider is assigned before the constructor returns, so thetaApi and inject can be
     * called right after build.
     */
    private DaggerThetaMComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Callers must set thetaMModule and appComponent; thetaNetModule is optional.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory receives providers assigned above it. For example,
     * provideThetaProvider needs retrofit, okHttpClient and gson. Moving an assignment below the
     * line that uses it would pass null into that factory.
     */
    private void initialize(Builder builder) {
        retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);
        okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        // DoubleCheck keeps one ThetaApi per component, so thetaApi() and the activity's injection
        // get the same instance.
        provideThetaProvider = DoubleCheck.provider(ThetaNetModule_ProvideThetaFactory.create(builder.thetaNetModule,
                retrofitProvider, okHttpClientProvider, gsonProvider));
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // noOp means ThetaMModel receives no field injection, only its constructor arguments.
        thetaMModelProvider = DoubleCheck.provider(ThetaMModel_Factory.create(MembersInjectors.<ThetaMModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // The contract's Model is the one ThetaMModel from thetaMModelProvider, passed once
        // through the module's method.
        provideThetaMActivityModelProvider = DoubleCheck.provider(ThetaMModule_ProvideThetaMActivityModelFactory.create(builder.thetaMModule,
                thetaMModelProvider));
        // The view comes from the module alone and has no dependencies.
        provideThetaMActivityViewProvider = DoubleCheck.provider(ThetaMModule_ProvideThetaMActivityViewFactory.create(builder.thetaMModule));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // The presenter is built once per component from the model, the view and four objects from
        // AppComponent.
        thetaMPresenterProvider = DoubleCheck.provider(ThetaMPresenter_Factory.create(MembersInjectors.<ThetaMPresenter>noOp(),
                provideThetaMActivityModelProvider, provideThetaMActivityViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider,
                appManagerProvider));
        // The injector reads the presenter and API providers at injection time, so injecting twice
        // hands out the same presenter.
        thetaMActivityMembersInjector = ThetaMActivity_MembersInjector.create(thetaMPresenterProvider,
                provideThetaProvider);
    }

    @Override
    public ThetaApi thetaApi() {
        // Creates the ThetaApi on the first call and returns the cached one after that.
        return provideThetaProvider.get();
    }

    @Override
    public void inject(ThetaMActivity activity) {
        // Sets the activity's presenter and ThetaApi; this must run before the activity uses
        // either.
        thetaMActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Adapts one AppComponent method to Provider without caching, so every get calls appComponent
     * again. A null result makes checkNotNull throw NullPointerException with the message below.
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
     * The Application goes to both the model factory and the presenter factory.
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
     * Gson is shared by the ThetaApi factory and the model factory.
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
     * Only the presenter receives the image loader.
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
     * The OkHttpClient goes only to the ThetaApi factory.
     */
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

    /**
     * The repository manager goes only to the model factory.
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
     * Supplies the Retrofit.Builder that the ThetaApi factory uses.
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

    /**
     * The error handler goes only to the presenter.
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
     * Collects the two modules and the parent component. The setters reject null at once, and
     * build checks that the required ones are present.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private ThetaMModule thetaMModule;
        private ThetaNetModule thetaNetModule;

        private Builder() {}

        public ThetaMComponent build() {
            // A missing thetaMModule or appComponent fails here with IllegalStateException, before
            // any provider is built.
            if (thetaMModule == null) {
                throw new IllegalStateException(ThetaMModule.class.getCanonicalName() + " must be set");
            }
            if (thetaNetModule == null) {
                // Only thetaNetModule gets a default, made with its no-argument constructor.
                thetaNetModule = new ThetaNetModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // The builder itself is passed in, and initialize reads its three fields once.
            return new DaggerThetaMComponent(this);
        }

        public Builder thetaMModule(ThetaMModule thetaMModule) {
            // checkNotNull throws NullPointerException immediately, so build never sees a null
            // that was set explicitly.
            this.thetaMModule = Preconditions.checkNotNull(thetaMModule);
            return this;
        }

        public Builder thetaNetModule(ThetaNetModule thetaNetModule) {
            this.thetaNetModule = Preconditions.checkNotNull(thetaNetModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
