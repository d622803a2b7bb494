/*
 * Dagger component that injects the app's background services from ScanModule and AppComponent
 * alone, with no per-target module, and exposes ScanApi. Because it carries ActivityScope, scoped
 * ScanModule bindings are shared only among targets injected through the same built instance;
 * separately built instances each keep their own.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.fragment.SettingsFragment;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.service.AutoUpPictureService;
import com.lorrabex.scan.service.AutoUploadService;
import com.lorrabex.scan.service.DownLoadCameraService;
import com.lorrabex.scan.service.DownLoadFaroService;
import com.lorrabex.scan.service.DownloadFlsService;
import com.lorrabex.scan.service.FactoryAutoUploadService;
import com.lorrabex.scan.service.RealtimeBillingService;
import com.lorrabex.scan.service.StandPostService;
import com.lorrabex.scan.service.UploadService;
import com.lorrabex.scan.service.WinServerService;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.jalnevo.service.GetThetaService;

import dagger.Component;

@ActivityScope
@Component(modules = {ScanModule.class}, dependencies = AppComponent.class)
public interface ServiceComponent {

    void inject(AutoUpPictureService autoUpPictureService);

    void inject(UploadService uploadService);

    void inject(StandPostService standPostService);

    void inject(AutoUploadService autoUploadService);

    void inject(RealtimeBillingService realtimeBillingService);

    void inject(DownLoadCameraService downLoadCameraService);

    void inject(DownLoadFaroService downLoadFaroService);

    void inject(DownloadFlsService downloadFlsService);

    void inject(FactoryAutoUploadService factoryAutoUploadService);

    // SettingsFragment is the one non-service target here and receives the same ScanModule and
    // AppComponent bindings as the services.
    void inject(SettingsFragment settingsFragment);

    void inject(WinServerService winServerService);

    // GetThetaService sits outside this app's package tree, yet its @Inject fields must still
    // resolve from ScanModule or AppComponent for Dagger to compile this component.
    void inject(GetThetaService getThetaService);

    ScanApi scanApi();
}
