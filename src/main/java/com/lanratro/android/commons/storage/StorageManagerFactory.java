/*
 * Creates a new StorageManager from the provider's context on every get, so each call opens the
 * preference files and builds Moshi again. create is a static way to build the factory itself.
 */
package com.lanratro.android.commons.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageManagerFactory implements Factory<StorageManager> {
  private final Provider<Context> contextProvider;

  public StorageManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StorageManager get() {
    return new StorageManager(contextProvider.get());
  }

  public static StorageManagerFactory create(Provider<Context> contextProvider) {
    return new StorageManagerFactory(contextProvider);
  }
}
