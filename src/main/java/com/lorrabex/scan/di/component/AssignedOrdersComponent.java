/*
 * One activity-scoped Dagger component serves three order-list fragments; fragments injected from
 * the same component instance share any ActivityScope bindings from AssignedOrdersModule and
 * ScanModule.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.AssignedOrdersModule;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.mvp.ui.fragment.AssignedOrdersFinishedFragment;
import com.lorrabex.scan.mvp.ui.fragment.AssignedOrdersUnassignedFragment;
import com.lorrabex.scan.mvp.ui.fragment.AssignedOrdersUnfinishedFragment;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {AssignedOrdersModule.class, ScanModule.class},dependencies = AppComponent.class)
public interface AssignedOrdersComponent {
    AlpcerApi alpcerApi();
    // Each inject overload fills the fields of its own fragment type, and the overload is chosen
    // from the static type of the argument.
    void inject(AssignedOrdersFinishedFragment fragment);
    void inject(AssignedOrdersUnassignedFragment fragment);
    void inject(AssignedOrdersUnfinishedFragment fragment);
}
