/*
 * Bundles a CameraEntity list, an int state and a floor id; the list is stored by reference, not
 * copied.
 */
package com.lorrabex.scan.event;

import com.lorrabex.scan.greendao.entity.CameraEntity;

import java.util.List;

public class DownCameraEvent {
    public List<CameraEntity> mFaroEntity;
    public int state;
    public long floorId;

    public DownCameraEvent(List<CameraEntity> mFaroEntity, int state, long floorId) {
        this.mFaroEntity = mFaroEntity;
        this.state = state;
        this.floorId = floorId;
    }
}
