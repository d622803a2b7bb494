/*
 * Bundles a FaroFile list and a FaroEntity list with a state code and a floor id; both lists are
 * kept by reference.
 */
package com.lorrabex.scan.event;

import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.lorrabex.scan.greendao.entity.FaroFile;

import java.util.List;

public class DownFaroEvent {
    public List<FaroFile> mFaroFiles;
    public List<FaroEntity> mFaroEntity;
    public int state;//0:获取下载任务；1：保存faro，刷新数据库，通知刷新页面；2：点击暂停；3：点击删除；4：点击初始化按钮；5:点击初始化按钮通知
    public long floorId;

    /**
     * The constructor does no checks, so null lists pass through to receivers unchanged.
     */
    public DownFaroEvent(List<FaroFile> mFaroFiles, List<FaroEntity> mFaroEntity, int state, long floorId) {
        this.mFaroFiles = mFaroFiles;
        this.mFaroEntity = mFaroEntity;
        this.state = state;
        this.floorId = floorId;
    }
}
