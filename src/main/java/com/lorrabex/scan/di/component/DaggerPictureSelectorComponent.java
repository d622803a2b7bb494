/*
 * Wires the picture selector screen's object graph. A Builder collects a PictureSelectorModule and
 * an AppComponent, the private constructor runs initialize once to chain the providers, and inject
 * places the presenter on the activity. Shared services (repository manager, Gson, Application,
 * error handler, image loader, app manager) come from the AppComponent through small adapter
 * providers. PictureSelectorModel feeds the module's model provider, the module also supplies the
 * view, and both flow with the services into the presenter. The model, the contract model, the
 * view and the presenter are each wrapped in DoubleCheck, so one component instance yields exactly
 * one of each.
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.PictureSelectorModule;
import com.lorrabex.scan.di.module.PictureSelectorModule_ProvidePictureSelectorModelFactory;
import com.lorrabex.scan.di.module.PictureSelectorModule_ProvidePictureSelectorViewFactory;
import com.lorrabex.scan.mvp.contract.PictureSelectorContract;
import com.lorrabex.scan.mvp.model.PictureSelectorModel;
import com.lorrabex.scan.mvp.model.PictureSelectorModel_Factory;
import com.lorrabex.scan.mvp.presenter.PictureSelectorPresenter;
import com.lorrabex.scan.mvp.presenter.PictureSelectorPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.PictureSelectorActivity;
import com.lorrabex.scan.mvp.ui.activity.PictureSelectorActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each instance holds its own graph. Two components built separately therefore give two separate
 * presenters and models, even though they draw on the same AppComponent services.
 */
public final class DaggerPictureSelectorComponent implements PictureSelectorComponent {
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    /**
     * Set last in initialize. It is created from pictureSelectorPresenterProvider and captures
     * whatever that field holds at that moment.
     */
    private MembersInjector<PictureSelectorActivity> pictureSelectorActivityMembersInjector;
    private Provider<PictureSelectorModel> pictureSelectorModelProvider;
    private Provider<PictureSelectorPresenter> pictureSelectorPresenterProvider;
    private Provider<PictureSelectorContract.Model> providePictureSelectorModelProvider;
    private Provider<PictureSelectorContract.View> providePictureSelectorViewProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Private, so the only way in is Builder.build. That method has already rejected a missing
     * module or AppComponent before initialize reads them.
     */
    private DaggerPictureSelectorComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        // These adapters only keep the AppComponent reference. The matching accessor runs on each
        // get(), not here.
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // DoubleCheck keeps the first PictureSelectorModel it builds, so the module's model
        // provider and everything after it share one instance. The noOp injector means nothing is
        // injected into the model's fields after construction.
        pictureSelectorModelProvider = DoubleCheck.provider(PictureSelectorModel_Factory.create(MembersInjectors.<PictureSelectorModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // Must follow the line above. The factory captures the current value of
        // pictureSelectorModelProvider, so running it first would hand it null.
        providePictureSelectorModelProvider = DoubleCheck.provider(PictureSelectorModule_ProvidePictureSelectorModelFactory.create(builder.pictureSelectorModule,
                pictureSelectorModelProvider));
        // The view depends on nothing but the module, so this provider takes no other provider. It
        // is memoized like the model.
        providePictureSelectorViewProvider = DoubleCheck.provider(PictureSelectorModule_ProvidePictureSelectorViewFactory.create(builder.pictureSelectorModule));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // Arguments go in the order model, view, error handler, Application, image loader, app
        // manager, and all six are assigned above. Application is the same adapter the model
        // received.
        pictureSelectorPresenterProvider = DoubleCheck.provider(PictureSelectorPresenter_Factory.create(MembersInjectors.<PictureSelectorPresenter>noOp(),
                providePictureSelectorModelProvider, providePictureSelectorViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider,
                appManagerProvider));
        pictureSelectorActivityMembersInjector = PictureSelectorActivity_MembersInjector.create(pictureSelectorPresenterProvider);
    }

    @Override
    public void inject(PictureSelectorActivity activity) {
        // The presenter provider is memoized, so injecting twice through one component hands out
        // the same presenter and model both times.
        pictureSelectorActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Wraps AppComponent.appManager() as a Provider without caching; every get() queries the
     * AppComponent again.
     */
    private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // A null from the AppComponent stops here with a NullPointerException carrying this
            // message, instead of reaching the presenter.
            return Preconditions.checkNotNull(appComponent.appManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for the Application. This provider feeds both the model and the presenter.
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
     * Gson adapter, read only by the model factory in this component.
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
     * Image loader adapter, passed only to the presenter.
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
     * Error handler adapter, handed to the presenter alone.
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
     * Holds the two inputs. Neither has a default, so both setters must be called before build.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private PictureSelectorModule pictureSelectorModule;

        private Builder() {}

        /**
         * Checks the module before the AppComponent, so when both are missing the exception names
         * PictureSelectorModule.
         */
        public PictureSelectorComponent build() {
            if (pictureSelectorModule == null) {
                throw new IllegalStateException(PictureSelectorModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPictureSelectorComponent(this);
        }

        public Builder pictureSelectorModule(PictureSelectorModule pictureSelectorModule) {
            // A null argument fails here with a NullPointerException. Build's own null checks
            // therefore only catch a setter that was never called.
            this.pictureSelectorModule = Preconditions.checkNotNull(pictureSelectorModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
