package com.lorrabex.scan.retrofit.response;

/**
 * Same fields as PhotographicEquipmentBean, but uid and clientUid are boxed Long, so a missing id
 * stays null and is not turned into 0.
 */
public class PhotographicEquipmentInteractor {

    /**
     * uid : 1
     * cameraMac : CAMERA_MAC_00001
     * cameraSerialNumber : CAMERA_SERIAL_NUMBER_00001
     * clientUid : 1
     * equipmentMac : EQUIPMENT_MAC_00001
     * spareEquipmentMac : SPARE_EQUIPMENT_MAC_00001
     * equipmentName : EQUIPMENT_NAME_00001
     * imei : IMEI_00001
     * disabled : false
     */

    public Long uid;
    public String cameraMac;
    public String cameraSerialNumber;
    public Long clientUid;
    public String equipmentMac;
    public String spareEquipmentMac;
    public String equipmentName;
    public String imei;
    /**
     * A primitive boolean, so it reads as false when absent.
     */
    public boolean disabled;
}
