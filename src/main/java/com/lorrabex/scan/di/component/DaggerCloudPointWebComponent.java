/*
 * Wires the cloud point web screen: a presenter built from a model, a view and app-wide objects is
 * injected into CloudPointWebActivity. Builder takes an AppComponent and a CloudPointWebModule,
 * and build refuses to continue unless both are set. initialize assigns providers so each exists
 * before the factory that consumes it. AppComponent values are fetched fresh on every get, while
 * the model, module model, view and presenter are each created once per component through
 * DoubleCheck. Building the component creates no objects; the first inject call creates the
 * presenter chain.
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.CloudPointWebModule;
import com.lorrabex.scan.di.module.CloudPointWebModule_ProvideCloudPointWebModelFactory;
import com.lorrabex.scan.di.module.CloudPointWebModule_ProvideCloudPointWebViewFactory;
import com.lorrabex.scan.mvp.contract.CloudPointWebContract;
import com.lorrabex.scan.mvp.model.CloudPointWebModel;
import com.lorrabex.scan.mvp.model.CloudPointWebModel_Factory;
import com.lorrabex.scan.mvp.presenter.CloudPointWebPresenter;
import com.lorrabex.scan.mvp.presenter.CloudPointWebPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.CloudPointWebActivity;
import com.lorrabex.scan.mvp.ui.activity.CloudPointWebActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCloudPointWebComponent implements CloudPointWebComponent {
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private MembersInjector<CloudPointWebActivity> cloudPointWebActivityMembersInjector;
    private Provider<CloudPointWebModel> cloudPointWebModelProvider;
    private Provider<CloudPointWebPresenter> cloudPointWebPresenterProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    /**
     * Supplied by the module from cloudPointWebModelProvider, so the module receives this
     * component's single cached CloudPointWebModel.
     */
    private Provider<CloudPointWebContract.Model> provideCloudPointWebModelProvider;
    private Provider<CloudPointWebContract.View> provideCloudPointWebViewProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Reachable only through Builder.build, so initialize can read both builder fields knowing
     * they are non-null.
     */
    private DaggerCloudPointWebComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * The only public entry point. A typical chain is
     * builder().appComponent(a).cloudPointWebModule(m).build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order is a dependency rule, not style: each create call copies the provider references it is
     * given at that moment. Moving a line above the assignment it reads would pass null into that
     * factory.
     */
    private void initialize(Builder builder) {
        // The AppComponent adapters are plain call-throughs with no caching, so they can be
        // created first without side effects.
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // Wrapped in DoubleCheck so the first get constructs the model and later gets return it.
        // The noOp injector adds no field injection after construction.
        cloudPointWebModelProvider = DoubleCheck.provider(CloudPointWebModel_Factory.create(MembersInjectors.<CloudPointWebModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // Depends on the model provider above, so it must come after it. The module turns the
        // cached model into the contract Model type.
        provideCloudPointWebModelProvider = DoubleCheck.provider(CloudPointWebModule_ProvideCloudPointWebModelFactory.create(builder.cloudPointWebModule,
                cloudPointWebModelProvider));
        // Needs only the module, yet it is cached so the model and presenter side see one view
        // instance.
        provideCloudPointWebViewProvider = DoubleCheck.provider(CloudPointWebModule_ProvideCloudPointWebViewFactory.create(builder.cloudPointWebModule));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // The presenter factory takes the module model and view, then error handler, application,
        // image loader and app manager. Swapping two same-typed positions would still compile, so
        // the order must match the factory. Caching means one presenter per component.
        cloudPointWebPresenterProvider = DoubleCheck.provider(CloudPointWebPresenter_Factory.create(MembersInjectors.<CloudPointWebPresenter>noOp(),
                provideCloudPointWebModelProvider, provideCloudPointWebViewProvider, rxErrorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider));
        // Holds the cached presenter provider, so the presenter and everything under it is built
        // lazily on the first injectMembers call.
        cloudPointWebActivityMembersInjector = CloudPointWebActivity_MembersInjector.create(cloudPointWebPresenterProvider);
    }

    /**
     * Sets the activity's injected presenter. Repeated calls on the same component reuse the
     * cached presenter rather than building a new one.
     */
    @Override
    public void inject(CloudPointWebActivity activity) {
        cloudPointWebActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Wraps appManager(). Like the other adapter classes here, it keeps the AppComponent and calls
     * it on every get.
     */
    private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // Turns a null from the AppComponent into a NullPointerException with this message at
            // the point of use, rather than a later failure inside the presenter.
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
     * Holds the two dependencies until build; setters return this, so calls can be chained in any
     * order.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private CloudPointWebModule cloudPointWebModule;

        private Builder() {}

        /**
         * The module is checked first, then the AppComponent. Either one missing throws
         * IllegalStateException naming that class, and neither receives a default.
         */
        public CloudPointWebComponent build() {
            if (cloudPointWebModule == null) {
                throw new IllegalStateException(CloudPointWebModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCloudPointWebComponent(this);
        }

        /**
         * A null argument fails here with NullPointerException, so build can only fail for a
         * dependency that was never supplied.
         */
        public Builder cloudPointWebModule(CloudPointWebModule cloudPointWebModule) {
            this.cloudPointWebModule = Preconditions.checkNotNull(cloudPointWebModule);
            return this;
        }

        /**
         * Required. It provides every shared object the adapters read: repository manager, gson,
         * application, error handler, image loader and app manager.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
