/*
 * Holds one FaroEntity reference, assigned by the constructor and publicly mutable.
 */
package com.lorrabex.scan.event;

import com.lorrabex.scan.greendao.entity.FaroEntity;

public class UpFaroUiEvent {
    public FaroEntity mFaroEntity;

    public UpFaroUiEvent(FaroEntity mFaroEntity) {
        this.mFaroEntity = mFaroEntity;
    }
}
