/*
 * Wraps one lazily created ManagedMediaPlayer as a process-wide singleton that plays either a
 * single URL or a copied list of URLs. play resets the player, optionally routes the URL through
 * the shared HttpProxyCacheServer, and prepares it asynchronously. onPrepared then starts
 * playback, requesting audio focus and holding a Wi-Fi lock. On completion it moves to the next
 * list item, wrapping to the start, or replays the single URL. State checks on ManagedMediaPlayer
 * gate pause, resume, stop, seek and position queries. release tears everything down, and the next
 * play rebuilds it through init.
 */
package com.lorrabex.scan.utils.MediaPlayUtils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.util.Log;

import com.lorrabex.scan.MyAppclication;
import com.danikula.videocache.HttpProxyCacheServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *  多媒体操作封装
 *  AudioPlayer
 */

public class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "AudioPlayer";

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final AudioPlayer instance = new AudioPlayer();
    }

    public static AudioPlayer getInstance() {
        return AudioPlayer.SingletonHolder.instance;
    }


    /**
     * Index into playList of the item now playing; it only has meaning while playList is non-null.
     */
    private int curPosition;

    private ManagedMediaPlayer mMediaPlayer;
    private AudioFocusManager audioFocusManager;
    private HttpProxyCacheServer proxy;

    private List<String> playList; // 当前播放列表
    /**
     * Holds the source actually given to the player, which is the proxy URL when clear was true,
     * so a single-track replay reuses it without proxying again.
     */
    private String nowPlaying;  //正在播放的资源

    /**
     * Acquired in start and released in pause and release, keeping Wi-Fi up while a stream plays.
     */
    private WifiManager.WifiLock wifiLock;

    /**
     * 播放下一个
     *
     */
    public void playNext() {
        if (playList != null && playList.size() > 0) {
            // Wraps around, e.g. with three items, position 2 becomes 3 and then 0.
            curPosition++;
            if (curPosition >= playList.size()) {
                curPosition = 0;
            }
            // isClearList=false keeps the list, and clear=false plays the entry as given, without
            // the proxy.
            play(playList.get(curPosition), false, false);
        }
    }

    /**
     * 播放上一个
     *
     */
    public void playPrevious() {
        if (playList != null && playList.size() > 0) {
            curPosition--;
            if (curPosition < 0) {
                // Wraps backwards, e.g. from 0 to size-1, which is 2 for three items.
                curPosition = playList.size() - 1;
            }
            play(playList.get(curPosition), false, false);
        }
    }

    /**
     * 根据列表循环播放或单曲循环播放
     *
     * @param mediaPlayer
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // A non-null list means list mode; any play(String) call with isClearList true nulls it,
        // which switches to repeating the single track.
        if (playList != null) {
            // 播放列表顺序播放
            playNext();
        } else if (nowPlaying != null) {
            // 单曲循环播放
            play(nowPlaying, false, false);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Called once prepareAsync finishes; start also takes audio focus and the Wi-Fi lock.
        start();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e(TAG, "MediaPlayer onError what " + what + " extra " + extra);
        // release nulls the player, list and nowPlaying. Returning false makes MediaPlayer also
        // call onCompletion, which then finds nothing to play.
        release();
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

    }


    /**
     * Must run before any playback; play calls it whenever mMediaPlayer is null. The partial wake
     * lock keeps the CPU running while the screen is off.
     */
    public void init() {
        mMediaPlayer = new ManagedMediaPlayer();
        //设置唤醒模式
        mMediaPlayer.setWakeMode(MyAppclication.getInstance().getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        //播放类型
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnErrorListener(this);

        wifiLock = ((WifiManager) MyAppclication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "audioPlayerWifiLock");

        audioFocusManager = new AudioFocusManager(MyAppclication.getInstance().getApplicationContext());

        proxy = HttpProxyCacheUtil.getAudioProxy();
    }

    /**
     * 按列表顺序播放
     */
    public void play(List<String> playList) {
        if (playList != null && playList.size() > 0) {
            // Copies the list so later changes by the caller do not affect playback order, and
            // restarts at the first item.
            this.playList = new ArrayList<>(playList);
            curPosition = 0;
            play(playList.get(curPosition), false, false);
        }
    }

    public void play(String url) {
        // Defaults: clear=true routes the URL through the cache proxy, and isClearList=true leaves
        // list mode.
        play(url, true);
    }

    public void play(String url, boolean clear) {
        play(url, clear, true);
    }

    public void play(String url, boolean clear, boolean isClearList) {
        if (isClearList) {
           this.playList = null;
        }
        if (url == null) {
            Log.e(TAG, "没有可用资源");
            return;
        }

        if (mMediaPlayer == null) {
            init();
        }
       // A request that arrives while the player is in INITIALIZED state is ignored.
       if(getStatus() == ManagedMediaPlayer.Status.INITIALIZED) return;
        // reset returns the player to idle, which setDataSource requires.
        mMediaPlayer.reset();
        // getProxyUrl yields a local URL that serves the remote stream through the cache.
        nowPlaying = clear ? proxy.getProxyUrl(url) : url;
        try {
            mMediaPlayer.setDataSource(nowPlaying);
            // Returns at once; playback begins later in onPrepared.
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "该资源无法播放");
        }
    }

    private void start() {
        //申请音频焦点
        if (!audioFocusManager.requestAudioFocus()) {
            Log.e(TAG, "获取音频焦点失败");
        }
        mMediaPlayer.start();
        // WifiLock counts references by default, so a second acquire would need a second release.
        if (!wifiLock.isHeld()) {
            wifiLock.acquire();
        }
    }

    public void pause() {
        // Only a playing player can pause; pausing also gives up audio focus.
        if (getStatus() == ManagedMediaPlayer.Status.STARTED) {
            mMediaPlayer.pause();

            if (wifiLock.isHeld()) {
                wifiLock.release();
            }
            if (audioFocusManager != null) {
                audioFocusManager.abandonAudioFocus();
            }
        }
    }

    public void resume() {
        if (getStatus() == ManagedMediaPlayer.Status.PAUSED) {
            // start requests audio focus again before playing.
            start();
        }
    }

    public void stop() {
        // Allowed only from started, paused or completed. play resets the player afterwards, so a
        // stopped player can be played again.
        if (getStatus() == ManagedMediaPlayer.Status.STARTED || getStatus() == ManagedMediaPlayer.Status.PAUSED || getStatus() == ManagedMediaPlayer.Status.COMPLETED) {
            mMediaPlayer.stop();

            if (audioFocusManager != null) {
                audioFocusManager.abandonAudioFocus();
            }
        }
    }

    public void release() {
        // Already released or never initialized: nothing to do.
        if (mMediaPlayer == null) {
            return;
        }

        Log.d(TAG, "release");
        mMediaPlayer.release();
        mMediaPlayer = null;
        nowPlaying = null;
        playList = null;

        if (audioFocusManager != null) {
            audioFocusManager.abandonAudioFocus();
        }
        // wifiLock is non-null here because a non-null player means init has run.
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }

        //播放释放
        wifiLock = null;
        audioFocusManager = null;
        // Drops only this reference; HttpProxyCacheUtil keeps the shared server, and init fetches
        // it again.
        proxy = null; // 缓存释放
    }

    public void seekTo(int msec) {
        if (getStatus() == ManagedMediaPlayer.Status.STARTED || getStatus() == ManagedMediaPlayer.Status.PAUSED || getStatus() == ManagedMediaPlayer.Status.COMPLETED) {
            mMediaPlayer.seekTo(msec);
        }
    }

    public int getCurrentPosition() {
        // Reports 0 outside STARTED and PAUSED, e.g. once a track has completed.
        return (getStatus() == ManagedMediaPlayer.Status.STARTED || getStatus() == ManagedMediaPlayer.Status.PAUSED) ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return (getStatus() == ManagedMediaPlayer.Status.STARTED || getStatus() == ManagedMediaPlayer.Status.PAUSED) ? mMediaPlayer.getDuration() : 0;
    }



    public ManagedMediaPlayer.Status getStatus() {
        // A missing player counts as STOPPED, so every state-gated call is refused before init or
        // after release.
        return  mMediaPlayer != null?mMediaPlayer.getState(): ManagedMediaPlayer.Status.STOPPED;
    }

    /**
     * Package-private; AudioFocusManager uses it to change volume.
     */
    MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }
}
