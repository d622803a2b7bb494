package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.AddCorrelatedSceneModule;
import com.lorrabex.scan.di.module.AddCorrelatedSceneModule_ProvideAddCorrelatedSceneModelFactory;
import com.lorrabex.scan.di.module.AddCorrelatedSceneModule_ProvideAddCorrelatedSceneViewFactory;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.ScanModule_ProvideAlpcerFactory;
import com.lorrabex.scan.mvp.contract.AddCorrelatedSceneContract;
import com.lorrabex.scan.mvp.model.AddCorrelatedSceneModel;
import com.lorrabex.scan.mvp.model.AddCorrelatedSceneModel_Factory;
import com.lorrabex.scan.mvp.presenter.AddCorrelatedScenePresenter;
import com.lorrabex.scan.mvp.presenter.AddCorrelatedScenePresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.AddCorrelatedSceneActivity;
import com.lorrabex.scan.mvp.ui.activity.AddCorrelatedSceneActivity_MembersInjector;
import com.lorrabex.scan.retrofit.AlpcerApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAddCorrelatedSceneComponent implements AddCorrelatedSceneComponent {
    private MembersInjector<AddCorrelatedSceneActivity> addCorrelatedSceneActivityMembersInjector;
    private Provider<AddCorrelatedSceneModel> addCorrelatedSceneModelProvider;
    private Provider<AddCorrelatedScenePresenter> addCorrelatedScenePresenterProvider;
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<AddCorrelatedSceneContract.Model> provideAddCorrelatedSceneModelProvider;
    private Provider<AddCorrelatedSceneContract.View> provideAddCorrelatedSceneViewProvider;
    private Provider<AlpcerApi> provideAlpcerProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Retrofit.Builder> retrofitProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private DaggerAddCorrelatedSceneComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        addCorrelatedSceneModelProvider = DoubleCheck.provider(AddCorrelatedSceneModel_Factory.create(MembersInjectors.<AddCorrelatedSceneModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        provideAddCorrelatedSceneModelProvider = DoubleCheck.provider(AddCorrelatedSceneModule_ProvideAddCorrelatedSceneModelFactory.create(builder.addCorrelatedSceneModule,
                addCorrelatedSceneModelProvider));
        provideAddCorrelatedSceneViewProvider = DoubleCheck.provider(AddCorrelatedSceneModule_ProvideAddCorrelatedSceneViewFactory.create(builder.addCorrelatedSceneModule));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);
        okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);
        provideAlpcerProvider = DoubleCheck.provider(ScanModule_ProvideAlpcerFactory.create(builder.scanModule,
                retrofitProvider, okHttpClientProvider, gsonProvider));
        addCorrelatedScenePresenterProvider = DoubleCheck.provider(AddCorrelatedScenePresenter_Factory.create(MembersInjectors.<AddCorrelatedScenePresenter>noOp(),
                provideAddCorrelatedSceneModelProvider, provideAddCorrelatedSceneViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider,
                appManagerProvider, provideAlpcerProvider));
        addCorrelatedSceneActivityMembersInjector = AddCorrelatedSceneActivity_MembersInjector.create(addCorrelatedScenePresenterProvider);
    }

    @Override
    public void inject(AddCorrelatedSceneActivity activity) {
        addCorrelatedSceneActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public AlpcerApi alpcerApi() {
        return provideAlpcerProvider.get();
    }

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

    public static final class Builder {
        private AppComponent appComponent;
        private ScanModule scanModule;
        private AddCorrelatedSceneModule addCorrelatedSceneModule;

        private Builder() {}

        public AddCorrelatedSceneComponent build() {
            if (addCorrelatedSceneModule == null) {
                throw new IllegalStateException(AddCorrelatedSceneModule.class.getCanonicalName() + " must be set");
            }
            if (scanModule == null) {
                scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAddCorrelatedSceneComponent(this);
        }

        public Builder addCorrelatedSceneModule(AddCorrelatedSceneModule addCorrelatedSceneModule) {
            this.addCorrelatedSceneModule = Preconditions.checkNotNull(addCorrelatedSceneModule);
            return this;
        }

        public Builder scanModule(ScanModule scanModule) {
            this.scanModule = Preconditions.checkNotNull(scanModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
