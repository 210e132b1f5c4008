/*
 * Keeps a StorageManager and a Kotlin lazy value that yields a disk cache mapping string keys to
 * Boolean values. The constructor only hands HostCacheLoader to the lazy wrapper, so storage is
 * not touched until that value is first requested, and later requests reuse the same cache. The
 * Companion object has no members.
 */
package com.lanratro.android.useragent;

import com.lanratro.android.commons.cache.Caches;
import com.lanratro.android.commons.cache.DiskCache;
import com.lanratro.android.commons.storage.StorageManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Holds a lazily created disk cache of per-host flags.
 */
public final class HostCacheStore {

  public static final Companion Companion = new Companion(null);
  /**
   * Property reference for hostCache, naming the getter that reads the lazy delegate below.
   */
  static final /* synthetic */ kotlin.reflect.KProperty[] $$delegatedProperties = {
      (kotlin.reflect.KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HostCacheStore.class), "hostCache",
          "getHostCache()Lcom/lanratro/android/commons/cache/DiskCache$Cache;"))
  };
  private final StorageManager storage;
  /**
   * Kotlin lazy wrapper; its default mode runs the loader at most once and caches the result.
   */
  private final kotlin.Lazy hostCache$delegate;

  public HostCacheStore(StorageManager storage) {
    Intrinsics.checkParameterIsNotNull(storage, "storage");
    this.storage = storage;
    // Opens the host cache from storage on first access.
    final class HostCacheLoader extends Lambda implements kotlin.jvm.functions.Function0 {
      HostCacheLoader() {
        super(0);
      }

      @Override
      public Object invoke() {
        // Entry point the lazy wrapper calls through Function0; it simply returns load's result.
        return load();
      }

      public final DiskCache.Cache<Map<String, Boolean>> load() {
        // Uses the outer instance's storage to get a disk cache typed by the raw Map class, then
        // passes it through Caches wrap.
        return Caches.Companion.wrap(HostCacheStore.this.getStorage().getDiskCache().forType((Type) Map.class));
      }
    }
    this.hostCache$delegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) new HostCacheLoader());
  }

  public final StorageManager getStorage() {
    return storage;
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Ignores the marker argument and delegates to the private constructor; the static field
     * builds Companion with null.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
