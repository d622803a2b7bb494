/*
 * Holds one background music entry (a numeric uid, a song name, a resource address, creation-time
 * text and a playState int), each with a plain getter and setter.
 */
package com.lorrabex.scan.retrofit.response;

/**
 * 音乐
 */
public class MusicBean {


    /**
     * uid : 1
     * bgmSongName : 歌名
     * bgmResourceUrl : 歌曲下载地址
     * createTime : 2018-03-01 00:00:00
     */

    private long uid;
    private String bgmSongName;
    private String bgmResourceUrl;
    private String createTime;
    /**
     * playState does not appear in the sample above. It is an int that starts at 0 and changes
     * only through setPlayState, and this class defines no values for it.
     */
    private int playState;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getBgmSongName() {
        return bgmSongName;
    }

    public void setBgmSongName(String bgmSongName) {
        this.bgmSongName = bgmSongName;
    }

    public String getBgmResourceUrl() {
        return bgmResourceUrl;
    }

    public void setBgmResourceUrl(String bgmResourceUrl) {
        this.bgmResourceUrl = bgmResourceUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }
}
