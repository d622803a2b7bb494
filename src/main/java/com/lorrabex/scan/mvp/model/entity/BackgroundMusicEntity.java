/*
 * Plain holder for one background-music track of an account: public fields with matching getters
 * and setters, none of which add logic, so callers can read or write the values either way.
 */
package com.lorrabex.scan.mvp.model.entity;

public class BackgroundMusicEntity {
    public long id;  //自定义id
    public long uid; //当前账户id
    public String bgmFileName;
    public String bgmResourceUrl;//音乐源
    public String bgmSongName;
    /**
     * The same value serves as the stored file's name, so changing it after download breaks the
     * link between this record and its file.
     */
    public String bgmMd5;//md5加密的名字，也是文件的命名
    public int playState;//0：停止，1：播放，2：暂停 ，3 : 完成下载

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getBgmFileName() {
        return this.bgmFileName;
    }

    public void setBgmFileName(String bgmFileName) {
        this.bgmFileName = bgmFileName;
    }

    public String getBgmResourceUrl() {
        return this.bgmResourceUrl;
    }

    public void setBgmResourceUrl(String bgmResourceUrl) {
        this.bgmResourceUrl = bgmResourceUrl;
    }

    public String getBgmSongName() {
        return this.bgmSongName;
    }

    public void setBgmSongName(String bgmSongName) {
        this.bgmSongName = bgmSongName;
    }

    public String getBgmMd5() {
        return this.bgmMd5;
    }

    public void setBgmMd5(String bgmMd5) {
        this.bgmMd5 = bgmMd5;
    }

    public int getPlayState() {
        return this.playState;
    }

    /**
     * The value is stored as given; nothing here limits it to the codes 0 to 3 listed beside the
     * field.
     */
    public void setPlayState(int playState) {
        this.playState = playState;
    }
}
