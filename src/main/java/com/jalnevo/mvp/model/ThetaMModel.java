/*
 * Keeps the Gson and Application it receives by injection, next to the repository manager it
 * passes to the base model. It drops both references on destroy and adds nothing to the empty
 * model contract.
 */
package com.jalnevo.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.jalnevo.mvp.contract.ThetaMContract;

import javax.inject.Inject;

@ActivityScope
public class ThetaMModel extends BaseModel implements ThetaMContract.Model {
  private Gson mGson;
  private Application mApplication;

  @Inject
  public ThetaMModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
    super(repositoryManager);
    this.mGson = gson;
    this.mApplication = application;
  }

  @Override
  public void onDestroy() {
    // The base teardown runs first, and then the two extra references are cleared.
    super.onDestroy();
    this.mGson = null;
    this.mApplication = null;
  }
}
