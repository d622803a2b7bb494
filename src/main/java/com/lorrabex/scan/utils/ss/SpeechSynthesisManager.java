/*
 * Persists the speech synthesis settings (voice, speed, pitch, volume, stream type) as strings in
 * a private SharedPreferences file named "speech_synthesis". Fixed defaults are returned for any
 * missing key. SpeechSynthesisHelper reads every getter each time it sets synthesizer parameters,
 * so a setter takes effect at the next synthesis.
 */
package com.lorrabex.scan.utils.ss;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrabex.scan.MyAppclication;

public class SpeechSynthesisManager {

    private SharedPreferences localSettings;

    // 默认值
    private static final String DEFAULT_VOICER = "xiaoyan";
    /**
     * Strings rather than numbers because the synthesizer takes its parameters as strings.
     */
    private static final String DEFAULT_SPEED = "50";
    private static final String DEFAULT_PITCH = "50";
    private static final String DEFAULT_VOLUME = "75";
    private static final String DEFAULT_STREAM_TYPE = "3";
    private static final boolean DEFAULT_ENABLE = false;

    // 存储键
    private static final String VOICER = "voicer";
    private static final String SPEED = "speed";
    private static final String PITCH = "pitch";
    private static final String VOLUME = "volume";
    private static final String STREAM_TYPE = "stream_type";

    /**
     * Built eagerly when the class loads, so MyAppclication.getInstance must already return the
     * application by then.
     */
    private final static SpeechSynthesisManager mInstance = new SpeechSynthesisManager();

    public static SpeechSynthesisManager getInstance() {
        return mInstance;
    }

    private SpeechSynthesisManager() {
        // Reads and writes one file for the whole process.
        localSettings = MyAppclication.getInstance().getSharedPreferences("speech_synthesis", Context.MODE_PRIVATE);
    }

    public String getVoicer() {
        // getString falls back to the default only when the key is absent; stored values are not
        // checked.
        return localSettings.getString(VOICER, DEFAULT_VOICER);
    }

    public void setVoicer(String voicer) {
        // apply writes to disk in the background, but the next get already sees the new value.
        localSettings.edit().putString(VOICER, voicer).apply();
    }

    public String getSpeed() {
        return localSettings.getString(SPEED, DEFAULT_SPEED);
    }

    public void setSpeed(String speed) {
        localSettings.edit().putString(SPEED, speed).apply();
    }

    public String getPitch() {
        return localSettings.getString(PITCH, DEFAULT_PITCH);
    }

    public void setPitch(String pitch) {
        localSettings.edit().putString(PITCH, pitch).apply();
    }

    public String getVolume() {
        return localSettings.getString(VOLUME, DEFAULT_VOLUME);
    }

    public void setVolume(String volume) {
        localSettings.edit().putString(VOLUME, volume).apply();
    }

    public String getStreamType() {
        return localSettings.getString(STREAM_TYPE, DEFAULT_STREAM_TYPE);
    }

    public void setStreamType(String streamType) {
        localSettings.edit().putString(STREAM_TYPE, streamType).apply();
    }
}
