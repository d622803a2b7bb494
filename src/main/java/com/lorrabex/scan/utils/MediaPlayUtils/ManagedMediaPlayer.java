package com.lorrabex.scan.utils.MediaPlayUtils;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A MediaPlayer that keeps the state it is in, since MediaPlayer cannot be asked: INITIALIZED once
 * a source is set (while it prepares), STARTED, PAUSED, STOPPED, COMPLETED at the end of the
 * track, IDLE after reset.
 */
public class ManagedMediaPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener {

    public enum Status {
        IDLE, INITIALIZED, STARTED, PAUSED, STOPPED, COMPLETED
    }

    private Status mState;
    private OnCompletionListener mOnCompletionListener;

    public ManagedMediaPlayer() {
        super();
        mState = Status.IDLE;
        // The player is its own completion listener, and the override below only stores the
        // caller's one. The state is thus COMPLETED before the caller hears of the end.
        super.setOnCompletionListener(this);
    }

    @Override
    public void reset() {
        // Each override sets the state only after super returns, so a call that throws leaves the
        // previous state.
        super.reset();
        mState = Status.IDLE;
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        super.setDataSource(path);
        // Preparing is not tracked, so INITIALIZED also covers a prepared but not started player.
        mState = Status.INITIALIZED;
    }

    @Override
    public void start() {
        super.start();
        mState = Status.STARTED;
    }

    @Override
    public void pause() throws IllegalStateException {
        super.pause();
        mState = Status.PAUSED;
    }

    @Override
    public void stop() throws IllegalStateException {
        super.stop();
        mState = Status.STOPPED;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mState = Status.COMPLETED;
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(mp);
        }
    }

    public Status getState() {
        return mState;
    }
}
