/*
 * Forwards two meta-scene calls to the shared API client: listing a user's scenes filtered by an
 * approval value, and saving edits to one scene by id.
 */
package com.lorrabex.scan.mvp2.model;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.model.entity.MetaSceneBean;
import com.lorrabex.scan.mvp2.base.BaseClient;

import io.reactivex.Flowable;

import java.util.List;

public class MetaScenePicsModel {
    public Flowable<BaseAlpcerResponse<List<MetaSceneBean>>> getMyMetaScenes(String userId, String approve){
        return BaseClient.getAlpcerApi().getMyMetaScenes(userId, approve);
    }

    /**
     * The id picks the scene and the bean carries its new data; both are passed to the API
     * unchanged.
     */
    public Flowable<BaseAlpcerResponse> editMetaScene(long metaSceneId, MetaSceneBean metaSceneBean){
        return BaseClient.getAlpcerApi().editMetaScene(metaSceneId, metaSceneBean);
    }
}
