package com.lanratro.android.useragent;

import com.lanratro.android.commons.cache.Caches;
import com.lanratro.android.commons.cache.DiskCache;
import com.lanratro.android.commons.cache.StorageManager;

import d.e.b.g_2;
import d.e.b.i;
import d.e.b.j;
import d.e.b.m;
import d.e.b.o;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Holds a lazily created disk cache of per-host flags.
 */
public final class HostCacheStore {

  public static final Companion Companion = new Companion(null);
  static final /* synthetic */ d.h.e_2[] $$delegatedProperties = {
      (d.h.e_2) o.a(new m(o.a(HostCacheStore.class), "hostCache",
          "getHostCache()Lcom/lanratro/android/commons/cache/DiskCache$Cache;"))
  };
  private final StorageManager storage;
  private final d.d_2 hostCache$delegate;

  public HostCacheStore(StorageManager storage) {
    i.b(storage, "storage");
    this.storage = storage;
    // Opens the host cache from storage on first access.
    final class HostCacheLoader extends j implements d.e.a.a_2 {
      HostCacheLoader() {
        super(0);
      }

      @Override
      public Object a() {
        return load();
      }

      public final DiskCache.Cache<Map<String, Boolean>> load() {
        return Caches.Companion.wrap(HostCacheStore.this.getStorage().getDiskCache().forType((Type) Map.class));
      }
    }
    this.hostCache$delegate = d.e_2.a((d.e.a.a_2) new HostCacheLoader());
  }

  public final StorageManager getStorage() {
    return storage;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(g_2 marker) {
      this();
    }
  }
}
