/*
 * Fetches one page of background music recommended for a model through the shared API client.
 */
package com.lorrabex.scan.mvp2.model;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.model.entity.BackgroundMusicEntity;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.mvp2.base.BaseClient;

import io.reactivex.Flowable;

public class PanoramaEarthModel {
    public Flowable<BaseAlpcerResponse<Pagelist<BackgroundMusicEntity>>> getRecommendedBgms(long id,  //  模型id
                                                                                             int page,   //  页码
                                                                                             int limit){  //  每页数量
        // The model id, page number and page size are forwarded unchanged, and the page list comes
        // back inside the usual response wrapper.
        return BaseClient.getAlpcerApi().getRecommendedBgms(id, page, limit);
    }
}
