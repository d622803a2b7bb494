package com.lorrabex.scan.mvp2.base;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.utils.ToolUtils;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber for the goods service, whose replies carry the BaseBean envelope: a reply whose
 * retFlag is BaseBean.result1 goes to the listener, any other shows its retMsg.
 */
public class SealsSubscriber<T extends BaseBean> extends DisposableSubscriber<T> {
    private SealsListener<T> mSealsListener;

    public SealsSubscriber(SealsListener<T> listener, Context context) {
        mSealsListener = listener;
    }

    @Override
    public void onNext(T t) {
        // A null reply only shows a toast; the listener is not called.
        if (t == null) {
            ToastUtils.showShort("获取到的数据为空");
            return;
        }
        // The constant comes first, so a null retFlag takes the failure branch instead of
        // throwing.
        if (BaseBean.result1.equals(t.getRetFlag())) {
            if (mSealsListener != null)
                mSealsListener.onNext(t);
        } else {
            // Loading is hidden here only on failure; on success the listener gets the reply with
            // it still shown.
            ToolUtils.hideLoadingCanCancel();
            ToastUtils.showShort(t.getRetMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        ToolUtils.hideLoadingCanCancel();
        ToastUtils.showShort(e.getMessage());
        Log.e("NET_ERR", e.toString());
        // The listener hears the error after the toast and the log.
        if (mSealsListener != null)
            mSealsListener.onError(e);
    }

    @Override
    public void onComplete() {

    }
}
