/*
 * Hands out typed stores over one dedicated preferences file. forType asks Moshi for an adapter
 * for the given type and wraps it, together with the preferences, in a Cache, which takes get and
 * put from TypedStorage.Store.
 */
package com.lanratro.android.commons.cache;

import android.content.SharedPreferences;

import com.lanratro.android.commons.storage.TypedStorage;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Type;

/**
 * Typed cache entries, kept as JSON apart from the app's settings.
 */
public final class DiskCache {
  private final SharedPreferences preferences;
  private final Moshi moshi;

  public DiskCache(SharedPreferences preferences, Moshi moshi) {
    this.preferences = preferences;
    this.moshi = moshi;
  }

  public Cache<?> forType(Type type) {
    return new Cache<>(preferences, moshi.adapter(type));
  }

  public static final class Cache<T> extends TypedStorage.Store<T> {
    /**
     * The constructor is package-private, so within this package forType is how caches are
     * created.
     */
    Cache(SharedPreferences preferences, JsonAdapter<T> adapter) {
      super(preferences, adapter);
    }
  }
}
