/*
 * Retrofit converter factory that splits the two directions: every response type is decoded
 * through GsonResponseBodyConverter with the adapter Gson picks for it, while request bodies go to
 * the stock GsonConverterFactory built on the same Gson.
 */
package com.lorrabex.scan.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converters for the Scan endpoints: bodies are read by GsonResponseBodyConverter, which turns
 * an error envelope into an ApiException; requests are written as plain Gson JSON.
 */
public final class MyGsonConverterFactory extends Converter.Factory {

    public static MyGsonConverterFactory create(Gson gson) {
        // A null Gson fails at creation rather than at the first call.
        if (gson == null) throw new NullPointerException("gson == null");
        return new MyGsonConverterFactory(gson);
    }

    private final Gson gson;
    private final GsonConverterFactory requestFactory;

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
        // Sharing one Gson keeps request and response settings alike.
        this.requestFactory = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // No type is declined here: every response body, whatever its type, goes through this
        // factory's converter.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
