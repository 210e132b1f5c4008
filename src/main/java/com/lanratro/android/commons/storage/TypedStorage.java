/*
 * forType pairs the preferences with a Moshi adapter for one type. Each Store then reads and
 * writes JSON strings under keys its caller chooses. get wraps its result in ApiError, so every
 * failure reads as an empty value.
 */
package com.lanratro.android.commons.storage;

import android.content.SharedPreferences;

import api.error.ApiError;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Keeps typed values as JSON in shared preferences, one key a value.
 */
public class TypedStorage {
  private final SharedPreferences preferences;
  private final Moshi moshi;

  public TypedStorage(SharedPreferences preferences, Moshi moshi) {
    this.preferences = preferences;
    this.moshi = moshi;
  }

  public <T> Store<T> forType(Type type) {
    return new Store<>(preferences, moshi.<T>adapter(type));
  }

  public static class Store<T> {
    private final SharedPreferences preferences;
    private final JsonAdapter<T> adapter;

    protected Store(SharedPreferences preferences, JsonAdapter<T> adapter) {
      this.preferences = preferences;
      this.adapter = adapter;
    }

    /** The stored value, or none when the key is absent or its JSON no longer reads. */
    public ApiError<T> get(String key) {
      String json = preferences.getString(key, null);
      if (json == null) return ApiError.of(null);
      try {
        // A JSON literal null also reads as none, because ApiError.of maps a null result to the
        // empty value.
        return ApiError.of(adapter.fromJson(json));
      } catch (IOException | RuntimeException e) {
        // Malformed JSON, or JSON that does not fit the type, is treated like a missing key and is
        // never thrown to the caller.
        return ApiError.of(null);
      }
    }

    /** Stores the value; null removes the key. */
    public void put(String key, T value) {
      if (value == null) {
        // apply writes to disk in the background, but a get made right after still sees the change
        // through the in-memory preferences.
        preferences.edit().remove(key).apply();
      } else {
        preferences.edit().putString(key, adapter.toJson(value)).apply();
      }
    }
  }
}
