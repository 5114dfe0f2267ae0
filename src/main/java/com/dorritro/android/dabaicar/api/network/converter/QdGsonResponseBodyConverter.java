/*
 * Parses a response body into an object with Gson: the TypeAdapter reads from a JsonReader built
 * by the shared Gson, so that Gson's reader settings apply.
 */
package com.dorritro.android.dabaicar.api.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class QdGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    @Override
    public T convert(ResponseBody body) throws IOException {
        return read(body);
    }

    QdGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public T read(ResponseBody body) throws IOException {
        JsonReader jsonReader = this.gson.newJsonReader(body.charStream());
        T result;
        try {
            result = this.adapter.read(jsonReader);
        } finally {
            body.close();
        }
        return result;

    }
}
