/*
 * Supplies Retrofit with Gson-based converters for response and request bodies, sharing the one
 * Gson instance passed to create. For each type Retrofit asks about, it fetches Gson's TypeAdapter
 * and wraps it in the matching Qd converter.
 */
package com.dorritro.android.dabaicar.api.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Convert objects to and from JSON using Gson.
 */
public final class QdGsonConverterFactory extends Converter.Factory {
  /**
   * Create an instance using a default {@link Gson} instance for conversion.
   */
  public static QdGsonConverterFactory create() {
    return create(new Gson());
  }

  /**
   * Create an instance using {@code gson} for conversion.
   */
  public static QdGsonConverterFactory create(Gson gson) {
    return new QdGsonConverterFactory(gson);
  }

  private final Gson gson;

  private QdGsonConverterFactory(Gson gson) {
    // Rejects a null Gson at construction so a missing instance fails during setup rather than on
    // the first call.
    if (gson == null) throw new NullPointerException("gson == null");
    this.gson = gson;
  }

  @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    // Never returns null, so Retrofit treats every body type as handled here and does not consult
    // factories registered after this one.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new QdGsonResponseBodyConverter<>(gson, adapter);
  }

  @Override public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new QdGsonRequestBodyConverter<>(gson, adapter);
  }
}
