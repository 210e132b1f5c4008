package com.lanratro.android.ui.player;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Provider that builds a new PlayerComponents on every get(); any sharing is left to the caller.
 */
public final class PlayerComponentsFactory implements dagger.a.c_2 {
  private final javax.a.a_2<Context> contextProvider;
  private final javax.a.a_2<OkHttpClient> httpClientProvider;

  public PlayerComponentsFactory(javax.a.a_2<Context> contextProvider, javax.a.a_2<OkHttpClient> httpClientProvider) {
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
  }

  public static PlayerComponents newInstance(javax.a.a_2<Context> contextProvider, javax.a.a_2<OkHttpClient> httpClientProvider) {
    // Both providers are read at creation time, so each instance gets the current Context and
    // client.
    return new PlayerComponents(contextProvider.b(), httpClientProvider.b());
  }

  public static PlayerComponentsFactory create(javax.a.a_2<Context> contextProvider, javax.a.a_2<OkHttpClient> httpClientProvider) {
    return new PlayerComponentsFactory(contextProvider, httpClientProvider);
  }

  public PlayerComponents get() {
    return newInstance(contextProvider, httpClientProvider);
  }

  @Override
  public Object b() {
    return get();
  }
}
