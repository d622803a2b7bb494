/*
 * Holds one boolean, isUploadOk, assigned by the constructor and publicly mutable.
 */
package com.lorrabex.scan.event;

public class CameraChangeEvent {
    public boolean isUploadOk;

    public CameraChangeEvent(boolean isUploadOk) {
        this.isUploadOk = isUploadOk;
    }
}
