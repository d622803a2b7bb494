/*
 * Binds the PlanFaroStand contract for Dagger: the View given to the constructor is handed back as
 * the View, and the injected PlanFaroStandModel is returned as the contract Model.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.PlanFaroStandContract;
import com.lorrabex.scan.mvp.model.PlanFaroStandModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
//构建PlanFaroStandModule,提供PlanFaroStandModule的构造方法和提供业务类的方法
public class PlanFaroStandModule {
    private PlanFaroStandContract.View view;

    /**
     * 构建PlanFaroStandModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public PlanFaroStandModule(PlanFaroStandContract.View view) {
        // A null view here makes the view factory throw when the view is requested.
        this.view = view;
    }

    @ActivityScope
    @Provides
    PlanFaroStandContract.View providePlanFaroStandView() {
        return view;
    }

    @ActivityScope
    @Provides
    PlanFaroStandContract.Model providePlanFaroStandModel(PlanFaroStandModel model) {
        return model;
    }
}
