/*
 * Holds one CameraEntity reference in a public field, assigned by the constructor.
 */
package com.lorrabex.scan.event;

import com.lorrabex.scan.greendao.entity.CameraEntity;

public class UpCameraUiEvent {
    public CameraEntity mCameraEntity;

    public UpCameraUiEvent(CameraEntity mCameraEntity) {
        this.mCameraEntity = mCameraEntity;
    }
}
