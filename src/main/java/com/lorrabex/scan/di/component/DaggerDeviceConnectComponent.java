/*
 * Wires the device-connect screen: a DeviceConnectActivity and three fragments get their
 * dependencies from one object graph built over an application-wide AppComponent and a
 * DeviceConnectModule. The Builder must receive both inputs before build() hands them to
 * initialize(). initialize chains the providers: the repository manager, Gson and Application feed
 * the model; the model and the module's view feed the presenter; the presenter feeds every members
 * injector. The model, view and presenter providers cache their first result, so all screens
 * injected through one component instance share one presenter, while a newly built component
 * starts with fresh instances.
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.DeviceConnectModule;
import com.lorrabex.scan.di.module.DeviceConnectModule_ProvideDeviceConnectModelFactory;
import com.lorrabex.scan.di.module.DeviceConnectModule_ProvideDeviceConnectViewFactory;
import com.lorrabex.scan.mvp.contract.DeviceConnectContract;
import com.lorrabex.scan.mvp.model.DeviceConnectModel;
import com.lorrabex.scan.mvp.model.DeviceConnectModel_Factory;
import com.lorrabex.scan.mvp.presenter.DeviceConnectPresenter;
import com.lorrabex.scan.mvp.presenter.DeviceConnectPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.DeviceConnectActivity;
import com.lorrabex.scan.mvp.ui.activity.DeviceConnectActivity_MembersInjector;
import com.lorrabex.scan.mvp.ui.fragment.FaroErrorFragment;
import com.lorrabex.scan.mvp.ui.fragment.FaroErrorFragment_MembersInjector;
import com.lorrabex.scan.mvp.ui.fragment.FaroHistoryFragment;
import com.lorrabex.scan.mvp.ui.fragment.FaroHistoryFragment_MembersInjector;
import com.lorrabex.scan.mvp.ui.fragment.FaroRunningFragment;
import com.lorrabex.scan.mvp.ui.fragment.FaroRunningFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerDeviceConnectComponent implements DeviceConnectComponent {
    /**
     * The providers for application-wide services are thin adapters over AppComponent and keep
     * nothing. The model, contract and presenter providers are DoubleCheck wrappers that create
     * their value on the first get() and return that value for the life of this component.
     */
    private Provider<Application> applicationProvider;
    private Provider<AppManager> appManagerProvider;
    private MembersInjector<DeviceConnectActivity> deviceConnectActivityMembersInjector;
    private Provider<DeviceConnectModel> deviceConnectModelProvider;
    private Provider<DeviceConnectPresenter> deviceConnectPresenterProvider;
    private MembersInjector<FaroErrorFragment> faroErrorFragmentMembersInjector;
    private MembersInjector<FaroHistoryFragment> faroHistoryFragmentMembersInjector;
    private MembersInjector<FaroRunningFragment> faroRunningFragmentMembersInjector;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<DeviceConnectContract.Model> provideDeviceConnectModelProvider;
    private Provider<DeviceConnectContract.View> provideDeviceConnectViewProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Only Builder.build() reaches this constructor, and build() has already rejected a missing
     * module or AppComponent, so initialize never reads a null builder field.
     */
    private DaggerDeviceConnectComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The statements run in dependency order. Each provider field is passed by its current value,
     * so a factory created before a field it needs is assigned would capture null. For example,
     * moving the presenter line above the rxErrorHandlerProvider assignment would give the
     * presenter factory no error-handler source.
     */
    private void initialize(Builder builder) {
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // The noOp members injector means no fields are filled into the model after construction.
        // Everything the model receives comes through its constructor from these three providers.
        deviceConnectModelProvider = DoubleCheck.provider(DeviceConnectModel_Factory.create(MembersInjectors.<DeviceConnectModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // Caching the module's contract binding means repeated requests for
        // DeviceConnectContract.Model return the same object instead of asking the module again.
        provideDeviceConnectModelProvider = DoubleCheck.provider(DeviceConnectModule_ProvideDeviceConnectModelFactory.create(builder.deviceConnectModule,
                deviceConnectModelProvider));
        // The view binding takes no providers, so the view comes only from the module passed to
        // the Builder, and it is cached like the model.
        provideDeviceConnectViewProvider = DoubleCheck.provider(DeviceConnectModule_ProvideDeviceConnectViewFactory.create(builder.deviceConnectModule));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // The presenter receives the contract model and view plus four application services.
        // Because it is cached, the first injection creates it and later injections reuse it.
        deviceConnectPresenterProvider = DoubleCheck.provider(DeviceConnectPresenter_Factory.create(MembersInjectors.<DeviceConnectPresenter>noOp(),
                provideDeviceConnectModelProvider, provideDeviceConnectViewProvider, rxErrorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider));
        // All four members injectors are given this same cached presenter provider, so the
        // activity and the error, history and running fragments injected through one component see
        // one presenter instance.
        deviceConnectActivityMembersInjector = DeviceConnectActivity_MembersInjector.create(deviceConnectPresenterProvider);
        faroErrorFragmentMembersInjector = FaroErrorFragment_MembersInjector.create(deviceConnectPresenterProvider);
        faroHistoryFragmentMembersInjector = FaroHistoryFragment_MembersInjector.create(deviceConnectPresenterProvider);
        faroRunningFragmentMembersInjector = FaroRunningFragment_MembersInjector.create(deviceConnectPresenterProvider);
    }

    /**
     * Fills the activity's injectable members. A repeated call on the same component does not
     * build a second presenter, because the provider behind the injector is cached.
     */
    @Override
    public void inject(DeviceConnectActivity deviceConnectActivity) {
        deviceConnectActivityMembersInjector.injectMembers(deviceConnectActivity);
    }

    @Override
    public void inject(FaroErrorFragment faroErrorFragment) {
        // Takes the same path as the activity, so this fragment gets the presenter it shares with
        // the other three targets.
        faroErrorFragmentMembersInjector.injectMembers(faroErrorFragment);
    }

    @Override
    public void inject(FaroHistoryFragment faroHistoryFragment) {
        faroHistoryFragmentMembersInjector.injectMembers(faroHistoryFragment);
    }

    @Override
    public void inject(FaroRunningFragment faroRunningFragment) {
        faroRunningFragmentMembersInjector.injectMembers(faroRunningFragment);
    }

    /**
     * Each AppComponent adapter calls the matching AppComponent method on every get(), so whether
     * a service is reused is decided by AppComponent, not by this component.
     */
    private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // A null from AppComponent becomes a NullPointerException with this message while a
            // dependent object is being built, instead of a null passing into a constructor.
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
     * Collects the two required inputs. The private constructor makes builder() the only way to
     * get one, and calling build() again makes another independent component over the same module
     * instances.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private DeviceConnectModule deviceConnectModule;

        private Builder() {}

        public DeviceConnectComponent build() {
            // Missing inputs fail here, before any provider exists. The module is checked first,
            // so when both inputs are absent the message names DeviceConnectModule.
            if (deviceConnectModule == null) {
                throw new IllegalStateException(DeviceConnectModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDeviceConnectComponent(this);
        }

        /**
         * Passing null throws at once through checkNotNull instead of surfacing later in build().
         * A second call replaces the earlier module, and returning the builder allows chaining.
         */
        public Builder deviceConnectModule(DeviceConnectModule deviceConnectModule) {
            this.deviceConnectModule = Preconditions.checkNotNull(deviceConnectModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
