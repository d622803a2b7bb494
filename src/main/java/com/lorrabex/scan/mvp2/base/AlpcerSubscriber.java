/*
 * Subscribes to network responses, hides the loading dialog and routes each result by its code
 * before it reaches the listener. A response with code 0 goes to the listener. Code 401 either
 * goes to the listener or shows its message, and then opens the login screen; other codes do the
 * same without the login step. Errors are shown as a toast, an HTTP 401 also sends the user to
 * login, and the listener's onError is called when a listener is set.
 */
package com.lorrabex.scan.mvp2.base;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.ui.activity.LoginActivity;
import com.lorrabex.scan.utils.ToolUtils;

import io.reactivex.subscribers.DisposableSubscriber;

import retrofit2.HttpException;

public class AlpcerSubscriber<T extends BaseAlpcerResponse> extends DisposableSubscriber<T> {
    private FragmentActivity mActivity;
    private AlpcerNetListener<T> mAlpcerNetListener;
    //回调中的成功是code == 0这种情况, 默认不开启; 开启后code不为0时也会回调onNext
    private boolean mEnableFailureCallback = false;

    //请求成功时,是否取消弹出的加载框, 默认为true, 即取消, 当部分Activity需要复用请求数据接口时,可关闭该操作
    private boolean mHideLoadingInSuccess = true;

    /**
     * The context is cast to FragmentActivity, so passing any other Context throws
     * ClassCastException here; the same holds for the other constructors.
     */
    public AlpcerSubscriber(AlpcerNetListener<T> listener, Context context) {
        mAlpcerNetListener = listener;
        mActivity = (FragmentActivity) context;
    }

    public AlpcerSubscriber(AlpcerNetListener<T> listener, Context context, boolean enableFailureCallback) {
        mAlpcerNetListener = listener;
        mActivity = (FragmentActivity) context;
        mEnableFailureCallback = enableFailureCallback;
    }

    public AlpcerSubscriber(AlpcerNetListener<T> listener, Context context, boolean enableFailureCallback, boolean hideLoadingInSuccess) {
        mAlpcerNetListener = listener;
        mActivity = (FragmentActivity) context;
        mEnableFailureCallback = enableFailureCallback;//是否在返回数据错误时回调数据,以获得错误数据
        mHideLoadingInSuccess = hideLoadingInSuccess;
    }

    @Override
    public void onNext(T t) {
        // A null item returns before the loading dialog is hidden, so the dialog stays up and only
        // the toast appears.
        if (t == null) {
            ToastUtils.showShort("获取到的数据为空");
            return;
        }
        // With no listener the response is dropped here, also before the loading dialog is hidden
        // or login is started.
        if (mAlpcerNetListener == null)
            return;
        if (t.getCode() == 0) {
            //数据访问成功

            if (mHideLoadingInSuccess) {
                ToolUtils.hideLoadingCanCancel();
            }

            mAlpcerNetListener.onNext(t);
        } else if (t.getCode() == 401) {
            //401错误,需要重新登陆
            ToolUtils.hideLoadingCanCancel();
            // With failure callbacks on, the listener gets the 401 response through onNext like a
            // success and must check getCode itself.
            if (mEnableFailureCallback)
                mAlpcerNetListener.onNext(t);
            else
                ToastUtils.showShort(t.getMsg());
            // The flags start login as a new task and clear the activities of the current task;
            // 401 is passed as the request code.
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK), 401);
        } else {
            //其他错误码
            ToolUtils.hideLoadingCanCancel();
            if (mEnableFailureCallback)
                mAlpcerNetListener.onNext(t);
            else
                ToastUtils.showShort(t.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        ToolUtils.hideLoadingCanCancel();
        // Only a 401 HTTP status from Retrofit is handled here; a 401 carried in the response body
        // is handled in onNext.
        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            ToastUtils.showShort("请先登陆");
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK), 401);
            if (mAlpcerNetListener != null)
                mAlpcerNetListener.onError(e);

        } else {
            ToastUtils.showShort(e.getMessage());

            Log.e("NET_ERR", e.toString());
            // The toast and log happen first, so the user sees the error even when nobody listens.
            if (mAlpcerNetListener == null)//未设置监听时不回调
                return;

            mAlpcerNetListener.onError(e);
        }

    }

    /**
     * Completion needs no handling; all work happens per item in onNext.
     */
    @Override
    public void onComplete() {

    }
}
