/*
 * Dagger module for JoinAgreementContract: it stores the View passed at construction and returns
 * it, and binds the contract's Model to the injected JoinAgreementModel, both marked
 * ActivityScope.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.JoinAgreementContract;
import com.lorrabex.scan.mvp.model.JoinAgreementModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class JoinAgreementModule {
    private JoinAgreementContract.View view;

    /**
     * 构建JoinAgreementModule时,将View的实现类传进来,这样就可以提供View的实现类给{@link Provides} 方法的参数
     */
    public JoinAgreementModule(JoinAgreementContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    JoinAgreementContract.View provideJoinAgreementView() {
        // Returned unchecked, so a null view is caught only by the view factory.
        return this.view;
    }

    @ActivityScope
    @Provides
    JoinAgreementContract.Model provideJoinAgreementModel(JoinAgreementModel model) {
        return model;
    }
}
