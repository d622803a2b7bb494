/*
 * Runs a paged background-music keyword search through the shared API client.
 */
package com.lorrabex.scan.mvp2.model;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.model.entity.BackgroundMusicEntity;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.mvp2.base.BaseClient;

import io.reactivex.Flowable;

public class MusicSearchModel {
    public Flowable<BaseAlpcerResponse<Pagelist<BackgroundMusicEntity>>> getBgms(String keyword,  //  关键字
                                                                                 int page,   //  页码
                                                                                 int limit){  //  每页数量
        // Keyword, page and limit go through unchanged, so the caller decides where paging starts
        // and moves to the next page itself.
        return BaseClient.getAlpcerApi().getBgms(keyword, page, limit);
    }

}
