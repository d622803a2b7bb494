/*
 * Dagger module that holds the view passed in by the activity and binds both that view and the
 * concrete model to the contract interfaces at activity scope.
 */
package com.jalnevo.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jalnevo.mvp.contract.ThetaMContract;
import com.jalnevo.mvp.model.ThetaMModel;

import dagger.Module;
import dagger.Provides;

@Module
public class ThetaMModule {
    /**
     * Set only in the constructor; a null passed there makes the generated view factory throw on
     * get.
     */
    private ThetaMContract.View view;

    /**
     * 构建theta08的model 的modle,因为要将其注入到theta08的presenter
     * 所以将theta08view的实现类传进来，这样将model和view建立起关联
     *
     * @param view
     */
    public ThetaMModule(ThetaMContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ThetaMContract.View provideThetaMActivityView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    ThetaMContract.Model provideThetaMActivityModel(ThetaMModel model) {
        return model;
    }
}
