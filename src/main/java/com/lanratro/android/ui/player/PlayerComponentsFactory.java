/*
 * Dagger factory that builds a PlayerComponents from a context and an OkHttp client. get resolves
 * both providers and constructs a new instance on every call, so repeated calls yield separate
 * instances, each with its own lazily built cache and player parts.
 */
package com.lanratro.android.ui.player;

import android.content.Context;

import okhttp3.OkHttpClient;

public final class PlayerComponentsFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<OkHttpClient> httpClientProvider;

  public PlayerComponentsFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<OkHttpClient> httpClientProvider) {
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
  }

  public static PlayerComponents newInstance(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<OkHttpClient> httpClientProvider) {
    return new PlayerComponents(contextProvider.get(), httpClientProvider.get());
  }

  public static PlayerComponentsFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<OkHttpClient> httpClientProvider) {
    return new PlayerComponentsFactory(contextProvider, httpClientProvider);
  }

  /**
   * Delegates to newInstance, which reads each provider once per call.
   */
  public PlayerComponents get() {
    return newInstance(contextProvider, httpClientProvider);
  }
}
