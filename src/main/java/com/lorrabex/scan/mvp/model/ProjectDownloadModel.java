/*
 * Activity-scoped model that fetches remote project pages. getRemoteProjects delegates straight to
 * the injected AlpcerApi and returns its Flowable untouched, with no mapping, caching or error
 * handling at this layer. Gson and Application are kept alongside the repository manager that
 * BaseModel receives.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.ProjectDownloadContract;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.mvp.model.entity.RemoteProjectBean;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Flowable;

import javax.inject.Inject;

@ActivityScope
public class ProjectDownloadModel extends BaseModel implements ProjectDownloadContract.Model {
    private Gson mGson;
    private Application mApplication;
    /**
     * Injected API object that serves every remote call in this model.
     */
    private AlpcerApi mAlpcerApi;



    @Inject
    public ProjectDownloadModel(IRepositoryManager repositoryManager, Gson gson,
                                Application application, AlpcerApi alpcerApi) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
        this.mAlpcerApi = alpcerApi;
    }

    @Override
    public void onDestroy() {
        // Only mGson and mApplication are cleared here. mAlpcerApi keeps its reference.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }



    @Override
    public Flowable<NetResponse<Pagelist<RemoteProjectBean>>> getRemoteProjects(String userID, int offset, int limit) {
        return mAlpcerApi.getRemoteProjects( userID,  offset,  limit);
    }
}
