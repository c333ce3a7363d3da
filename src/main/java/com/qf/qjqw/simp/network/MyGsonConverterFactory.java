/*
 * A Retrofit converter factory that picks a response converter for each declared return type.
 */
package com.qf.qjqw.simp.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 返回类型为 Object 或 String 时直接给出响应文本（由调用方解析），其他类型用 Gson 解析
 */
public class MyGsonConverterFactory extends Converter.Factory {

    private final Gson gson = new Gson();

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // These are identity checks, so only exactly Object or String get the raw text; string()
        // reads the whole body.
        if (type == Object.class || type == String.class) {
            return ResponseBody::string;
        }
        // The adapter is looked up once per type here and reused for every body.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return body -> {
            try {
                return adapter.fromJson(body.charStream());
            } finally {
                // Closes the body even when parsing throws.
                body.close();
            }
        };
    }
}
