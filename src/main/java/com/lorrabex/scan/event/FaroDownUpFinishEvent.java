/*
 * type is a String, so receivers must compare codes with equals rather than ==.
 */
package com.lorrabex.scan.event;

import com.lorrabex.scan.greendao.entity.FaroEntity;

//通知全景站位界面重新查询有没有可以上传的list
public class FaroDownUpFinishEvent {

    public String type;//0：下载完，1：删除，2：上传完成
    public FaroEntity mFaroEntity;

    public FaroDownUpFinishEvent(String type, FaroEntity mFaroEntity) {
        this.type = type;
        this.mFaroEntity = mFaroEntity;
    }
}
