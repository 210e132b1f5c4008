/*
 * Produces the UploadService proxy: each get() takes a Retrofit from the provider and passes it to
 * ApiModule.storageService, throwing NullPointerException if that yields null.
 */
package com.lanratro.android.data.api;

import com.lanratro.android.data.api.services.UploadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UploadServiceFactory implements Factory<UploadService> {
  /**
   * UploadService calls go to whatever base URL this provider's Retrofit carries.
   */
  private final Provider<Retrofit> retrofitProvider;

  public UploadServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UploadService get() {
    return provideUploadService(retrofitProvider);
  }

  public static UploadServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new UploadServiceFactory(retrofitProvider);
  }

  public static UploadService provideUploadService(Provider<Retrofit> retrofitProvider) {
    return provideUploadService(retrofitProvider.get());
  }

  public static UploadService provideUploadService(Retrofit retrofit) {
    return Preconditions.checkNotNull(ApiModule.storageService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
