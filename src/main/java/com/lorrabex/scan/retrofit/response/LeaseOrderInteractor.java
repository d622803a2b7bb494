package com.lorrabex.scan.retrofit.response;

/**
 * Lease order state. The uid fields are boxed and may be null, while timingEndSign is a primitive
 * and defaults to false.
 */
public class LeaseOrderInteractor {
    /**
     * uid : 1
     * equipmentUserUid : 1
     * equipmentOwnerUid : 2
     * remainingTimeMillis : 剩余时间,单位：毫秒
     * startTime : 2018-01-07 08:00:00
     * endTime : 2018-01-07 12:00:00
     * maxEndTime : 租赁的最迟不能超过的结束时间
     * timingEndSign : false
     * mobileDeviceUuid : MOBILE_DEVICE_UUID_00001
     */

    public Long uid;
    public Long equipmentUserUid;
    public Long equipmentOwnerUid;
    /**
     * Remaining time in milliseconds; null when absent.
     */
    public Long remainingTimeMillis;
    public String startTime;
    public String endTime;
    public String maxEndTime;
    public boolean timingEndSign;
    public String mobileDeviceUuid;
}
