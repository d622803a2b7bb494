/*
 * Activity-scoped model behind the withdrawal account contract. It hands the repository manager to
 * BaseModel and stores the Gson and Application itself. Beyond the constructor, onDestroy is its
 * only member.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.WithdrawalAccountContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class WithdrawalAccountModel extends BaseModel implements WithdrawalAccountContract.Model {

    @Inject
    public WithdrawalAccountModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    private Gson mGson;
    private Application mApplication;



    /**
     * The superclass onDestroy is called before this class clears its own references. After this,
     * mGson and mApplication are both null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
