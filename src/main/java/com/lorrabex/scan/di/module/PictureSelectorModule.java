/*
 * Binds the PictureSelector contract for Dagger: the View passed to the constructor is returned as
 * the View, and the PictureSelectorModel Dagger supplies is returned as the contract Model.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.PictureSelectorContract;
import com.lorrabex.scan.mvp.model.PictureSelectorModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
//构建PictureSelectorModule,提供PictureSelectorModule的构造方法和提供业务类的方法
public class PictureSelectorModule {
    private PictureSelectorContract.View view;

    /**
     * 构建PictureSelectorModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public PictureSelectorModule(PictureSelectorContract.View view) {
        // If null is stored here, the view factory's null check throws when the view is requested.
        this.view = view;
    }

    @ActivityScope
    @Provides
    PictureSelectorContract.View providePictureSelectorView() {
        return view;
    }

    @ActivityScope
    @Provides
    PictureSelectorContract.Model providePictureSelectorModel(PictureSelectorModel model) {
        return model;
    }
}
