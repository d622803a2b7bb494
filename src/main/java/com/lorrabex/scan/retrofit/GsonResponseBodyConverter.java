/*
 * Converts a Retrofit response body into T by parsing the same JSON text twice. The first pass
 * reads it as BaseResponse. If isApiException reports an error, it throws ApiException with that
 * code and message. Otherwise the text is re-read with the type's TypeAdapter, and the body is
 * closed on both of those paths.
 */
package com.lorrabex.scan.retrofit;

import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.jess.arms.http.ApiException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body can be consumed only once, so it is buffered as a string that both parses can
        // share.
        String json = value.string();
        BaseResponse baseResponse = gson.fromJson(json, BaseResponse.class);
        if (baseResponse.isApiException()) {
            value.close();
            throw new ApiException(baseResponse.getCode(), baseResponse.getMsg());
        }
        MediaType mediaType = value.contentType();
        // Falls back to UTF-8 when there is no content type or it names no charset. The same
        // charset encodes and decodes the text, so it round-trips unchanged into the adapter.
        Charset charset = mediaType != null ? mediaType.charset(Util.UTF_8) : Util.UTF_8;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(json.getBytes(charset));
        InputStreamReader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        } finally {
            // Closing in finally releases the body even when the adapter throws on malformed or
            // mismatched JSON.
            value.close();
        }
    }
}
