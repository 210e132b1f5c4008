/*
 * Dagger factory that builds a new HostCacheStore on each get call, pulling the StorageManager
 * from its provider at that moment. create wraps a provider in a factory, and newHostCacheStore
 * does the construction for both paths.
 */
package com.lanratro.android.useragent;

import com.lanratro.android.commons.storage.StorageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HostCacheStoreFactory implements Factory {
  private final Provider<StorageManager> storageProvider;

  public HostCacheStoreFactory(Provider<StorageManager> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public HostCacheStore get() {
    return newHostCacheStore(storageProvider);
  }

  public static HostCacheStore newHostCacheStore(Provider<StorageManager> storageProvider) {
    // The provider is resolved here on each call, so every store gets whatever StorageManager the
    // provider yields at that time.
    return new HostCacheStore(storageProvider.get());
  }

  public static HostCacheStoreFactory create(Provider<StorageManager> storageProvider) {
    return new HostCacheStoreFactory(storageProvider);
  }
}
