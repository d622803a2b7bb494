/*
 * Passes a camera-equipment save request straight to the shared API client and returns its
 * response stream unchanged, for the caller to subscribe to and handle.
 */
package com.lorrabex.scan.mvp2.model;

import com.lorrabex.scan.mvp2.base.BaseClient;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.PhotographicEquipmentBean;

import io.reactivex.Flowable;

public class CameraBindModel {
    public Flowable<NetResponse<PhotographicEquipmentBean>> saveMyPhotographicEquipment(String id,
                                                                                        String batch, //  设备批次
                                                                                        String model,//   设备型号
                                                                                        String type, //   设备类型
                                                                                        String id_sendif,
                                                                                        String name){
                // Arguments go out in the order received, so callers must keep batch, model and
                // type in the right positions; all are plain strings and none are checked here.
                return BaseClient.getAlpcerApi().saveMyPhotographicEquipment(id, batch, model, type, id_sendif, name);
    }
}
