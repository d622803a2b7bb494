/*
 * Pairs a FaroEntity list, stored by reference rather than copied, with an int state code.
 */
package com.lorrabex.scan.event;

import com.lorrabex.scan.greendao.entity.FaroEntity;

import java.util.List;

public class UpFaroEvent {
    public List<FaroEntity> mFaroEntity;
    public int state;//0：刷新列表，1；正在上传一个，2:上传完成一个（用于更新view），3:点击暂停或者开始,4:重新尝试上传

    public UpFaroEvent(List<FaroEntity> mFaroEntity, int state) {
        this.mFaroEntity = mFaroEntity;
        this.state = state;
    }
}
