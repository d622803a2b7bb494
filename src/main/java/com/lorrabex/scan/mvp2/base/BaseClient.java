/*
 * Builds the Retrofit API through the Dagger scan component on the first call, then returns the
 * same cached instance.
 */
package com.lorrabex.scan.mvp2.base;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.di.component.DaggerScanComponent;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.retrofit.AlpcerApi;

public class BaseClient {
    private static AlpcerApi alpcerApi;

    public static AlpcerApi getAlpcerApi() {
        if (alpcerApi == null) {
            alpcerApi = DaggerScanComponent.builder().appComponent(MyAppclication.getInstance().getAppComponent())
                    .scanModule(new ScanModule())
                    .build().getAlpcerApi();
        }
        return alpcerApi;
    }
}
