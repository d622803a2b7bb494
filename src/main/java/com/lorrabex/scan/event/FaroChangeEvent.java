/*
 * The constructor sets only type; standUuid and isUploadOk keep their defaults, null and false,
 * until assigned.
 */
package com.lorrabex.scan.event;

public class FaroChangeEvent {
    public static final int UPLOAD_STATE = 1;
    public int type;
    public String standUuid;
    public boolean isUploadOk;

    public FaroChangeEvent(int type) {
        this.type = type;
    }
}
