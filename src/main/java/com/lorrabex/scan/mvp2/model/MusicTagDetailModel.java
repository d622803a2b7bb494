/*
 * Loads one page of background music for a tag title through the shared API client.
 */
package com.lorrabex.scan.mvp2.model;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.model.entity.BackgroundMusicEntity;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.mvp2.base.BaseClient;

import io.reactivex.Flowable;

public class MusicTagDetailModel {
    public Flowable<BaseAlpcerResponse<Pagelist<BackgroundMusicEntity>>> getBgmsByTag(String tagTitle,
                                                                                      int page,      //  页码
                                                                                      int limit){    //  每页数量
        // Tag title, page and page size are forwarded as given, and the result comes back as a
        // page list inside the usual response wrapper.
        return BaseClient.getAlpcerApi().getBgmsByTag(tagTitle, page, limit);
    }
}
