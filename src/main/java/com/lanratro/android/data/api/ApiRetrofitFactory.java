/*
 * Produces the main API Retrofit for the dependency graph. On each get() it pulls an OkHttpClient,
 * a Moshi and a base URL from its three providers and hands them to ApiModule.retrofit. Nothing is
 * cached here, so each get() builds a new Retrofit.
 */
package com.lanratro.android.data.api;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<HttpUrl> baseUrlProvider;

  public ApiRetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<HttpUrl> baseUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    return provideApiRetrofit(okHttpClientProvider, moshiProvider, baseUrlProvider);
  }

  public static ApiRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<HttpUrl> baseUrlProvider) {
    return new ApiRetrofitFactory(okHttpClientProvider, moshiProvider, baseUrlProvider);
  }

  public static Retrofit provideApiRetrofit(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<HttpUrl> baseUrlProvider) {
    // Providers are resolved in argument order, client then Moshi then base URL; if one throws,
    // the later ones are never called.
    return provideApiRetrofit(okHttpClientProvider.get(), moshiProvider.get(), baseUrlProvider.get());
  }

  public static Retrofit provideApiRetrofit(OkHttpClient okHttpClient, Moshi moshi, HttpUrl baseUrl) {
    // A null result from the module becomes a NullPointerException with this message instead of
    // passing null into the graph.
    return Preconditions.checkNotNull(ApiModule.retrofit(okHttpClient, moshi, baseUrl),
        "Cannot return null from a "
            + "non-@Nullable @Provides method");
  }
}
