package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.lorrabex.scan.di.module.AccountSettingsModule;
import com.lorrabex.scan.di.module.AccountSettingsModule_ProvideAccountSettingsViewFactory;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.ScanModule_ProvideAlpcerFactory;
import com.lorrabex.scan.mvp.contract.AccountSettingsContract;
import com.lorrabex.scan.mvp.presenter.AccountSettingsPresenter;
import com.lorrabex.scan.mvp.presenter.AccountSettingsPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.AccountSettingsActivity;
import com.lorrabex.scan.mvp.ui.activity.AccountSettingsActivity_MembersInjector;
import com.lorrabex.scan.retrofit.AlpcerApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAccountSettingsComponent implements AccountSettingsComponent {
    private MembersInjector<AccountSettingsActivity> accountSettingsActivityMembersInjector;
    private Provider<AccountSettingsPresenter> accountSettingsPresenterProvider;
    private Provider<Application> applicationProvider;
    private Provider<Gson> gsonProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<AccountSettingsContract.View> provideAccountSettingsViewProvider;
    private Provider<AlpcerApi> provideAlpcerProvider;
    private Provider<Retrofit.Builder> retrofitProvider;

    private DaggerAccountSettingsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);
        okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        provideAlpcerProvider = DoubleCheck.provider(ScanModule_ProvideAlpcerFactory.create(builder.scanModule,
                retrofitProvider, okHttpClientProvider, gsonProvider));
        provideAccountSettingsViewProvider = DoubleCheck.provider(AccountSettingsModule_ProvideAccountSettingsViewFactory.create(builder.accountSettingsModule));
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        accountSettingsPresenterProvider = DoubleCheck.provider(AccountSettingsPresenter_Factory.create(MembersInjectors.<AccountSettingsPresenter>noOp(),
                provideAlpcerProvider, provideAccountSettingsViewProvider, applicationProvider));
        accountSettingsActivityMembersInjector = AccountSettingsActivity_MembersInjector.create(accountSettingsPresenterProvider);
    }

    @Override
    public AlpcerApi alpcerApi() {
        return provideAlpcerProvider.get();
    }

    @Override
    public void inject(AccountSettingsActivity accountSettingsActivity) {
        accountSettingsActivityMembersInjector.injectMembers(accountSettingsActivity);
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

    public static final class Builder {
        private AccountSettingsModule accountSettingsModule;
        private AppComponent appComponent;
        private ScanModule scanModule;

        private Builder() {}

        public AccountSettingsComponent build() {
            if (accountSettingsModule == null) {
                throw new IllegalStateException(AccountSettingsModule.class.getCanonicalName() + " must be set");
            }
            if (scanModule == null) {
                scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAccountSettingsComponent(this);
        }

        public Builder accountSettingsModule(AccountSettingsModule accountSettingsModule) {
            this.accountSettingsModule = Preconditions.checkNotNull(accountSettingsModule);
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
