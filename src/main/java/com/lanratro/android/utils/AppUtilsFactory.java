/*
 * create wraps the two providers in a Dagger Factory. Its get() passes them to the static
 * newInstance, which calls get() on each provider and hands the results to the AppUtils
 * constructor. newInstance can also be called without a factory. Whether different AppUtils
 * objects share one context or storage depends entirely on what the providers return.
 */
package com.lanratro.android.utils;

import android.content.Context;

import com.lanratro.android.commons.storage.StorageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Builds a new AppUtils on every get(), reading both providers each time. */
public final class AppUtilsFactory implements Factory<AppUtils> {
  private final Provider<Context> contextProvider;
  private final Provider<StorageManager> storageManagerProvider;

  public AppUtilsFactory(Provider<Context> contextProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.contextProvider = contextProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override public AppUtils get() {
    return newInstance(contextProvider, storageManagerProvider);
  }

  public static AppUtils newInstance(Provider<Context> contextProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new AppUtils(contextProvider.get(), storageManagerProvider.get());
  }

  public static AppUtilsFactory create(Provider<Context> contextProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new AppUtilsFactory(contextProvider, storageManagerProvider);
  }
}
