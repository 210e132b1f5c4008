/*
 * userCache builds a new UserCache over StorageManager's disk cache on each call. cacheOf opens a
 * store for a class and uses Caches.Companion.wrap to give it that class as its element type.
 */
package com.lanratro.android.commons.cache;

import com.lanratro.android.commons.storage.StorageManager;

/**
 * The app's storage under the name some screens use: the user cache is StorageManager's disk
 * cache, opened for one type at a time.
 */
public final class Storage {
  private final StorageManager storageManager;

  public Storage(StorageManager storageManager) {
    this.storageManager = storageManager;
  }

  public UserCache userCache() {
    return new UserCache(storageManager.getDiskCache());
  }

  public static final class UserCache {
    private final DiskCache diskCache;

    UserCache(DiskCache diskCache) {
      this.diskCache = diskCache;
    }

    public <T> DiskCache.Cache<T> cacheOf(Class<T> type) {
      return Caches.Companion.wrap(diskCache.forType(type));
    }
  }
}
