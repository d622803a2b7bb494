/*
 * Fetches background-music tags and the top music lists from the shared API client and returns
 * each as a Flowable for the caller to subscribe to.
 */
package com.lorrabex.scan.mvp2.model;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp2.base.BaseClient;
import com.lorrabex.scan.retrofit.response.BgmTagBean;
import com.lorrabex.scan.retrofit.response.TopBgmBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class MusicLibraryModel {
    public Flowable<BaseAlpcerResponse<List<BgmTagBean>>> getBgmTags() {
        return BaseClient.getAlpcerApi().getBgmTags();
    }

    /**
     * The count is sent as a string; the result maps each key to its list of top tracks.
     */
    public Flowable<BaseAlpcerResponse<Map<String, List<TopBgmBean>>>> getTopBgms(String num){
        return BaseClient.getAlpcerApi().getTopBgms(num);
    }
}
