/*
 * Submits a batch of meta scenes through the shared API client in one call.
 */
package com.lorrabex.scan.mvp2.model;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.model.entity.MetaSceneBean;
import com.lorrabex.scan.mvp2.base.BaseClient;

import io.reactivex.Flowable;

import java.util.List;

public class ReleaseMetaSceneModel {

    public Flowable<BaseAlpcerResponse> commitMetaScenes(List<MetaSceneBean> listMs){
        // The whole list goes in one request; an empty list is forwarded as it is.
        return BaseClient.getAlpcerApi().commitMetaScenes(listMs);
    }
}
