/*
 * A Dagger Factory for DeviceIdProvider. create stores the context and StorageManager providers,
 * and each get() asks both for a value and builds a new DeviceIdProvider from them. Nothing is
 * cached here, so two get() calls on one factory give two separate DeviceIdProvider objects.
 */
package com.lanratro.android.utils;

import android.content.Context;

import com.lanratro.android.commons.storage.StorageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceIdProviderFactory implements Factory<DeviceIdProvider> {
  private final Provider<Context> contextProvider;
  private final Provider<StorageManager> storageProvider;

  public DeviceIdProviderFactory(Provider<Context> contextProvider,
      Provider<StorageManager> storageProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public DeviceIdProvider get() {
    return new DeviceIdProvider(contextProvider.get(), storageProvider.get());
  }

  public static DeviceIdProviderFactory create(Provider<Context> contextProvider,
      Provider<StorageManager> storageProvider) {
    return new DeviceIdProviderFactory(contextProvider, storageProvider);
  }
}
