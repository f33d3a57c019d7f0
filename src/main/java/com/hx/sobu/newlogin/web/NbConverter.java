/*
 * Retrofit converter factory that uses the shared Gson instance in both directions. Request
 * objects are serialized into a single form field named params, and response bodies are parsed
 * back into the declared type. Each call looks up a TypeAdapter for the declared type. Responses
 * are first read to text through ResponseBodyReader and then decoded by Gson.
 */
package com.hx.sobu.newlogin.web;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.hx.sobu.newlogin.callback.ResponseBodyReader;
import com.talvetec.circle.gson.GsonUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NbConverter extends Converter.Factory{

    public static NbConverter create() {
        return new NbConverter();
    }

    /**
     * 传递json数据格式转换
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // 完成泛型类型<T>Gson的初始化
        TypeAdapter adapter = GsonUtil.getGson().getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(adapter);
    }

    /**
     * 返回参数json解析
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // 完成泛型类型<T>Gson的初始化
        TypeAdapter adapter = GsonUtil.getGson().getAdapter(TypeToken.get(type));
        // Both methods return a converter for every type, so Retrofit never asks converter
        // factories registered after this one.
        return new GsonResponseConverter<>(adapter);
    }

    /**
     * 数据实体JSON转换
     *
     * @param <T>
     */
    private class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        // Gson中的适配器，用于把泛型类型T转换成json
        private TypeAdapter<T> adapter;

        public GsonRequestBodyConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // The body is form-encoded rather than JSON: an object like {"a":1} is sent as a form
            // body whose only field, params, holds that JSON text, URL-encoded.
            return new FormBody.Builder().add("params", adapter.toJson(value)).build();
        }
    }

    /**
     * 返回数据实体大json转换
     *
     * @param <T>
     */
    private class GsonResponseConverter<T> implements Converter<ResponseBody, T> {
        // Gson中的适配器，用于把json转换成泛型类型T
        private TypeAdapter<T> adapter;

        public GsonResponseConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // Decoding reads the whole body to a string through ResponseBodyReader instead of
            // streaming it into the adapter.
            return adapter.fromJson(ResponseBodyReader.readBody(value));
        }
    }
}
