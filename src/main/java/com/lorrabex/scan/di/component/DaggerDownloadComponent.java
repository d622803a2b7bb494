/*
 * Builds the object graph for DownloadActivity from an application-wide AppComponent and a
 * DownloadModule, and both must be set on the Builder before build(). initialize turns
 * AppComponent's repository manager, Gson and Application into a cached model, combines it with
 * the module's view into a cached presenter, and gives that presenter to the activity's members
 * injector. Each component instance therefore holds one model, one view and one presenter, and
 * building a new component yields new ones.
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.DownloadModule;
import com.lorrabex.scan.di.module.DownloadModule_ProvideDownloadModelFactory;
import com.lorrabex.scan.di.module.DownloadModule_ProvideDownloadViewFactory;
import com.lorrabex.scan.mvp.contract.DownloadContract;
import com.lorrabex.scan.mvp.model.DownloadModel;
import com.lorrabex.scan.mvp.model.DownloadModel_Factory;
import com.lorrabex.scan.mvp.presenter.DownloadPresenter;
import com.lorrabex.scan.mvp.presenter.DownloadPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.DownloadActivity;
import com.lorrabex.scan.mvp.ui.activity.DownloadActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerDownloadComponent implements DownloadComponent {
    private Provider<Application> applicationProvider;
    private Provider<AppManager> appManagerProvider;
    private MembersInjector<DownloadActivity> downloadActivityMembersInjector;
    private Provider<DownloadModel> downloadModelProvider;
    private Provider<DownloadPresenter> downloadPresenterProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<DownloadContract.Model> provideDownloadModelProvider;
    private Provider<DownloadContract.View> provideDownloadViewProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Only Builder.build() calls this constructor, after both inputs have been checked, so the
     * builder fields read by initialize are non-null.
     */
    private DaggerDownloadComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Adapters are created before the factories that take them, because each factory receives the
     * field's value at this moment. A field that is still unassigned would be passed as null.
     */
    private void initialize(Builder builder) {
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // The model gets its collaborators only through the constructor, as the noOp injector adds
        // nothing afterwards. DoubleCheck makes it a single instance per component.
        downloadModelProvider = DoubleCheck.provider(DownloadModel_Factory.create(MembersInjectors.<DownloadModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // The contract binding delegates to the module with the cached model and is cached itself,
        // so DownloadContract.Model resolves to one object for this component.
        provideDownloadModelProvider = DoubleCheck.provider(DownloadModule_ProvideDownloadModelFactory.create(builder.downloadModule,
                downloadModelProvider));
        // The view binding needs no providers, only the module passed to the Builder.
        provideDownloadViewProvider = DoubleCheck.provider(DownloadModule_ProvideDownloadViewFactory.create(builder.downloadModule));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // The presenter takes the contract model and view plus the error handler, Application,
        // image loader and app manager. It is created on first use and then reused.
        downloadPresenterProvider = DoubleCheck.provider(DownloadPresenter_Factory.create(MembersInjectors.<DownloadPresenter>noOp(),
                provideDownloadModelProvider, provideDownloadViewProvider, rxErrorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider));
        // The activity's injector is tied to the cached presenter provider, so repeated injections
        // on one component share a presenter.
        downloadActivityMembersInjector = DownloadActivity_MembersInjector.create(downloadPresenterProvider);
    }

    @Override
    public void inject(DownloadActivity downloadActivity) {
        // Fills the activity's injectable members. The first call is where the presenter, model
        // and view are actually created, because every provider above is lazy.
        downloadActivityMembersInjector.injectMembers(downloadActivity);
    }

    /**
     * The AppComponent adapters keep no instance of their own. Each get() calls AppComponent
     * again, so sharing depends on AppComponent.
     */
    private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // Turns a null AppManager from AppComponent into an immediate NullPointerException
            // with this message while the presenter is being built.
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
     * Its private constructor means builder() is the only way in. Each build() call creates a
     * separate component that shares the same module and AppComponent instances.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private DownloadModule downloadModule;

        private Builder() {}

        public DownloadComponent build() {
            // Both inputs are required, and the module is checked first, so a builder missing both
            // reports DownloadModule.
            if (downloadModule == null) {
                throw new IllegalStateException(DownloadModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDownloadComponent(this);
        }

        /**
         * A null argument throws here rather than at build() time, and a later call overwrites an
         * earlier module.
         */
        public Builder downloadModule(DownloadModule downloadModule) {
            this.downloadModule = Preconditions.checkNotNull(downloadModule);
            return this;
        }

        /**
         * Sets the application-wide source for every adapter provider. Null is rejected
         * immediately.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
