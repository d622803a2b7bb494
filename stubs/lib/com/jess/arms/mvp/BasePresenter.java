// Stand-in for the MVPArms framework's BasePresenter (com.jess.arms), written from this app's callers.
package com.jess.arms.mvp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jess.arms.http.ApiException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Holds the model and the view, and the subscriptions the presenter starts so that they end with
 * it. onDestroy may run more than once.
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected final String TAG = this.getClass().getSimpleName();
    protected CompositeDisposable mCompositeDisposable;
    protected M mModel;
    protected V mRootView;

    /**
     * Unlike MVPArms, whose presenter constructors call onStart, neither constructor in this stub
     * calls it, so onStart runs only when a caller invokes it.
     */
    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    public BasePresenter(V rootView) {
        this.mRootView = rootView;
    }

    /** Upstream's hook at the start of the presenter; presenters override it. */
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        unDispose();
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = null;
        this.mRootView = null;
        this.mCompositeDisposable = null;
    }

    protected void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /** Disposes what was added so far; later addDispose calls still work. */
    protected void unDispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /** Tells the user, in a toast, what went wrong with a request; callable from any thread. */
    public void throwableStr(Context context, Throwable throwable) {
        final String text;
        if (throwable instanceof UnknownHostException) {
            text = "请检查您的网络设置";
        } else if (throwable instanceof SocketTimeoutException) {
            text = "连接超时";
        } else if (throwable instanceof ConnectException) {
            text = "连接出错";
        } else if (throwable instanceof ApiException) {
            text = throwable.getMessage();
        } else if (throwable instanceof HttpException) {
            text = "服务器错误" + ((HttpException) throwable).code();
        } else {
            text = "未知错误";
        }
        final Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show());
    }
}
