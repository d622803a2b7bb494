/*
 * Reads, deletes and saves the second-hand sale details of one work through the shared API client;
 * the save sends twelve values in one request.
 */
package com.lorrabex.scan.mvp2.model;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.model.entity.SecondHandDetailBean;
import com.lorrabex.scan.mvp2.base.BaseClient;

import io.reactivex.Flowable;

public class SecondHandHouseModel {

    public Flowable<BaseAlpcerResponse<SecondHandDetailBean>> getSecondHandDetail(long id){ //作品id
        // Get and delete both take only the work id and return the API's response stream.
        return BaseClient.getAlpcerApi().getSecondHandDetail(id);
    }

    public Flowable<BaseAlpcerResponse> deleteSecondHandDetail(long id){//作品id
        return BaseClient.getAlpcerApi().deleteSecondHandDetail(id);
    }

    /**
     * Sold, reviewed and state are plain ints, while currentFloor and modelProperty are boxed
     * Integer and may be null; total is a string even though it sits beside the floor number.
     */
    public Flowable<BaseAlpcerResponse> setSecondHandDetail(long id,//作品id
                                                            float areaNum,//房源面积
                                                            float price,//转让价格
                                                            int modelSold,//是否售出
                                                            int modelReviewed,//是否复审中
                                                            int modelState,//状态
                                                            String modelDirection,//房源朝向
                                                            String setStateText,
                                                            Integer currentFloor,
                                                            String total,
                                                            String melioration,
                                                            Integer modelProperty //房初始属性

    ){
        // Arguments are forwarded in declaration order; several ints and strings sit side by side
        // and would still compile if swapped, so keep this order when editing.
        return BaseClient.getAlpcerApi().setSecondHandDetail(id, areaNum, price,
                modelSold, modelReviewed, modelState, modelDirection,
                setStateText, currentFloor, total,
                melioration, modelProperty);
    }

}
