/*
 * Builds a bare OkHttpClient for large transfers, with no cache and no interceptors, so none of
 * the headers the API client adds are sent through it.
 */
package com.lanratro.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The client for uploads and media, with longer timeouts and no API interceptors.
 */
public final class UploadOkHttpClientModule_ProvideUploadOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  public UploadOkHttpClientModule_ProvideUploadOkHttpClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideUploadOkHttpClient(contextProvider.get());
  }

  public static UploadOkHttpClientModule_ProvideUploadOkHttpClientFactory create(
      Provider<Context> contextProvider) {
    return new UploadOkHttpClientModule_ProvideUploadOkHttpClientFactory(contextProvider);
  }

  public static OkHttpClient provideUploadOkHttpClient(Context context) {
    // A connect may take up to 30 s, and writes and reads each allow 60 s between bytes, so a slow
    // upload keeps going as long as data keeps moving.
    return Preconditions.checkNotNull(new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
