/*
 * Assembles the API OkHttpClient from a disk cache, timeouts and every interceptor in the two
 * injected maps, which are keyed by integers. Copying each map into a TreeMap lets the integer
 * keys, not the map's own iteration order, decide the order in which interceptors are added, so
 * each interceptor provider picks its place through its key.
 */
package com.lanratro.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The API client: the application interceptors in the order of their keys, then the network ones.
 */
public final class OkHttpClientModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Map<Integer, Interceptor>> interceptorsProvider;
  private final Provider<Map<Integer, Interceptor>> networkInterceptorsProvider;
  private final Provider<Context> contextProvider;

  public OkHttpClientModule_ProvideOkHttpClientFactory(
      Provider<Map<Integer, Interceptor>> interceptorsProvider,
      Provider<Map<Integer, Interceptor>> networkInterceptorsProvider,
      Provider<Context> contextProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.networkInterceptorsProvider = networkInterceptorsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(interceptorsProvider.get(), networkInterceptorsProvider.get(),
        contextProvider.get());
  }

  public static OkHttpClientModule_ProvideOkHttpClientFactory create(
      Provider<Map<Integer, Interceptor>> interceptorsProvider,
      Provider<Map<Integer, Interceptor>> networkInterceptorsProvider,
      Provider<Context> contextProvider) {
    return new OkHttpClientModule_ProvideOkHttpClientFactory(interceptorsProvider,
        networkInterceptorsProvider, contextProvider);
  }

  public static OkHttpClient provideOkHttpClient(Map<Integer, Interceptor> interceptors,
      Map<Integer, Interceptor> networkInterceptors, Context context) {
    // The cache holds 10 * 1024 * 1024 = 10,485,760 bytes in the app's cache directory; a connect
    // may take 15 s and each read 30 s, and the write timeout stays at OkHttp's default.
    OkHttpClient.Builder builder = new OkHttpClient.Builder()
        .cache(new Cache(context.getCacheDir(), 10 * 1024 * 1024))
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS);
    // Keys are taken in ascending order, so keys 3, 1 and 2 are added as 1, 2, 3, and OkHttp runs
    // application interceptors in the order they were added. An empty map adds none.
    for (Interceptor interceptor : new TreeMap<>(interceptors).values()) {
      builder.addInterceptor(interceptor);
    }
    // Network interceptors follow the same key ordering, and they run only for calls that reach
    // the network, not for cache hits.
    for (Interceptor interceptor : new TreeMap<>(networkInterceptors).values()) {
      builder.addNetworkInterceptor(interceptor);
    }
    return Preconditions.checkNotNull(builder.build(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
