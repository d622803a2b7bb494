/*
 * Holds one CameraEntity reference in a public field, set by the constructor.
 */
package com.lorrabex.scan.event;

import com.lorrabex.scan.greendao.entity.CameraEntity;

public class DownCameraUiEvent {
    public CameraEntity mCameraEntity;

    public DownCameraUiEvent(CameraEntity mCameraEntity) {
        this.mCameraEntity = mCameraEntity;
    }
}
