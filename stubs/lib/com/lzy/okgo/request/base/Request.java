// Stand-in for okgo 3.x's request base: url, query/form params, tag and client, run through OkHttp 3.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected final Map<String, List<String>> params = new LinkedHashMap<>();
    private Object tag;
    private OkHttpClient client;
    private Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(String key, String value) {
        List<String> values = params.get(key);
        if (values == null) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    /** The OkHttp request this builder describes. */
    protected abstract okhttp3.Request.Builder generateRequest();

    /** A fresh OkHttp call for this request, on the client given to client(..) or the shared one. */
    public okhttp3.Call getRawCall() {
        okhttp3.Request request = generateRequest().tag(tag).build();
        return (client != null ? client : OkGo.getInstance().getOkHttpClient()).newCall(request);
    }

    /** Blocking form: execute() returns the converted body, or an error response. */
    public Call<T> adapt() {
        return () -> {
            try (okhttp3.Response response = getRawCall().execute()) {
                return convert(response, converter);
            } catch (Throwable t) {
                return Response.error(t);
            }
        };
    }

    /** Runs the request on OkHttp's threads, converts there, and reports on the main thread. */
    public void execute(AbsCallback<T> callback) {
        // Only onSuccess or onError is ever called back here, while okgo 3.x also calls the
        // callback's onStart before the request and onFinish after the result.
        okhttp3.Call call;
        try {
            call = getRawCall();
        } catch (RuntimeException e) {
            deliver(null, callback, Response.error(e));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                deliver(c, callback, Response.error(e));
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) {
                Response<T> result;
                try {
                    result = convert(response, callback);
                } catch (Throwable t) {
                    result = Response.error(t);
                }
                deliver(c, callback, result);
            }
        });
    }

    private static <T> Response<T> convert(okhttp3.Response response, Converter<T> converter) throws Throwable {
        if (!response.isSuccessful()) {
            response.close();
            return Response.error(new IOException("HTTP " + response.code() + " " + response.message()));
        }
        return Response.success(converter.convertResponse(response));
    }

    private static <T> void deliver(okhttp3.Call call, AbsCallback<T> callback, Response<T> result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (call != null && call.isCanceled()) return;
            if (result.isSuccessful()) callback.onSuccess(result);
            else callback.onError(result);
        });
    }
}
