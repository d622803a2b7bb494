/*
 * Holds a type code and an FlsEntity that stays null unless setOne is called.
 */
package com.lorrabex.scan.event;

import com.lorrabex.scan.greendao.entity.FlsEntity;

public class FlsListEvent {
public final static int ONE = 2;
public final static int REFRESH = 3;

    public int type;
    public FlsEntity mFlsEntity;

    public FlsListEvent(int type) {
        this.type = type;
    }

    /**
     * Replaces any earlier entity.
     */
    public void setOne(FlsEntity mFlsEntity) {
        this.mFlsEntity = mFlsEntity;
    }
}
