/*
 * Listens for system audio-focus changes and drives the shared AudioPlayer singleton from them. A
 * transient loss pauses playback and sets a flag so that the next gain resumes it. A permanent
 * loss pauses and gives up focus. A duckable loss halves the volume until focus comes back.
 * AudioPlayer creates this object in init, requests focus before each start, and abandons focus on
 * pause, stop and release.
 */
package com.lorrabex.scan.utils.MediaPlayUtils;

import android.content.Context;
import android.media.AudioManager;

import com.socks.library.KLog;

/**
 * 音频焦点控制
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "AudioFocusManager";

    private AudioManager audioManager;
    /**
     * True only between a transient loss and the next gain, so a gain restarts only playback that
     * focus loss paused, not playback the user paused.
     */
    private boolean isPausedByFocusLossTransient;

    AudioFocusManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    boolean requestAudioFocus() {
        // 请求音频焦点
        return audioManager.requestAudioFocus(
                this,
                // 音乐内容
                AudioManager.STREAM_MUSIC,
                // 长时间占用
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    void abandonAudioFocus() {
        //释放音频焦点
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                //获得焦点
                if (isPausedByFocusLossTransient) {
                    // resume only acts when the player is PAUSED, so this is a no-op in any other
                    // state.
                    AudioPlayer.getInstance().resume();
                }
                // Restores full volume after a duck event set it to 0.5.
                AudioPlayer.getInstance().getMediaPlayer().setVolume(1f, 1f);
                isPausedByFocusLossTransient = false;
                KLog.d(TAG, "重新获得焦点");
                break;
            // A permanent loss pauses the player and gives up focus.
            case AudioManager.AUDIOFOCUS_LOSS:
                //永久丢失焦点，如被其他播放器抢占
                AudioPlayer.getInstance().pause();
                // After abandoning, no further changes reach this listener until AudioPlayer.start
                // requests focus again.
                abandonAudioFocus();
                KLog.d(TAG, "永久丢失焦点，如被其他播放器抢占");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                //短暂丢失焦点，如来电
                AudioPlayer.getInstance().pause();
                isPausedByFocusLossTransient = true;
                KLog.d(TAG, "短暂丢失焦点，如来电");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                //瞬间丢失焦点，如通知
                AudioPlayer.getInstance().getMediaPlayer().setVolume(0.5f, 0.5f);
                KLog.d(TAG, "瞬间丢失焦点，如通知");
                break;
            default:
                break;
        }
    }
}
