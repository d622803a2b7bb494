/*
 * Holds one FaroEntity reference in a public field, assigned by the constructor.
 */
package com.lorrabex.scan.event;

import com.lorrabex.scan.greendao.entity.FaroEntity;

public class DownFaroUiEvent {
    public FaroEntity mFaroEntity;

    public DownFaroUiEvent(FaroEntity mFaroEntity) {
        this.mFaroEntity = mFaroEntity;
    }
}
