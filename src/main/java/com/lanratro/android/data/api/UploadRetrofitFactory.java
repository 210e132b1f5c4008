/*
 * Produces the upload Retrofit for the dependency graph. On each get() it pulls an OkHttpClient, a
 * Moshi and a base URL from its providers and passes them to ApiModule.uploadRetrofit, so a new
 * Retrofit is built per call. The field is named baseUrlProvider, but whatever URL it yields
 * becomes the upload Retrofit's base.
 */
package com.lanratro.android.data.api;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class UploadRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<HttpUrl> baseUrlProvider;

  public UploadRetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<HttpUrl> baseUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    return provideUploadRetrofit(okHttpClientProvider, moshiProvider, baseUrlProvider);
  }

  public static UploadRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<HttpUrl> baseUrlProvider) {
    return new UploadRetrofitFactory(okHttpClientProvider, moshiProvider, baseUrlProvider);
  }

  public static Retrofit provideUploadRetrofit(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<HttpUrl> baseUrlProvider) {
    // Resolved in argument order; if an earlier provider throws, the later ones are not called.
    return provideUploadRetrofit(okHttpClientProvider.get(), moshiProvider.get(), baseUrlProvider.get());
  }

  public static Retrofit provideUploadRetrofit(OkHttpClient okHttpClient, Moshi moshi,
      HttpUrl baseUrl) {
    // A null from the module surfaces here as a NullPointerException rather than a null Retrofit.
    return Preconditions.checkNotNull(ApiModule.uploadRetrofit(okHttpClient, moshi, baseUrl),
        "Cannot return null from a "
            + "non-@Nullable @Provides method");
  }
}
