/*
 * Reads, deletes and saves the renting details of one work through the shared API client, and each
 * call returns a Flowable for the caller to subscribe to.
 */
package com.lorrabex.scan.mvp2.model;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.model.entity.RentingDetailBean;
import com.lorrabex.scan.mvp2.base.BaseClient;

import io.reactivex.Flowable;

public class RentingHouseModel {

    public Flowable<BaseAlpcerResponse<RentingDetailBean>> getRentingDetail(long id){
        return BaseClient.getAlpcerApi().getRentingDetail(id);
    }

    /**
     * Deletion is keyed only by the id, with no confirmation step here.
     */
    public Flowable<BaseAlpcerResponse> deleteRentingDetail(long id){
        return BaseClient.getAlpcerApi().deleteRentingDetail(id);
    }

    /**
     * Area and rent are floats, several flags are ints and labels go as strings; tagsSlaveJson
     * must already be serialised to JSON by the caller.
     */
    public Flowable<BaseAlpcerResponse> setRentingDetail(long modelId,//作品id
                                                         float areaNum,//房源面积
                                                         float rental,//租金
                                                         String setDepositState,//租凭方式
                                                         int leaseConfirmed,//是否确认租赁
                                                         int payment,//付款方式
                                                         int modelRent,//房源标签
                                                         String rentalSettings,//作品派单设置
                                                         String tagsSlaveJson//租赁标签集合
    ){
        // The nine values keep this order; swapping two ints such as payment and modelRent would
        // still compile but send the wrong data.
        return BaseClient.getAlpcerApi().setRentingDetail(modelId, areaNum, rental, setDepositState, leaseConfirmed, payment, modelRent, rentalSettings, tagsSlaveJson);
    }

}
