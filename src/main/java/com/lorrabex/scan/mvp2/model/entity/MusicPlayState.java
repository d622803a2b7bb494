package com.lorrabex.scan.mvp2.model.entity;

/**
 * 音乐的当前的播放状态
 */

public interface MusicPlayState {
    /**
     * 播放状态
     */
    int PLAYING = 1;

    /**
     * 暂停状态
     */
    int PAUSED = 2;

    /**
     * 完成状态(用户手动停止(点击停止按钮),或者播放完成时,处于完成状态
     */
    int STOPPED = 3;

}
