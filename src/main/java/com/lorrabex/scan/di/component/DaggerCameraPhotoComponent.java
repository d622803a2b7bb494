/*
 * Wires the camera-photo screen from the shared AppComponent and a CameraPhotoModule into a
 * presenter injected into CameraPhotoActivity. Unlike the other camera screen, no ScanModule, API
 * client or network objects are involved; the presenter gets only the model, the view and
 * AppComponent services. AppComponent values come through adapters that ask AppComponent on each
 * get(), while the model, the module bindings and the presenter are cached once per component by
 * DoubleCheck. Both parts must be set on the Builder before build().
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.CameraPhotoModule;
import com.lorrabex.scan.di.module.CameraPhotoModule_ProvideCameraPhotoModelFactory;
import com.lorrabex.scan.di.module.CameraPhotoModule_ProvideCameraPhotoViewFactory;
import com.lorrabex.scan.mvp.contract.CameraPhotoContract;
import com.lorrabex.scan.mvp.model.CameraPhotoModel;
import com.lorrabex.scan.mvp.model.CameraPhotoModel_Factory;
import com.lorrabex.scan.mvp.presenter.CameraPhotoPresenter;
import com.lorrabex.scan.mvp.presenter.CameraPhotoPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.CameraPhotoActivity;
import com.lorrabex.scan.mvp.ui.activity.CameraPhotoActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCameraPhotoComponent implements CameraPhotoComponent {
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private MembersInjector<CameraPhotoActivity> cameraPhotoActivityMembersInjector;
    private Provider<CameraPhotoModel> cameraPhotoModelProvider;
    /**
     * DoubleCheck caching means every activity injected through one component instance receives
     * the same presenter.
     */
    private Provider<CameraPhotoPresenter> cameraPhotoPresenterProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<CameraPhotoContract.Model> provideCameraPhotoModelProvider;
    private Provider<CameraPhotoContract.View> provideCameraPhotoViewProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Only Builder.build calls this, after checking that both required parts are set.
     */
    private DaggerCameraPhotoComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are assigned before the factories that take them, since create captures each
     * field's current value; for example repositoryManagerProvider, gsonProvider and
     * applicationProvider must exist before the model factory is created.
     */
    private void initialize(Builder builder) {
        // Uncached adapter: each get() calls AppComponent again.
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // noOp means the model gets no field injection after construction; its constructor
        // receives the repository manager, Gson and Application.
        cameraPhotoModelProvider = DoubleCheck.provider(CameraPhotoModel_Factory.create(MembersInjectors.<CameraPhotoModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // Hands out the cached CameraPhotoModel under its contract type, so the presenter and any
        // other consumer share one model object.
        provideCameraPhotoModelProvider = DoubleCheck.provider(CameraPhotoModule_ProvideCameraPhotoModelFactory.create(builder.cameraPhotoModule,
                cameraPhotoModelProvider));
        // The view binding needs nothing but the module and is cached after its first request.
        provideCameraPhotoViewProvider = DoubleCheck.provider(CameraPhotoModule_ProvideCameraPhotoViewFactory.create(builder.cameraPhotoModule));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // Built lazily on first injection or first direct get(); building it pulls in the model
        // and view providers above.
        cameraPhotoPresenterProvider = DoubleCheck.provider(CameraPhotoPresenter_Factory.create(MembersInjectors.<CameraPhotoPresenter>noOp(),
                provideCameraPhotoModelProvider, provideCameraPhotoViewProvider, rxErrorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider));
        cameraPhotoActivityMembersInjector = CameraPhotoActivity_MembersInjector.create(cameraPhotoPresenterProvider);
    }

    @Override
    public void inject(CameraPhotoActivity activity) {
        // Fills the activity's injected members from the presenter provider; a second activity
        // injected by the same component gets the same presenter.
        cameraPhotoActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Turns an AppComponent accessor into a Provider and throws NullPointerException with the
     * fixed message if that accessor returns null. The adapters below follow the same pattern for
     * Application, Gson, ImageLoader, IRepositoryManager and RxErrorHandler.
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
     * Both fields are required; each setter throws NullPointerException on null at once and
     * returns the builder for chaining.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private CameraPhotoModule cameraPhotoModule;

        private Builder() {}

        public CameraPhotoComponent build() {
            // CameraPhotoModule is checked first, so when both parts are missing the exception
            // names CameraPhotoModule.
            if (cameraPhotoModule == null) {
                throw new IllegalStateException(CameraPhotoModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCameraPhotoComponent(this);
        }

        public Builder cameraPhotoModule(CameraPhotoModule cameraPhotoModule) {
            this.cameraPhotoModule = Preconditions.checkNotNull(cameraPhotoModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
