/*
 * Submits one instant-message record through the shared API client and returns the response
 * stream.
 */
package com.lorrabex.scan.mvp2.model;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp2.base.BaseClient;

import io.reactivex.Flowable;

public class PanoramaEarthVrModel {

    public Flowable<BaseAlpcerResponse> commitImMessage(String modelId, String userId, String touserId, String qrCode, String openId, String inPublic){
        // All six values are strings, including inPublic, and they go out in this order.
        return BaseClient.getAlpcerApi().commitImMessage(modelId, userId, touserId, qrCode, openId, inPublic);
    }
}
