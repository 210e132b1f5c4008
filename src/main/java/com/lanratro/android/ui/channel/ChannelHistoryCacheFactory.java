/*
 * Dagger Factory that builds a ChannelHistoryCache from a Provider<StorageManager>. get() runs
 * createInstance and then newInstance, so every call builds a new cache and asks the provider for
 * a StorageManager again.
 */
package com.lanratro.android.ui.channel;

import com.lanratro.android.commons.storage.StorageManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelHistoryCacheFactory implements Factory {
  private final Provider<StorageManager> storageProvider;

  public ChannelHistoryCacheFactory(Provider<StorageManager> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static ChannelHistoryCache newInstance(Provider<StorageManager> storageProvider) {
    return new ChannelHistoryCache(storageProvider.get());
  }

  public static ChannelHistoryCacheFactory create(Provider<StorageManager> storageProvider) {
    return new ChannelHistoryCacheFactory(storageProvider);
  }

  public ChannelHistoryCache createInstance() {
    return newInstance(storageProvider);
  }

  @Override
  public Object get() {
    return createInstance();
  }
}
