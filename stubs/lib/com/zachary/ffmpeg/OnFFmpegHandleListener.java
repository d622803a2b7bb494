// Stand-in for the ffmpeg module's listener: onBegin, then onEnd with 0 on success or the failure's code and message.
package com.zachary.ffmpeg;

public interface OnFFmpegHandleListener {

    void onBegin();

    void onEnd(int resultCode, String resultMessage);
}
