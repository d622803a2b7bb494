/*
 * Dagger component shared by IncomesActivity and IncomesSubFragment: when both are injected
 * through one instance built on AppComponent, any ActivityScope binding from IncomesModule or
 * ScanModule is the same object in each, and AlpcerApi is exposed too.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.IncomesModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.activity.IncomesActivity;
import com.lorrabex.scan.mvp.ui.fragment.IncomesSubFragment;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {IncomesModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface IncomesComponent {
    void inject(IncomesActivity activity);

    void inject(IncomesSubFragment incomesSubFragment);

    AlpcerApi alpcerApi();
}
