package com.lorrabex.scan.mvp2.model.entity;

/**
 * 聊天室信息包含的参数
 */

public interface ChatroomMsgParams {
    /***
     * 表示元景id
     */
     String META_SCENE_ID = "metaSceneId";
    /**
     * 纬度
     */
     String LATITUDE = "lat";
    /**经度
     */
     String LONGITUDE = "lon";
    /**高度
     */
     String ALTITUDE = "alt";
}
