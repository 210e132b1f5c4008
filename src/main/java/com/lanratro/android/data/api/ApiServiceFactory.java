/*
 * Produces the ApiService proxy: each get() takes a Retrofit from the provider and passes it to
 * ApiModule.apiService, throwing NullPointerException on a null result.
 */
package com.lanratro.android.data.api;

import com.lanratro.android.data.api.services.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<ApiService> {
  /**
   * The service's calls go to whatever base URL and converters this provider's Retrofit carries.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(retrofitProvider);
  }

  public static ApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(retrofitProvider);
  }

  public static ApiService provideApiService(Provider<Retrofit> retrofitProvider) {
    return provideApiService(retrofitProvider.get());
  }

  public static ApiService provideApiService(Retrofit retrofit) {
    return Preconditions.checkNotNull(ApiModule.apiService(retrofit), "Cannot return null from a "
        + "non-@Nullable @Provides method");
  }
}
