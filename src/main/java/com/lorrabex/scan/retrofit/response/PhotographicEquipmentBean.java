package com.lorrabex.scan.retrofit.response;

/**
 * Camera equipment record. The ids are primitive long, so a missing id reads as 0; this differs
 * from PhotographicEquipmentInteractor, which uses Long.
 */
public class PhotographicEquipmentBean {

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

    public long uid;
    public String cameraMac;
    public String cameraSerialNumber;
    public long clientUid;
    public String equipmentMac;
    public String spareEquipmentMac;
    public String equipmentName;
    public String imei;
    /**
     * Defaults to false when the flag is absent.
     */
    public boolean disabled;
}
