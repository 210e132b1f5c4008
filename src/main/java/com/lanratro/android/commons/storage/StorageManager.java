/*
 * Built from a context, it opens two private preference files: one backs the raw preferences and
 * the typed JSON stores, and the other backs the disk cache. A single Moshi, with the model
 * adapter factory added, serves both, so a type reads and writes the same JSON in either file.
 */
package com.lanratro.android.commons.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanratro.android.commons.cache.DiskCache;
import com.lanratro.android.commons.secret.SecretManager;
import com.lanratro.android.data.api.model.ModelAdapterFactory;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Type;

/**
 * The app's storage: its shared preferences, typed JSON stores kept in them, and the disk cache.
 */
public class StorageManager implements SecretManager {
  private final SharedPreferences preferences;
  private final TypedStorage typedStorage;
  private final DiskCache diskCache;

  public StorageManager(Context context) {
    Moshi moshi = new Moshi.Builder().add(ModelAdapterFactory.getDefaultInstance()).build();
    // Settings and typed stores share this file, so a typed-store key must not reuse a settings
    // key.
    preferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
    typedStorage = new TypedStorage(preferences, moshi);
    diskCache = new DiskCache(context.getSharedPreferences("disk_cache", Context.MODE_PRIVATE), moshi);
  }

  public SharedPreferences preferences() {
    return preferences;
  }

  @Override
  public <T> TypedStorage.Store<T> forType(Type type) {
    return typedStorage.forType(type);
  }

  public DiskCache getDiskCache() {
    return diskCache;
  }
}
