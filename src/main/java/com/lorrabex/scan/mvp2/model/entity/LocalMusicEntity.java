/*
 * Holds one local music file as the constructor received it. Only the play state can change
 * afterwards, and it starts at 0 because the constructor never sets it.
 */
package com.lorrabex.scan.mvp2.model.entity;

import android.net.Uri;

/**
 * A music file on the phone.
 */
public class LocalMusicEntity {

    private String path;
    //添加时间，毫秒
    private long time;
    private String name;
    private String mimeType;
    /**
     * Stored with the mime type, but this class offers no getter for either.
     */
    private Uri contentUri;
    //0：停止，1：播放，2：暂停 ，3 : 完成下载
    private int playState;

    /**
     * playState is left at its default of 0.
     */
    public LocalMusicEntity(String path, long time, String name, String mimeType, Uri contentUri) {
        this.path = path;
        this.time = time;
        this.name = name;
        this.mimeType = mimeType;
        this.contentUri = contentUri;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public int getPlayState() {
        return playState;
    }

    /**
     * No range check is made, so any int is stored, not only the codes listed on the field.
     */
    public void setPlayState(int playState) {
        this.playState = playState;
    }
}
