/*
 * Turns a text into a WAV file with the iFlytek cloud synthesizer and reports the outcome through
 * OnSpeechSynthesisListener. process stores the text, target path and listener. It then starts
 * synthesis directly, or on first use creates the synthesizer, whose init callback sets mInit and
 * starts it. start applies parameters read from SpeechSynthesisManager and calls synthesizeToUri.
 * The result reaches mTtsListener.onCompleted, which forwards onSuccess or onError. recycle drops
 * the listener, then stops and destroys the synthesizer.
 */
package com.lorrabex.scan.utils.ss;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvent;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class SpeechSynthesisHelper{
    private static final String TAG = "SpeechSynthesisHelper";
    // 语音合成对象
    private SpeechSynthesizer mTts;
    // 默认发音人
    private String voicer = "xiaoyan";
    // 引擎类型
    private String mEngineType = SpeechConstant.TYPE_CLOUD;

    private OnSpeechSynthesisListener mOnSpeechSynthesisListener;
    /**
     * Keeps the text between process and start, because on first use start runs later, from the
     * init callback.
     */
    private String texts;

    private String mTargetWavPath;

    /**
     * Set only by a successful init callback; while false, each process call creates a new
     * synthesizer.
     */
    private boolean mInit;

    private Context mContext;
    /**
     * The context is used to create the synthesizer and to show toasts.
     */
    public SpeechSynthesisHelper(Context context) {
        this.mContext = context;
    }

    public void setOnSpeechSynthesisListener(OnSpeechSynthesisListener onSpeechSynthesisListener) {
        this.mOnSpeechSynthesisListener = onSpeechSynthesisListener;
    }

    private void init(){
        // 初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(mContext, new InitListener() {
            @Override
            public void onInit(int code) {
                Log.d(TAG, "InitListener init() code = " + code);
                // On failure mInit stays false and the listener gets the error code.
                if (code != ErrorCode.SUCCESS) {
                    Log.e(TAG,"初始化失败,错误码："+code+",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                    if (mOnSpeechSynthesisListener != null) {
                        mOnSpeechSynthesisListener.onError("初始化失败,错误码：" + code);
                    }
                } else {
                    // 初始化成功后开始合成
                    mInit = true;
                    // Uses the text and path stored by the process call that triggered init.
                    start();
                }
            }
        });
    }

    public void process(String texts,String targetWavPath, OnSpeechSynthesisListener onSpeechSynthesisListener){
        // Null or empty text returns without any callback, and the listener passed here is not
        // stored.
        if(TextUtils.isEmpty(texts)){
            Log.e(TAG,"待处理文字为空");
            return;
        }
        // Replaces any listener set earlier through setOnSpeechSynthesisListener.
        this.mOnSpeechSynthesisListener = onSpeechSynthesisListener;
        this.texts = texts;
        this.mTargetWavPath = targetWavPath;
        if(mInit) start();
        else init();

    }

    private void start(){
        // Null when createSynthesizer failed.
        if (null == mTts) {
            // 创建合成对象失败
            Log.e(TAG,"创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
            return;
        }
        // 设置参数
        setParam();
        // The return code only says whether the session began; the outcome of writing
        // mTargetWavPath arrives in onCompleted.
        int ret = mTts.synthesizeToUri(texts, mTargetWavPath, mTtsListener);
        if (ret != ErrorCode.SUCCESS) {
            Log.e(TAG,"语音合成失败,错误码: " + ret+",请在网址https://www.xfyun.cn/document/error-code查询解决方案");
            if (mOnSpeechSynthesisListener != null) {
                mOnSpeechSynthesisListener.onError("语音合成失败,错误码: " + ret);
            }
        }
    }

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            Log.d(TAG,"开始播放");
        }

        @Override
        public void onSpeakPaused() {
            Log.d(TAG,"暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            Log.d(TAG,"继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            // 合成进度
            Log.e("MscSpeechLog_", "percent =" + percent);
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
            Log.e("MscSpeechLog_", "percent =" + percent);
        }

        @Override
        public void onCompleted(SpeechError error) {
            System.out.println("oncompleted");

                // A null error means synthesis finished successfully.
                if (error == null) {
                    if (mOnSpeechSynthesisListener != null) {
                        mOnSpeechSynthesisListener.onSuccess();
                    }else
                        Log.i(TAG, "Synthesize success");
                } else {
                    String errorText = error.getPlainDescription(true);

                    if (mOnSpeechSynthesisListener != null) {
                        mOnSpeechSynthesisListener.onError(errorText);
                    } else
                        showTip(errorText);//合成失败时提示出来
                }


        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 以下代码用于获取与云端的会话id，当业务出错时将会话id提供给技术支持人员，可用于查询会话日志，定位出错原因
            if (SpeechEvent.EVENT_SESSION_ID == eventType) {
                String sid = obj.getString(SpeechEvent.KEY_EVENT_SESSION_ID);
                Log.d(TAG, "session id =" + sid);
            }

            if (SpeechEvent.EVENT_TTS_BUFFER == eventType) {
                // These buffer events arrive because setParam sets TTS_DATA_NOTIFY to "1"; here
                // the buffer is only logged by length.
                byte[] buf = obj.getByteArray(SpeechEvent.KEY_EVENT_TTS_BUFFER);
                Log.e("MscSpeechLog_", "bufis =" + buf.length);

                //buf为合成器返回的音频流

            }
        }
    };

    /**
     * Clears old parameters first, then rereads every value from SpeechSynthesisManager, so
     * changed settings apply to the next synthesis.
     */
    private void setParam() {
        // 清空参数
        mTts.setParameter(SpeechConstant.PARAMS, null);
        //设置合成
        if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
            //设置使用云端引擎
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            //设置返回音频流
            mTts.setParameter(SpeechConstant.TTS_DATA_NOTIFY, "1");
            //设置发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME, SpeechSynthesisManager.getInstance().getVoicer());
            //设置合成语速
            mTts.setParameter(SpeechConstant.SPEED, SpeechSynthesisManager.getInstance().getSpeed());
            //设置合成音调
            mTts.setParameter(SpeechConstant.PITCH, SpeechSynthesisManager.getInstance().getPitch());
            //设置合成音量
            mTts.setParameter(SpeechConstant.VOLUME, SpeechSynthesisManager.getInstance().getVolume());
        } else {
            //设置使用本地引擎
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
            //设置发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME, "");
        }
        //设置播放器音频流类型
        mTts.setParameter(SpeechConstant.STREAM_TYPE, SpeechSynthesisManager.getInstance().getStreamType());
        // 设置播放合成音频打断音乐播放
        mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
        // 设置音频格式
        mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // 设置音频保存路径
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, mTargetWavPath);
    }

    private void showTip(final String str) {
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
    }


    public void recycle() {
        // Does nothing if no synthesizer was created. The listener is cleared first, so the caller
        // gets no callback while stopping.
        if (mTts != null) {
            mOnSpeechSynthesisListener = null;
            mTts.stopSpeaking();
            // 退出时释放连接
            mTts.destroy();

        }
    }

    /**
     * onSuccess follows an error-free synthesis; onError carries a message for a failed init, a
     * failed start or a synthesis error.
     */
    public interface OnSpeechSynthesisListener {
        void onSuccess();
        void onError(String error);
    }

}
