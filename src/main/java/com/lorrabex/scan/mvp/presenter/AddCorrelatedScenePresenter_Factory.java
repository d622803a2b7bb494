/*
 * Creates AddCorrelatedScenePresenter objects for Dagger from seven providers plus a members
 * injector. Each get call pulls one value from every provider and passes them to the presenter
 * constructor in the order model, view, error handler, application, image loader, app manager,
 * API. The members injector then fills any injected fields before the presenter is handed back.
 * get builds a new presenter on every call and keeps none of them.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.AddCorrelatedSceneContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddCorrelatedScenePresenter_Factory implements Factory<AddCorrelatedScenePresenter> {
  /**
   * Applied only after the constructor returns, so the presenter's constructor cannot rely on
   * anything this injector sets.
   */
  private final MembersInjector<AddCorrelatedScenePresenter> addCorrelatedScenePresenterMembersInjector;
  private final Provider<AddCorrelatedSceneContract.Model> modelProvider;
  private final Provider<AddCorrelatedSceneContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> handlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<AlpcerApi> alpcerApiProvider;
  /**
   * The constructor only stores the providers. No dependency is looked up until get runs, so a
   * provider that throws makes get throw before any presenter exists.
   */
  public AddCorrelatedScenePresenter_Factory(MembersInjector<AddCorrelatedScenePresenter> addCorrelatedScenePresenterMembersInjector, Provider<AddCorrelatedSceneContract.Model> modelProvider, Provider<AddCorrelatedSceneContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<AlpcerApi> alpcerApiProvider) {
    this.addCorrelatedScenePresenterMembersInjector = addCorrelatedScenePresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public AddCorrelatedScenePresenter get() {
    // Providers are read in the constructor's parameter order. Changing the presenter's
    // constructor signature means this call, the fields above and both factory constructors must
    // change with it.
    return MembersInjectors.injectMembers(addCorrelatedScenePresenterMembersInjector, new AddCorrelatedScenePresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get(), alpcerApiProvider.get()));
  }

  /**
   * Static shortcut that returns the same factory the public constructor would build from these
   * arguments.
   */
  public static Factory<AddCorrelatedScenePresenter> create(MembersInjector<AddCorrelatedScenePresenter> addCorrelatedScenePresenterMembersInjector, Provider<AddCorrelatedSceneContract.Model> modelProvider, Provider<AddCorrelatedSceneContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<AlpcerApi> alpcerApiProvider) {
    return new AddCorrelatedScenePresenter_Factory(addCorrelatedScenePresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, alpcerApiProvider);
  }
}
