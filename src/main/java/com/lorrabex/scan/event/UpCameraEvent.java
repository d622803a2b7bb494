/*
 * Pairs a CameraEntity list, kept by reference, with an int state; no state codes are defined in
 * this class.
 */
package com.lorrabex.scan.event;

import com.lorrabex.scan.greendao.entity.CameraEntity;

import java.util.List;

public class UpCameraEvent {
    public List<CameraEntity> mCameraEntities;
    public int state;

    public UpCameraEvent(List<CameraEntity> mCameraEntities, int state) {
        this.mCameraEntities = mCameraEntities;
        this.state = state;
    }
}
