package com.lorrabex.scan.retrofit;

import android.os.Looper;
import android.util.Log;

import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Network failures are turned into short messages for the user, and successful items are passed
 * straight to onNormal.
 */
public abstract class RxSubscriber<T extends BaseResponse> extends DisposableSubscriber<T> {
    @Override
    public void onNext(T t) {
        onNormal(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        KLog.e(e);
        // Only these three network exceptions produce a message, and every other error is only
        // logged.
        if (e instanceof UnknownHostException) {
            snackbar("请检查您的网络设置");
        } else if (e instanceof SocketTimeoutException) {
            snackbar("连接超时");
        } else if (e instanceof ConnectException) {
            snackbar("连接出错");
        }
    }

    @Override
    public void onComplete() {
        Log.i("aaa","RxSubscriber: complete");
    }

    public abstract void onNormal(T t);

    /**
     * A null response means no reply was received; a code of 0 shows a generic message with the
     * code appended, otherwise the server text is shown.
     */
    public void onAbnormal(T t) {
        if (t == null) {
            snackbar("服务器访问失败");
        } else {
            snackbar(t.getCode() == 0 ? "未知错误" + t.getCode() : t.getMsg());
        }
    }

    /**
     * Each call starts its own thread with a Looper so the snackbar helper can run off the
     * caller's thread; its looper is quit before the loop, so the thread ends once the snackbar
     * is handed on.
     */
    private void snackbar(String str) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                Looper.prepare();
                try {
                    UiUtils.snackbarText(str);
                } catch (Exception e) {
                    Log.e("error", e.toString());
                }
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();

    }
}
