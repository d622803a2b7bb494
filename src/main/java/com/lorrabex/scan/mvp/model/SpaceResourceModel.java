/*
 * Activity-scoped model for space resources. It takes only the repository manager, passing it
 * straight to BaseModel, keeps no fields of its own and adds no teardown beyond BaseModel's.
 */
package com.lorrabex.scan.mvp.model;

import com.lorrabex.scan.mvp.contract.SpaceResourceContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * ================================================
 * 有关空间资源的 Model 接口类定义{@link SpaceResourceContract.Model}
 *
 * ================================================
 */
@ActivityScope
public class SpaceResourceModel extends BaseModel implements SpaceResourceContract.Model {

    @Inject
    public SpaceResourceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
