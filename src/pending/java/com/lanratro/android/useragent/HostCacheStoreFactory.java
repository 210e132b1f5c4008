package com.lanratro.android.useragent;

import com.lanratro.android.commons.cache.StorageManager;

import dagger.a.c_2;

import javax.a.a_2;

public final class HostCacheStoreFactory implements c_2 {
  private final a_2<StorageManager> storageProvider;

  public HostCacheStoreFactory(a_2<StorageManager> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public HostCacheStore get() {
    return newHostCacheStore(storageProvider);
  }

  @Override public Object b() {
    return get();
  }

  public static HostCacheStore newHostCacheStore(a_2<StorageManager> storageProvider) {
    return new HostCacheStore(storageProvider.b());
  }

  public static HostCacheStoreFactory create(a_2<StorageManager> storageProvider) {
    return new HostCacheStoreFactory(storageProvider);
  }
}
