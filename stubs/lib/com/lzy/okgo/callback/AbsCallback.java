// Stand-in for okgo 3.x's AbsCallback: converts the response off the main thread, then reports on it.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> implements Converter<T> {

    /**
     * Only onSuccess and onError exist here; okgo's AbsCallback also has onStart, onFinish and
     * progress callbacks.
     */
    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        Log.e("OkGo", "request failed", response.getException());
    }
}
