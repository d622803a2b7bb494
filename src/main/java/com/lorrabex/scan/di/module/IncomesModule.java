/*
 * Dagger module for IncomesContract that keeps the View given to its constructor and binds the
 * contract's Model to the injected IncomesModel.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.IncomesContract;
import com.lorrabex.scan.mvp.model.IncomesModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class IncomesModule {
    private IncomesContract.View view;

    /**
     * 构建IncomesModule时,将View的实现类传进来,这样就可以提供View的实现类给{@link Provides} 方法的参数
     */
    public IncomesModule(IncomesContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    IncomesContract.View provideIncomesView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    IncomesContract.Model provideAgreementModel(IncomesModel model) {
        return model;
    }


}
