/*
 * Builds a new AppConfig on every get over whatever StorageManager the provider supplies. create
 * is a static way to construct the factory.
 */
package com.lanratro.android.config;

import com.lanratro.android.commons.storage.StorageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigFactory implements Factory<AppConfig> {
  private final Provider<StorageManager> storageProvider;

  public AppConfigFactory(Provider<StorageManager> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AppConfig get() {
    return new AppConfig(storageProvider.get());
  }

  public static AppConfigFactory create(Provider<StorageManager> storageProvider) {
    return new AppConfigFactory(storageProvider);
  }
}
