/*
 * Concrete ServiceComponent that wires ScanApi into several background services and
 * SettingsFragment. The builder must receive an AppComponent; initialize then wraps AppComponent's
 * Retrofit.Builder, OkHttpClient and Gson accessors as providers and feeds them to the ScanModule
 * factory for ScanApi. That factory is wrapped in DoubleCheck, so one ScanApi is shared per
 * component instance and handed to every members injector. Each inject method delegates to its
 * injector, and scanApi returns the same cached object.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.ScanModule_ProvideThetaFactory;
import com.lorrabex.scan.mvp.ui.fragment.SettingsFragment;
import com.lorrabex.scan.mvp.ui.fragment.SettingsFragment_MembersInjector;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.service.AutoUpPictureService;
import com.lorrabex.scan.service.AutoUpPictureService_MembersInjector;
import com.lorrabex.scan.service.AutoUploadService;
import com.lorrabex.scan.service.AutoUploadService_MembersInjector;
import com.lorrabex.scan.service.DownLoadCameraService;
import com.lorrabex.scan.service.DownLoadCameraService_MembersInjector;
import com.lorrabex.scan.service.DownLoadFaroService;
import com.lorrabex.scan.service.DownLoadFaroService_MembersInjector;
import com.lorrabex.scan.service.DownloadFlsService;
import com.lorrabex.scan.service.DownloadFlsService_MembersInjector;
import com.lorrabex.scan.service.FactoryAutoUploadService;
import com.lorrabex.scan.service.RealtimeBillingService;
import com.lorrabex.scan.service.StandPostService;
import com.lorrabex.scan.service.StandPostService_MembersInjector;
import com.lorrabex.scan.service.UploadService;
import com.lorrabex.scan.service.UploadService_MembersInjector;
import com.lorrabex.scan.service.WinServerService;
import com.lorrabex.scan.service.WinServerService_MembersInjector;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jalnevo.service.GetThetaService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerServiceComponent implements ServiceComponent {
    /**
     * Members injectors, one for each injectable type that has fields to set; each is assigned
     * once, in initialize.
     */
    private MembersInjector<AutoUpPictureService> autoUpPictureServiceMembersInjector;
    private MembersInjector<AutoUploadService> autoUploadServiceMembersInjector;
    private MembersInjector<DownLoadCameraService> downLoadCameraServiceMembersInjector;
    private MembersInjector<DownLoadFaroService> downLoadFaroServiceMembersInjector;
    private MembersInjector<DownloadFlsService> downloadFlsServiceMembersInjector;
    /**
     * These three providers keep no cache of their own, so each get() asks AppComponent again.
     */
    private Provider<Gson> gsonProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Memoized ScanApi provider shared by all nine members injectors and by scanApi(); the first
     * get() builds the object through ScanModule, and later calls return that same object.
     */
    private Provider<ScanApi> provideThetaProvider;
    private Provider<Retrofit.Builder> retrofitProvider;
    private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
    private MembersInjector<StandPostService> standPostServiceMembersInjector;
    private MembersInjector<UploadService> uploadServiceMembersInjector;
    private MembersInjector<WinServerService> winServerServiceMembersInjector;

    /**
     * Private, so instances come only from Builder.build, which has already checked that an
     * AppComponent is set.
     */
    private DaggerServiceComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: the three AppComponent providers must exist before the ScanApi factory
     * is created from them, and that provider must exist before the injectors that take it, or
     * null would be passed into those factories.
     */
    private void initialize(Builder builder) {
        retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);
        okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        // DoubleCheck runs ScanModule's factory on the first get() and caches the result for the
        // life of this component.
        provideThetaProvider = DoubleCheck.provider(ScanModule_ProvideThetaFactory.create(builder.scanModule,
                retrofitProvider, okHttpClientProvider, gsonProvider));
        standPostServiceMembersInjector = StandPostService_MembersInjector.create(provideThetaProvider);
        autoUploadServiceMembersInjector = AutoUploadService_MembersInjector.create(provideThetaProvider);
        downLoadFaroServiceMembersInjector = DownLoadFaroService_MembersInjector.create(provideThetaProvider);
        downLoadCameraServiceMembersInjector = DownLoadCameraService_MembersInjector.create(provideThetaProvider);
        winServerServiceMembersInjector = WinServerService_MembersInjector.create(provideThetaProvider);
        autoUpPictureServiceMembersInjector = AutoUpPictureService_MembersInjector.create(provideThetaProvider);
        downloadFlsServiceMembersInjector = DownloadFlsService_MembersInjector.create(provideThetaProvider);
        settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(provideThetaProvider);
        uploadServiceMembersInjector = UploadService_MembersInjector.create(provideThetaProvider);
    }

    @Override
    public ScanApi scanApi() {
        // The first call anywhere, whether here or during an injection, triggers construction from
        // AppComponent's Retrofit.Builder, OkHttpClient and Gson; later calls return the cached
        // instance.
        return provideThetaProvider.get();
    }

    @Override
    public void inject(StandPostService standPostService) {
        // Sets the service's injectable fields, including its ScanApi, through the injector built
        // in initialize; the other overloads below follow the same pattern.
        standPostServiceMembersInjector.injectMembers(standPostService);
    }

    @Override
    public void inject(AutoUploadService autoUploadService) {
        autoUploadServiceMembersInjector.injectMembers(autoUploadService);
    }

    @Override
    public void inject(DownLoadFaroService downLoadFaroService) {
        downLoadFaroServiceMembersInjector.injectMembers(downLoadFaroService);
    }

    @Override
    public void inject(DownLoadCameraService downLoadCameraService) {
        downLoadCameraServiceMembersInjector.injectMembers(downLoadCameraService);
    }

    @Override
    public void inject(WinServerService winServerService) {
        winServerServiceMembersInjector.injectMembers(winServerService);
    }

    @Override
    public void inject(AutoUpPictureService autoUpPictureService) {
        autoUpPictureServiceMembersInjector.injectMembers(autoUpPictureService);
    }

    @Override
    public void inject(GetThetaService getThetaService) {
        // Uses a no-op injector, so this call sets no fields on GetThetaService and only fulfils
        // the ServiceComponent method.
        MembersInjectors.noOp().injectMembers(getThetaService);
    }

    @Override
    public void inject(DownloadFlsService downloadFlsService) {
        downloadFlsServiceMembersInjector.injectMembers(downloadFlsService);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
        settingsFragmentMembersInjector.injectMembers(settingsFragment);
    }

    @Override
    public void inject(UploadService uploadService) {
        uploadServiceMembersInjector.injectMembers(uploadService);
    }

    @Override
    public void inject(FactoryAutoUploadService factoryAutoUploadService) {
        // No-op as well: FactoryAutoUploadService receives nothing from this component.
        MembersInjectors.noOp().injectMembers(factoryAutoUploadService);
    }

    @Override
    public void inject(RealtimeBillingService realtimeBillingService) {
        // No-op as well: RealtimeBillingService receives nothing from this component.
        MembersInjectors.noOp().injectMembers(realtimeBillingService);
    }

    /**
     * Adapts AppComponent's gson() method into a Provider and throws NullPointerException with the
     * given message if that method returns null.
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
     * Same adapter for the OkHttpClient, with the same null check.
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
     * Same adapter for the Retrofit.Builder that the ScanApi factory consumes.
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
     * Collects the two inputs before construction: appComponent is required and scanModule is
     * optional.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private ScanModule scanModule;

        private Builder() {}

        public ServiceComponent build() {
            // A missing ScanModule is created with its no-arg constructor, so callers need to set
            // one only to substitute their own.
            if (scanModule == null) {
                scanModule = new ScanModule();
            }
            // AppComponent has no default, so build fails with an IllegalStateException naming the
            // class when it was never supplied.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerServiceComponent(this);
        }

        public Builder scanModule(ScanModule scanModule) {
            // Null is rejected here at once with a NullPointerException instead of at build time.
            this.scanModule = Preconditions.checkNotNull(scanModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Same immediate null check; calling this again replaces the earlier AppComponent.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
