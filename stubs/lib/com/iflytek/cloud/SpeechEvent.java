// Stand-in for iFlytek MSC's SpeechEvent: the events a synthesis reports through onEvent, and their bundle keys.
package com.iflytek.cloud;

public class SpeechEvent {

    public static final int EVENT_SESSION_ID = 1;
    public static final String KEY_EVENT_SESSION_ID = "session_id";
    public static final int EVENT_TTS_BUFFER = 2;
    public static final String KEY_EVENT_TTS_BUFFER = "buffer";
}
